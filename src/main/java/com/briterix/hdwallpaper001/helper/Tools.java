package com.briterix.hdwallpaper001.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperDetail;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperList;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Screen set-up and small helpers that the screens share.
 */
public class Tools {

    Activity activity;

    public Tools(Activity activity) {
        this.activity = activity;
    }

    /**
     * Applies the dark or light theme from the settings; call before setContentView.
     */
    public static void getTheme(Activity activity) {
        if (new SharedPref(activity).getIsDarkTheme()) {
            activity.setTheme(R.style.AppDarkTheme);
        } else {
            activity.setTheme(R.style.AppTheme);
        }
    }

    public static void setNavigation(Activity activity) {
        boolean dark = new SharedPref(activity).getIsDarkTheme();
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, dark ? R.color.color_dark_bottom_navigation : R.color.color_light_bottom_navigation));
    }

    public static void setupToolbar(AppCompatActivity activity, AppBarLayout appBarLayout, Toolbar toolbar, String title, boolean backButton) {
        boolean dark = new SharedPref(activity).getIsDarkTheme();
        // Dark theme gets the dark toolbar colour, light theme plain white.
        appBarLayout.setBackgroundColor(ContextCompat.getColor(activity, dark ? R.color.color_dark_toolbar : R.color.color_white));
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar may return null, so the title and back button are set only when it
        // exists.
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(backButton);
            actionBar.setHomeButtonEnabled(backButton);
        }
    }

    public static void setLayoutDirection(Activity activity, boolean rtl) {
        activity.getWindow().getDecorView().setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    public static void transparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Opens the grid of one post; ActivityWallpaperList reads these extras.
     */
    public static void openActivityWallpaperList(Context context, String id, String title, String category, String content, String published) {
        Intent intent = new Intent(context, ActivityWallpaperList.class);
        intent.putExtra(Constant.EXTRA_ID, id);
        intent.putExtra(Constant.EXTRA_TITLE, title);
        intent.putExtra(Constant.EXTRA_CATEGORY, category);
        intent.putExtra(Constant.EXTRA_CONTENT, content);
        intent.putExtra(Constant.EXTRA_PUBLISHED, published);
        context.startActivity(intent);
    }

    /**
     * Opens the pager at Constant.wallpapers / Constant.position, which the caller fills first.
     */
    public static void openActivityWallpaperDetails(Context context, String id, String title, String category, String content, String published) {
        Intent intent = new Intent(context, ActivityWallpaperDetail.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("category", category);
        intent.putExtra("content", content);
        intent.putExtra("published", published);
        context.startActivity(intent);
    }

    public static void postDelayed(OnCompleteListener onCompleteListener, int millisecond) {
        // Always runs on the main thread, whichever thread calls it; millisecond is the delay.
        new Handler(Looper.getMainLooper()).postDelayed(onCompleteListener::onComplete, millisecond);
    }

    public static boolean isConnect(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False with no active network, and also when one exists but is not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        // Reads the whole file into memory at once.
        return Files.readAllBytes(file.toPath());
    }

    /**
     * The key of one image of a post, for favourites and unlocks: the post id and the image's
     * position are joined with a separator and hashed, so id "12" at 3 and id "1" at 23 differ,
     * and an id of any length fits.
     */
    public static int wallpaperId(String id, int position) {
        // Example: wallpaperId("112", 2) is "112_2".hashCode(), the key AdsTest looks up.
        return (id + "_" + position).hashCode();
    }

    /**
     * Keeps letters, digits, dot, dash and underscore; every other character becomes '_'.
     */
    public static String createName(String name) {
        // Example: "Mountain Lakes" becomes "Mountain_Lakes". Letters outside A-Z and a-z,
        // accented ones included, become '_' too.
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * A box blur over a quarter-size copy of the bitmap, run across rows and then columns.
     */
    public static Bitmap blurImage(Context context, Bitmap image) {
        // A 1000x800 image is blurred at 250x200. max(1, ...) stops images under 4 pixels from
        // giving a zero size, which createScaledBitmap rejects.
        int width = Math.max(1, image.getWidth() / 4);
        int height = Math.max(1, image.getHeight() / 4);
        // copy gives a mutable ARGB_8888 bitmap; setPixels needs a mutable one, and this format
        // matches the packed int pixels.
        Bitmap bitmap = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int radius = 4;
        // Rows first, then columns; two 1-D passes of radius 4 give a 9x9 box.
        boxBlur(pixels, width, height, radius, 1, width);
        // Each column is treated as a line here: count is the height, and the pixels are width
        // apart.
        boxBlur(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours along one axis: count pixels per line, step apart,
     * lines lineStep apart.
     */
    private static void boxBlur(int[] pixels, int count, int lines, int radius, int step, int lineStep) {
        // Each line is copied first so the averages read original values, not ones this pass
        // already wrote.
        int[] line = new int[count];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < count; i++) line[i] = pixels[l * lineStep + i * step];
            for (int i = 0; i < count; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // n counts the window, so edge pixels average fewer neighbours: at i=0 with radius
                // 4, 5 pixels. Sums stay at most 9*255, well inside int.
                for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++, n++) {
                    // >>> keeps alpha unsigned; >> would sign-extend alpha values of 128 and
                    // above.
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xFF;
                    g += (line[k] >> 8) & 0xFF;
                    b += line[k] & 0xFF;
                }
                // Integer division rounds each channel down.
                pixels[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
