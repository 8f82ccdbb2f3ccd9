/*
 * One item of Embedded.wp_featured_media, which leads through media_details to MediaDetails, Sizes
 * and SizeType for per-size URLs.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class FeaturedMedia implements Serializable {
    public long id;
    public String date;
    public String slug;
    public String type;
    public String link;
    public String author;
    public String source_url;
    public String media_type;
    public String mime_type;
    /**
     * Stays null when the response has no media_details, so check it before reading sizes.
     */
    public MediaDetails media_details = null;
    public Title title;
    public String alt_text;
}
