package com.briterix.hdwallpaper001.database.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database: favourites and rewarded unlocks. Queries may run on the main thread,
 * where the screens call them.
 */
@Database(entities = {FavoriteEntity.class, RewardedEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract DAO get();

    // One database per process; getDb is synchronized so two threads cannot each build one.
    private static AppDatabase INSTANCE;

    public static synchronized AppDatabase getDb(Context context) {
        if (INSTANCE == null) {
            // Built with the application context so the kept instance holds no activity.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "wallpaper.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
