/*
 * Mirrors one v2 post as Gson fills it. Title and content wrap their rendered HTML, and each field
 * name matches its JSON key, including _embedded.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models;

import com.briterix.hdwallpaper001.provider.wp.v2.models.entities.Content;
import com.briterix.hdwallpaper001.provider.wp.v2.models.entities.Embedded;
import com.briterix.hdwallpaper001.provider.wp.v2.models.entities.Title;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class Post implements Serializable {
    public int id;
    public String date;
    public Title title;
    public Content content;
    public Embedded _embedded;
}
