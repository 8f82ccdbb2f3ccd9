package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class Replies implements Serializable {
}
