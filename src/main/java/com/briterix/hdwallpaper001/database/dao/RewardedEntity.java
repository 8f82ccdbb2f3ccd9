package com.briterix.hdwallpaper001.database.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A rewarded wallpaper the user unlocked by watching an ad.
 */
@Entity(tableName = "rewarded")
public class RewardedEntity {

    /**
     * Holds Tools.wallpaperId of post and image position; a row here means that image is unlocked.
     */
    @PrimaryKey
    @ColumnInfo(name = "wallpaper_id")
    public int wallpaperId;

    @ColumnInfo(name = "saved_date")
    public long savedDate;
}
