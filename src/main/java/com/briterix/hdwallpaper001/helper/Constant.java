/*
 * Gathers app-wide values as static fields of one class, with no methods. The final fields are
 * fixed settings: action tags, intent extra keys, layout codes, thumbnail and font sizes, and
 * delays. The non-final fields are shared mutable state that lasts for the whole process, so one
 * class can store a value such as the current wallpaper's name, URL or bitmap and another can read
 * it later. A reader sees whatever was last written, so the writer must run first.
 */
package com.briterix.hdwallpaper001.helper;

import android.graphics.Bitmap;

import com.briterix.hdwallpaper001.model.Wallpaper;
import com.briterix.hdwallpaper001.model.entities.Category;

import java.util.ArrayList;

import org.jsoup.select.Elements;

public class Constant {

    // Content Management System
    public static final String SET_CROP = "setCrop";
    /**
     * POST_ORDER_BY and POST_ORDER work as a pair: sort by the modified field in descending order.
     */
    public static final String POST_ORDER_BY = "modified";
    public static final String POST_ORDER = "DESC";
    public static final String FEATURED_IMAGE = "featured";
    public static final String HOME_SCREEN = "home_screen";
    public static final String LOCK_SCREEN = "lock_screen";
    public static final String BOTH = "both";
    public static final String SET_LIVE = "setLive";
    public static final String JETPACK = "jetpack";
    public static final String WALLPAPER_LIST_IMAGE_STYLE = "rectangle";
    public static final String SET_UNLOCK_REWARDED = "unlock_rewarded";
    public static final String DOWNLOAD = "download";
    /**
     * Button flags are compile-time constants, so any branch on them is fixed at build time; all
     * are true except the full-screen details view.
     */
    public static final boolean SHOW_APPLY_BUTTON = true;
    public static final boolean SHOW_DOWNLOAD_BUTTON = true;
    public static final boolean SHOW_SHARE_BUTTON = true;
    public static final boolean SHOW_HOME_BUTTON = true;
    public static final boolean SHOW_FAVORITE_BUTTON = true;
    public static final boolean SHOW_FULL_SCREEN_WALLPAPER_DETAILS_VIEW = false;
    public static final String REWARDED = "";

    //Intent Keys
    public static final String EXTRA_NOTIFICATION_ID = "key.EXTRA_NOTIFICATION_ID";
    public static final String EXTRA_ID = "key.EXTRA_ID";
    public static final String EXTRA_SLUG = "key.EXTRA_SLUG";
    public static final String EXTRA_TITLE = "key.EXTRA_TITLE";
    public static final String EXTRA_CONTENT = "key.EXTRA_CONTENT";
    public static final String CONTENT_IMAGE = "content";
    public static final String EXTRA_CATEGORY = "key.EXTRA_CATEGORY";
    public static final String EXTRA_PUBLISHED = "key.EXTRA_PUBLISHED";
    public static final String EXTRA_NAME = "key.EXTRA_NAME";
    public static final String EXTRA_COMMENT_OPEN = "key.EXTRA_COMMENT_OPEN";
    public static final String EXTRA_COMMENT_STATUS = "key.EXTRA_COMMENT_STATUS";

    // Display Preferences
    public static final int DEFAULT_CATEGORY_COLUMN_COUNT = 0;
    /**
     * Category layout codes run 0, 1, 2 for list, two-column grid and three-column grid.
     */
    public static final int CATEGORY_LIST = 0;
    public static final int CATEGORY_GRID_2 = 1;
    public static final int CATEGORY_GRID_3 = 2;
    /**
     * Wallpaper column codes equal their counts, e.g. WALLPAPER_3_COLUMNS is 3, and both default
     * counts hold 3 as well.
     */
    public static final int DEFAULT_WALLPAPER_COLUMN_COUNT = 3;
    public static final int WALLPAPER_2_COLUMNS = 2;
    public static final int WALLPAPER_3_COLUMNS = 3;
    public static final int WALLPAPER_4_COLUMNS = 4;
    /**
     * Holds 1, the WALLPAPER_RECTANGLE code, not a ratio; 0 would select WALLPAPER_SQUARE.
     */
    public static final int WALLPAPER_ASPECT_RATIO = 1;
    public static final int WALLPAPER_SQUARE = 0;
    public static final int WALLPAPER_RECTANGLE = 1;
    public static final int DEFAULT_WALLPAPER_COLUMNS_COUNT = 3;
    /**
     * 640 by 320 gives a 2:1 landscape shape.
     */
    public static final int CATEGORY_THUMBNAIL_WIDTH = 640;
    public static final int CATEGORY_THUMBNAIL_HEIGHT = 320;
    /**
     * 480 by 720 is 2:3 portrait; the plain thumbnail below is 150 by 270, or 5:9.
     */
    public static final int WALLPAPER_THUMBNAIL_WIDTH = 480;
    public static final int WALLPAPER_THUMBNAIL_HEIGHT = 720;
    public static final int THUMBNAIL_WIDTH = 150;
    public static final int THUMBNAIL_HEIGHT = 270;
    public static final String CATEGORY_IMAGE_FILE_EXTENSION = ".jpg";
    public static final int MAX_DISPLAYED_WALLPAPER_HORIZONTAL_VIEW = 15;
    /**
     * Font sizes step down by 2, from 20 for XLARGE to 12 for XSMALL.
     */
    public static final int FONT_SIZE_XLARGE = 20;
    public static final int FONT_SIZE_LARGE = 18;
    public static final int FONT_SIZE_MEDIUM = 16;
    public static final int FONT_SIZE_SMALL = 14;
    public static final int FONT_SIZE_XSMALL = 12;
    // Constant Values
    public static final String LOCALHOST_ADDRESS = "http://10.0.2.2";
    // List of Wallpaper objects ArrayList
    public static ArrayList<Wallpaper> wallpaperArrayList = new ArrayList<>();
    /**
     * A jsoup Elements list that starts empty and is shared by any class that reads this field.
     */
    public static Elements wallpapers = new Elements();
    /**
     * These strings start as empty strings rather than null, so a read before any write returns no
     * null.
     */
    public static String wallpaperName = "";
    public static String wallpaperUrl = "";
    public static String mimeType = "";
    public static String actionType = "";
    /**
     * bitmap, TITLE, ID and CONTENT have no initializer, so each holds null until assigned.
     */
    public static Bitmap bitmap;
    public static String TITLE;
    public static String ID;
    public static String CONTENT;
    /**
     * These ints default to 0, which is also a valid first index.
     */
    public static int position;
    public static int wallpaperPosition;
    public static int wallpaperId;

    public static ArrayList<Category> categories = new ArrayList<>();

    public static final String APPLY = "apply";
    public static final String SHARE = "share";
    public static final String SET_WITH = "setWith";

    // Gifs
    public static final String SET_GIF = "setGif";
    public static String gifName = "";
    public static String gifPath = "";

    // Mp4
    public static final String SET_MP4 = "setMp4";
    public static String mp4Name = "";
    public static String mp4Path = "";

    // Enable Set with action
    public static final boolean ENABLE_SET_WITH_ACTION = false;

    public static final int DELAY_SPLASH = 500;

    // App Open flag
    public static boolean isAppOpen = false;

    // Comments Data
    public static boolean isCommentOpen = false;
    /**
     * Runtime flags start false and, being non-final, can change while the app runs.
     */
    public static boolean isRewarded = false;
    public static String commentStatus = "";

    public static final boolean ENABLE_GDPR_EU_CONSENT_UMP_SDK = true;
    public static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;

    /**
     * Starts at -1, which no 0-based list index can equal, so it is distinct from any stored
     * position.
     */
    public static int CURRENT_POSITION = -1;

    /**
     * Half of DELAY_SPLASH: 250 against 500.
     */
    public static final int DELAY_REFRESH = 250;

}
