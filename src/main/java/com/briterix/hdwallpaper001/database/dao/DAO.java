/*
 * Room queries on the favorite and rewarded tables, matched by wallpaper_id for lookup and delete.
 * The inserts use INSERT OR REPLACE, so a conflict on a unique key replaces the old row instead of
 * failing. The single-row gets return null when nothing matches.
 */
package com.briterix.hdwallpaper001.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface DAO {

    @Query("INSERT OR REPLACE INTO favorite (saved_date, wallpaper_id, title, image_url, category, published, content) VALUES (:savedDate, :wallpaperId, :title, :imageUrl, :category, :published, :content)")
    void addFavorite(long savedDate, int wallpaperId, String title, String imageUrl, String category, String published, String content);

    @Query("SELECT * FROM favorite WHERE wallpaper_id = :wallpaperId LIMIT 1")
    FavoriteEntity getFavorite(int wallpaperId);

    @Query("DELETE FROM favorite WHERE wallpaper_id = :wallpaperId")
    void deleteFavorite(int wallpaperId);

    @Query("INSERT OR REPLACE INTO rewarded (saved_date, wallpaper_id) VALUES (:savedDate, :wallpaperId)")
    void addRewarded(long savedDate, int wallpaperId);

    @Query("SELECT * FROM rewarded WHERE wallpaper_id = :wallpaperId LIMIT 1")
    RewardedEntity getRewarded(int wallpaperId);
}
