package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */

public class Content implements Serializable {
    /**
     * Holds the server-rendered HTML body of the post.
     */
    public String rendered;
}
