package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class Title implements Serializable {
    /**
     * Defaults to "" so display code never meets null for a missing title.
     */
    public String rendered = "";
}
