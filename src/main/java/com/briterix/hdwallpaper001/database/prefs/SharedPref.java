package com.briterix.hdwallpaper001.database.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.briterix.hdwallpaper001.helper.Constant;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class SharedPref {

    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        // The ad flags live apart, in AdsPref's "ads_setting" file.
        this.sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * "wordpress" reads the site's REST v2 API; "jetpack" reads the WordPress.com v1.1 API, and
     * the site URL then holds the site's v1.1 address (.../rest/v1.1/sites/&lt;site&gt;).
     */
    public String getRestApiProvider() {
        return sharedPreferences.getString("rest_api_provider", "wordpress");
    }

    public void setRestApiProvider(String provider) {
        sharedPreferences.edit().putString("rest_api_provider", provider).apply();
    }

    public String getSiteUrl() {
        // Expected without a trailing slash, since RestAdapter appends "/" or "/wp-json/wp/v2/" to
        // it.
        return sharedPreferences.getString("site_url", Constant.LOCALHOST_ADDRESS);
    }

    public void setSiteUrl(String siteUrl) {
        sharedPreferences.edit().putString("site_url", siteUrl).apply();
    }

    public int getPostsPerPage() {
        // Page size of the post lists, 10 until a value is stored.
        return sharedPreferences.getInt("posts_per_page", 10);
    }

    /**
     * Comma separated labels, e.g. "Nature, City"; empty hides the label row.
     */
    public String getFeaturedLabels() {
        return sharedPreferences.getString("featured_labels", "");
    }

    public void setFeaturedLabels(String labels) {
        sharedPreferences.edit().putString("featured_labels", labels).apply();
    }

    public String getSelectedLabel() {
        // Empty when no label is chosen.
        return sharedPreferences.getString("selected_label", "");
    }

    public void setSelectedLabel(String label) {
        sharedPreferences.edit().putString("selected_label", label).apply();
    }

    public int getSpanCount() {
        return sharedPreferences.getInt("span_count", Constant.DEFAULT_WALLPAPER_COLUMN_COUNT);
    }

    public void setSpanCount(int spanCount) {
        sharedPreferences.edit().putInt("span_count", spanCount).apply();
    }

    /**
     * Index of the chosen grid in the column options: 0 for 2, 1 for 3, 2 for 4 columns.
     */
    public void updateDisplayWallpaperPosition(int position) {
        sharedPreferences.edit().putInt("display_wallpaper_position", position).apply();
    }

    public boolean getIsDarkTheme() {
        // Read by Tools.getTheme, setNavigation and setupToolbar, so all three follow the same
        // setting.
        return sharedPreferences.getBoolean("dark_theme", false);
    }

    public boolean getIsEnableRtlMode() {
        return sharedPreferences.getBoolean("rtl_mode", false);
    }

    public boolean getIsShowWallpaperName() {
        return sharedPreferences.getBoolean("show_wallpaper_name", true);
    }

    public boolean getIsCenterCropWallpaper() {
        return sharedPreferences.getBoolean("center_crop_wallpaper", false);
    }

    /**
     * Where the live wallpaper service finds the GIF: its folder and its file name.
     */
    public void saveGif(String path, String name) {
        // Both keys go in one edit, so the service never pairs the path of one save with the name
        // of another.
        sharedPreferences.edit().putString("gif_path", path).putString("gif_name", name).apply();
    }

    public String getGifPath() {
        return sharedPreferences.getString("gif_path", "");
    }

    public String getGifName() {
        return sharedPreferences.getString("gif_name", "");
    }
}
