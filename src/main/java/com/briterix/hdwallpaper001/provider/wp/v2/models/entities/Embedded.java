/*
 * Groups the linked objects of one response, namely authors, featured media, replies, terms and
 * children, as lists.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Internal entity of API response
 */
public class Embedded implements Serializable {
    public List<Author> author;

    /**
     * Keys containing a colon can't be Java names, so SerializedName maps wp:featuredmedia and
     * wp:term onto these fields.
     */
    @Expose
    @SerializedName("wp:featuredmedia")
    public List<FeaturedMedia> wp_featured_media;

    @Expose
    @SerializedName("replies")
    public List<List<Replies>> replies;

    @Expose
    @SerializedName("wp:term")
    public List<List<Term>> wp_term;

    @Expose
    @SerializedName("children")
    public List<List<Children>> children;

    /**
     * Each list starts empty, so a key missing from the JSON leaves an empty list rather than
     * null.
     */
    public Embedded() {
        author = new ArrayList<Author>();
        wp_featured_media = new ArrayList<FeaturedMedia>();
        replies = new ArrayList<List<Replies>>();
        wp_term = new ArrayList<List<Term>>();
        children = new ArrayList<List<Children>>();
    }

}
