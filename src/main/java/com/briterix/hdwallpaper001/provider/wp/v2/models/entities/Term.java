/*
 * One taxonomy term, as held in the inner lists of Embedded.wp_term.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class Term implements Serializable {
    public int id;
    public String link;
    public String name;
    public String slug;
    public String taxonomy;
}
