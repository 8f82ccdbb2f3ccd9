/*
 * Holds image dimensions as strings, plus file and sizes; sizes stays null unless the response
 * includes it.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class MediaDetails implements Serializable {
    public String width;
    public String height;
    public String file;
    public Sizes sizes = null;
}
