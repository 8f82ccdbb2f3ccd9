/*
 * Holds one category record from getAllCategories as public fields with no logic; Serializable, so
 * instances can go through Java object serialization.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class Category implements Serializable {
    public int id;
    public int parent;
    public long count;
    public String link;
    public String name;
    public String slug;
    public String taxonomy;
    public String description;
}
