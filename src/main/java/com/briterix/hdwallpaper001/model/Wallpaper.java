package com.briterix.hdwallpaper001.model;

import java.io.Serializable;

/**
 * One post of the home list as a wallpaper entry.
 */
public class Wallpaper implements Serializable {

    public long id;
    public int category_id;
    public String category_name;
    public String category_image;
    public String category_creation;
    public String category_parent;
    public String category_description;

    public Wallpaper(long id, int category_id, String category_name, String category_image, String category_creation, String category_parent, String category_description) {
        this.id = id;
        this.category_id = category_id;
        this.category_name = category_name;
        this.category_image = category_image;
        this.category_creation = category_creation;
        this.category_parent = category_parent;
        this.category_description = category_description;
    }
}
