/*
 * Tests the wallpaper detail screen against the sample site: paging between a post's images,
 * tapping to hide the bars, applying to home and lock screens, downloading, sharing, error
 * handling and favourites. openDetail builds img HTML from the given URLs and puts the parsed
 * elements and the start index into the static Constant fields. It then launches
 * ActivityWallpaperDetail with the post id, the title and the same HTML, and waits through
 * waitForActions until the favourite button has a click listener. Tests check results through
 * Constant (current URL, name, id, bitmap), the shadow WallpaperManager, files under the public
 * Pictures folder and the snackbar text.
 */
package com.briterix.hdwallpaper001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.briterix.hdwallpaper001.activity.ActivityWallpaperDetail;
import com.briterix.hdwallpaper001.helper.Constant;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/**
 * The detail screen: pager, full screen, apply, download, share and favourite.
 */
public class DetailTest extends AppTestBase {

    /**
     * The detail screen of sample post 109 (a GIF and a PNG) or 112 (JPEG, PNG, rewarded JPEG),
     * opened at an image as a grid click opens it.
     */
    static ActivityWallpaperDetail openDetail(String id, String title, int position, String... images) {
        // Each URL becomes one img tag. The same string feeds both Constant.wallpapers and the
        // content extra, so both hold the images in the same order.
        StringBuilder html = new StringBuilder();
        for (String image : images) html.append("<img src=\"").append(image).append("\" />");
        // Constant.wallpapers is static and outlives an activity, so it is cleared first;
        // left-over images from an earlier open would otherwise shift the indexes.
        Constant.wallpapers.clear();
        Constant.wallpapers.addAll(Jsoup.parse(html.toString()).select("img"));
        // The position chooses the page the pager shows first, the way a tapped grid image sets
        // it.
        Constant.position = position;
        Intent intent = new Intent(context(), ActivityWallpaperDetail.class)
                .putExtra("id", id).putExtra("title", title).putExtra("content", html.toString());
        ActivityWallpaperDetail activity = Robolectric.buildActivity(ActivityWallpaperDetail.class, intent).setup().get();
        waitForActions(activity);
        return activity;
    }

    static void waitForActions(Activity activity) {
        // The test treats a click listener on fab_favorite as the sign that the screen has
        // finished setting up its actions for the current image.
        waitFor("the wallpaper", () -> activity.findViewById(R.id.fab_favorite).hasOnClickListeners());
    }

    ActivityWallpaperDetail openLakes(int position) {
        String images = site.wordpressUrl() + "/images/";
        // Post 112 with three images: lake-1.jpg at index 0, lake-2.png at 1 and waves-live.gif at
        // 2.
        return openDetail("112", "Mountain Lakes", position, images + "lake-1.jpg", images + "lake-2.png", images + "waves-live.gif");
    }

    static String snackbar(Activity activity) {
        // This is Material's snackbar text view. It is null while no snackbar is showing, so
        // callers get null rather than text.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Waits for the snackbar, then lets it time out: a snackbar queued behind a showing one is
     * held only weakly, and a garbage collection would drop it.
     */
    static void waitForSnackbar(Activity activity, int message) {
        // The condition compares against the resolved string, so the wait ends only when this
        // message shows, not when any snackbar shows.
        waitFor(activity.getString(message), () -> activity.getString(message).equals(snackbar(activity)));
        letSnackbarsTimeOut();
    }

    static Dialog clickInSheet(int viewId) {
        // This acts on the newest dialog, so the caller must have opened the sheet first.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(viewId).performClick();
        return sheet;
    }

    @Test
    public void pagerOpensAtTappedImageSwipesTapsAndLeaves() throws Exception {
        startSite("wordpress");
        ActivityWallpaperDetail activity = openLakes(1);
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Constant.wallpaperUrl.endsWith("lake-2.png"));
        // The name joins the title, the post id and the page index with underscores and keeps the
        // title's space: Mountain Lakes_112_1.
        assertEquals("Mountain Lakes_112_1", Constant.wallpaperName);

        // back at page 1 before page 0's image has come: that late image is not the one applied
        Bitmap page1 = Constant.bitmap;
        // Jumping to page 0 and straight back to 1 without animation starts page 0's load, but
        // page 1 is current when that load finishes.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        // This is two seconds of wall-clock time. Because waitFor keeps idling the main looper
        // during the wait, a late result from page 0 gets the chance to arrive.
        long until = System.currentTimeMillis() + 2000;
        waitFor("page 0's image to have had its time", () -> System.currentTimeMillis() >= until);
        // Constant.bitmap must still match page 1's image, so the late page-0 image did not
        // replace it.
        assertTrue(Constant.bitmap.sameAs(page1));

        pager.setCurrentItem(0, false);
        waitFor("page 0", () -> Constant.wallpaperUrl.endsWith("lake-1.jpg"));
        // The id is the hash of the post id and the page joined with an underscore, "112_0". The
        // favourite test looks up records by the same key.
        assertEquals("112_0".hashCode(), Constant.wallpaperId);

        // a tap on the image (not a double tap) hides the bars, a second one shows them
        View image = pager.findViewById(R.id.wallpaperImage);
        // Two taps in a row: the first must hide the toolbar (GONE) and the second must show it
        // again (VISIBLE).
        for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
            long now = SystemClock.uptimeMillis();
            image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
            // Down and up at one point, 50 ms apart, make a single tap. waitFor then keeps
            // advancing the looper, so any delayed tap handling gets to run.
            image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
            waitFor("toolbar " + visibility, () -> activity.findViewById(R.id.toolbar).getVisibility() == visibility);
        }

        activity.findViewById(R.id.fab_home).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applySetsHomeLockAndBothScreens() throws Exception {
        startSite("wordpress");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context());
        // Each case pairs a sheet button with the wallpaper flags it should change; "both" is
        // FLAG_SYSTEM | FLAG_LOCK.
        int[][] cases = {{R.id.btn_set_home_screen, WallpaperManager.FLAG_SYSTEM}, {R.id.btn_set_lock_screen, WallpaperManager.FLAG_LOCK}, {R.id.btn_set_both, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK}};
        Bitmap before = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (int[] c : cases) {
            // Before each case both screens are reset to the same blank 4 by 4 bitmap, so a result
            // left from the previous case cannot count.
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) wallpaperManager.setBitmap(before, null, false, flag);
            ActivityWallpaperDetail activity = openLakes(0);
            activity.findViewById(R.id.fab_set_action).performClick();
            waitFor("apply sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_set_home_screen) != null);
            // For a still image the sheet shows its set-wallpaper options, unlike for the GIF in
            // CropAndLiveTest.
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.lyt_set_wallpaper).isShown());
            clickInSheet(c[0]);
            waitForSnackbar(activity, R.string.msg_wallpaper_success);
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                Bitmap set = shadowOf(wallpaperManager).getBitmap(flag);
                // A screen counts as set when its bitmap is no longer the blank one and matches
                // Constant.bitmap, and this must hold exactly for the flags in c[1]. Example: for
                // the lock button c[1] is FLAG_LOCK, so FLAG_SYSTEM & c[1] is 0 and the home
                // screen must still hold the blank bitmap.
                assertEquals("flag " + flag, (c[1] & flag) != 0, set != before && set.sameAs(Constant.bitmap));
            }
        }
    }

    @Test
    public void downloadSavesWithTheRealTypesExtension() throws Exception {
        startSite("wordpress");
        ActivityWallpaperDetail activity = openLakes(0);
        // Downloads go to a folder named after the app inside the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
        // a plain file where the folder goes: the error stays, no "saved" follows it
        folder.getParentFile().mkdirs();
        // A plain file at the folder's path stops the download from creating that folder, so the
        // error snackbar is expected.
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.fab_download).performClick();
        waitFor(activity.getString(R.string.msg_wallpaper_error), () -> activity.getString(R.string.msg_wallpaper_error).equals(snackbar(activity)));
        // After another 500 ms the error must still be showing, which shows that no success
        // message followed it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.msg_wallpaper_error), snackbar(activity));
        letSnackbarsTimeOut();
        // Removing the blocking file lets the downloads below create the folder.
        assertTrue(folder.delete());

        // The expected names turn the title's space into an underscore and end in each image's own
        // type, jpg, png and gif, for pages 0 to 2.
        String[] files = {"Mountain_Lakes_112_0.jpg", "Mountain_Lakes_112_1.png", "Mountain_Lakes_112_2.gif"};
        for (int page = 0; page < files.length; page++) {
            ((ViewPager2) activity.findViewById(R.id.view_pager2)).setCurrentItem(page, false);
            // After the page change the test waits for the new page's actions before it clicks
            // download.
            waitForActions(activity);
            activity.findViewById(R.id.fab_download).performClick();
            File file = new File(folder, files[page]);
            // The file's existence is awaited first, then the saved snackbar.
            waitFor(file.getName(), file::exists);
            waitForSnackbar(activity, R.string.msg_wallpaper_saved);
        }
    }

    @Test
    public void shareWritesTheFileAndStartsAChooser() throws Exception {
        startSite("wordpress");
        ActivityWallpaperDetail activity = openLakes(1);
        activity.findViewById(R.id.fab_share).performClick();
        waitFor("chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream's path must end in page 1's file name and the file must be non-empty,
        // so it was written before the chooser started.
        assertTrue(stream.getPath().endsWith("Mountain_Lakes_112_1.png") && new File(stream.getPath()).length() > 0);
    }

    @Test
    public void actionOnAnUnreachableImageShowsTheError() throws Exception {
        startSite("wordpress");
        ActivityWallpaperDetail activity = openLakes(0);
        // The site is stopped only after the screen has loaded. The apply action is then expected
        // to show the error snackbar.
        site.stop();
        activity.findViewById(R.id.fab_set_action).performClick();
        waitForSnackbar(activity, R.string.msg_wallpaper_error);
    }

    @Test
    public void favouriteAddsRemovesAndIsKept() throws Exception {
        startSite("wordpress");
        ActivityWallpaperDetail activity = openLakes(0);
        FloatingActionButton favorite = activity.findViewById(R.id.fab_favorite);
        // getCreatedFromResId tells which drawable the icon was made from: the outline icon means
        // the image is not a favourite.
        assertEquals(R.drawable.ic_menu_favorite_outline, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        favorite.performClick();
        assertEquals(R.drawable.ic_menu_favorite, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        waitForSnackbar(activity, R.string.msg_favorite_added);

        // A second screen for the same post and page shows the filled icon, which shows the
        // favourite was stored and read back.
        FloatingActionButton reopened = openLakes(0).findViewById(R.id.fab_favorite);
        assertEquals(R.drawable.ic_menu_favorite, shadowOf(reopened.getDrawable()).getCreatedFromResId());
        reopened.performClick();
        assertEquals(R.drawable.ic_menu_favorite_outline, shadowOf(reopened.getDrawable()).getCreatedFromResId());
        // After removal, no database record remains under the key "112_0".hashCode().
        assertNull(com.briterix.hdwallpaper001.database.dao.AppDatabase.getDb(context()).get().getFavorite("112_0".hashCode()));
        assertFalse(openLakes(0).isFinishing());

        // post 12's page 3 is not post 1's page 23, and a post id of many digits opens
        String image = site.wordpressUrl() + "/images/lake-1.jpg";
        // 24 copies of one image give a post enough pages for index 23 to exist.
        String[] images = Collections.nCopies(24, image).toArray(new String[0]);
        openDetail("12", "Twelve", 3, images).findViewById(R.id.fab_favorite).performClick();
        // Post "12" page 3 and post "1" page 23 would both read "123" if id and page were joined
        // without a separator. The keys "12_3" and "1_23" differ, so the second image must stay
        // unmarked.
        FloatingActionButton other = openDetail("1", "One", 23, images).findViewById(R.id.fab_favorite);
        assertEquals(R.drawable.ic_menu_favorite_outline, shadowOf(other.getDrawable()).getCreatedFromResId());
        // The id 99999999999 has more digits than an int can hold (at most 2147483647), and the
        // screen must still open with it.
        assertFalse(openDetail("99999999999", "Long", 0, image).isFinishing());
    }
}
