/*
 * Plain Serializable holder for one author entry, as held in the author list of Embedded.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */

public class Author implements Serializable {
    public long id;
    public String url;
    public String link;
    public String name;
    public String slug;
    public String description;
}
