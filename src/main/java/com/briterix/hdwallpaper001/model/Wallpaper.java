/*
 * Holds one entry's values in plain public fields. It is Serializable, so an entry can be carried
 * whole by Java serialisation.
 */
package com.briterix.hdwallpaper001.model;

import java.io.Serializable;

/**
 * One post of the home list as a wallpaper entry.
 */
public class Wallpaper implements Serializable {

    public long id;
    public int postId;
    public String title;
    public String image;
    public String category_creation;
    public String date;
    public String content;

    /**
     * Stores each argument unchanged in the field of the same name. id is a long while postId is
     * an int.
     */
    public Wallpaper(long id, int postId, String title, String image, String category_creation, String date, String content) {
        this.id = id;
        this.postId = postId;
        this.title = title;
        this.image = image;
        this.category_creation = category_creation;
        this.date = date;
        this.content = content;
    }
}
