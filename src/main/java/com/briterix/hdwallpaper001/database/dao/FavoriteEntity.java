/*
 * Room stores each favourite as one row of the favorite table, and the int primary key allows at
 * most one row per wallpaper id; the other columns hold the entry's text fields.
 */
package com.briterix.hdwallpaper001.database.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A wallpaper the user marked as favourite.
 */
@Entity(tableName = "favorite")
public class FavoriteEntity {

    @PrimaryKey
    @ColumnInfo(name = "wallpaper_id")
    public int wallpaperId;

    @ColumnInfo(name = "saved_date")
    public long savedDate;

    public String title;

    @ColumnInfo(name = "image_url")
    public String imageUrl;

    public String category;

    public String published;

    public String content;
}
