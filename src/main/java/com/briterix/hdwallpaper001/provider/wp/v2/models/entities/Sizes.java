/*
 * Three named image variants for MediaDetails; each one stays null if the response omits it.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class Sizes implements Serializable {
    public SizeType medium = null;
    public SizeType thumbnail = null;
    public SizeType full = null;

}
