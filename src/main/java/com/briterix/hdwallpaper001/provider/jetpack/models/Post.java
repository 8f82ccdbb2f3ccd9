package com.briterix.hdwallpaper001.provider.jetpack.models;

import java.io.Serializable;
import java.util.Map;

/**
 * Internal entity of API response: one post of the WordPress.com v1.1 API, as a list item and as
 * the detail reply.
 */
public class Post implements Serializable {
    /**
     * Field names match the v1.1 JSON keys, which Gson maps by name; a renamed field stays null.
     */
    public int ID;
    public String title;
    public String content;
    public String date;
    public String featured_image;
    /**
     * Keyed by category name, each value holding that category's fields.
     */
    public Map<String, Object> categories;
}
