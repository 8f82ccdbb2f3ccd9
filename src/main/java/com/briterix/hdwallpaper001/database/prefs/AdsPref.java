package com.briterix.hdwallpaper001.database.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings: the master switch and one flag per placement.
 */
public class AdsPref {

    private final SharedPreferences sharedPreferences;

    public AdsPref(Context context) {
        // Kept in a file of its own, apart from SharedPref's "setting", so these keys never clash
        // with those.
        this.sharedPreferences = context.getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
    }

    public boolean getAdStatus() {
        return sharedPreferences.getBoolean("ad_status", true);
    }

    public void setAdStatus(boolean adStatus) {
        sharedPreferences.edit().putBoolean("ad_status", adStatus).apply();
    }

    /**
     * Every placement defaults to on, so until a value is stored each one shows whenever ad_status
     * is true.
     */
    public boolean getIsBannerHome() {
        return sharedPreferences.getBoolean("banner_home", true);
    }

    public boolean getIsBannerCategoryDetails() {
        return sharedPreferences.getBoolean("banner_category_details", true);
    }

    public boolean getIsBannerWallpaperDetails() {
        return sharedPreferences.getBoolean("banner_wallpaper_details", true);
    }

    public boolean getIsInterstitialPostList() {
        return sharedPreferences.getBoolean("interstitial_post_list", true);
    }

    public boolean getIsInterstitialWallpaperList() {
        return sharedPreferences.getBoolean("interstitial_wallpaper_list", true);
    }

    public int getInterstitialAdInterval() {
        // Default 3: AdsManager.showInterstitialAd shows on the 3rd, 6th and 9th call.
        return sharedPreferences.getInt("interstitial_ad_interval", 3);
    }

    /**
     * Native rows sit in the post lists only while ads are on, and the lists' paging counts them,
     * so the master switch is part of this flag.
     */
    public boolean getIsNativeWallpaperList() {
        return getAdStatus() && sharedPreferences.getBoolean("native_wallpaper_list", true);
    }

    public boolean getIsRewardedWallpaperDetails() {
        return sharedPreferences.getBoolean("rewarded_wallpaper_details", true);
    }
}
