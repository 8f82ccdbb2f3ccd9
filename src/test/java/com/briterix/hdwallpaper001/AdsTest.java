/*
 * Drives real screens under Robolectric against the site that startSite runs. The tests assert on
 * views, dialogs, the Room database and written files. The rewarded tests follow one path: the
 * grid's lock icon, the detail sheet, the ad dialog, the unlock record, and finally the action
 * that was tapped. The interstitial test counts post opens from home. The last test turns the
 * master switch off first, then checks that no placement shows and that the rewarded image behaves
 * as unlocked.
 */
package com.briterix.hdwallpaper001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briterix.hdwallpaper001.activity.ActivityWallpaperDetail;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperList;
import com.briterix.hdwallpaper001.activity.MainActivity;
import com.briterix.hdwallpaper001.database.dao.AppDatabase;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.helper.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The stand-in ad network through the app's placements: the rewarded lock, the interstitial
 * interval, and the AdsPref switch.
 */
public class AdsTest extends AppTestBase {

    private ActivityWallpaperDetail openRewarded() {
        String images = site.wordpressUrl() + "/images/";
        // Opens post 112's detail at position 2, the third of the three listed images, which these
        // tests treat as the rewarded one.
        return DetailTest.openDetail("112", "Mountain Lakes", 2, images + "lake-1.jpg", images + "lake-2.png", images + "lake-rewarded-3.jpg");
    }

    private static int lockIcon(View view) {
        // The shadow reports which drawable resource the ImageView was built from, which tells
        // ic_lock from ic_lock_open.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * The lock of post 112's rewarded image, the third in its grid.
     */
    private int gridLock() {
        Intent intent = new Intent(context(), ActivityWallpaperList.class)
                .putExtra(Constant.EXTRA_ID, "112").putExtra(Constant.EXTRA_TITLE, "Mountain Lakes")
                .putExtra(Constant.EXTRA_CONTENT, "<img src=\"a.jpg\" /><img src=\"b.jpg\" /><img src=\"" + site.wordpressUrl() + "/images/lake-rewarded-3.jpg\" />");
        RecyclerView grid = Robolectric.buildActivity(ActivityWallpaperList.class, intent).setup().get().findViewById(R.id.recycler_view);
        // The grid must be laid out before the holder at position 2 exists.
        View lock = laidOut(grid).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lyt_lock);
        waitFor("grid lock", lock::isShown);
        return lockIcon(lock.findViewById(R.id.ic_lock));
    }

    /**
     * A depth-first search for the first Button in the ad dialog's view tree; it returns null when
     * there is none.
     */
    private static Button adCloseButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = adCloseButton(((ViewGroup) view).getChildAt(i));
            if (button != null) return button;
        }
        return null;
    }

    @Test
    public void watchingTheRewardedAdUnlocksAndRunsTheAction() throws Exception {
        startSite("wordpress");
        assertEquals(R.drawable.ic_lock, gridLock());
        ActivityWallpaperDetail activity = openRewarded();
        assertTrue(activity.findViewById(R.id.btn_lock).isShown());
        assertEquals(R.drawable.ic_lock, lockIcon(activity.findViewById(R.id.btn_lock)));

        activity.findViewById(R.id.fab_download).performClick();
        // Later closes the sheet without any ad, so no dialog stays up.
        DetailTest.clickInSheet(R.id.btn_later);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.fab_download).performClick();
        DetailTest.clickInSheet(R.id.btn_watch_ad);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Closing the ad is what grants the reward here. The unlock row and the download follow
        // from it.
        adCloseButton(ad.getWindow().getDecorView()).performClick();

        // The key "112_2".hashCode() is what Tools.wallpaperId("112", 2) yields.
        assertNotNull(AppDatabase.getDb(context()).get().getRewarded("112_2".hashCode()));
        // The title "Mountain Lakes" is saved with its space turned into '_', followed by the post
        // id and the position.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HD Wallpaper/Mountain_Lakes_112_2.jpg");
        waitFor("the download after the reward", file::exists);

        // The unlock must survive on a freshly opened detail screen and grid, not only on the
        // current screen.
        assertEquals(R.drawable.ic_lock_open, lockIcon(openRewarded().findViewById(R.id.btn_lock)));
        assertEquals(R.drawable.ic_lock_open, gridLock());
    }

    @Test
    public void aGrantedStoragePromptGoesOnWithTheTappedAction() throws Exception {
        startSite("wordpress");
        ActivityWallpaperDetail activity = openRewarded();
        activity.findViewById(R.id.fab_share).performClick();
        DetailTest.clickInSheet(R.id.btn_later);
        // the answer that the storage prompt of Android 12 and below gives
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the sheet has to show again for this click to reach it. The ad's close
        // must then lead to the share chooser, the action tapped first.
        DetailTest.clickInSheet(R.id.btn_watch_ad);
        adCloseButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        waitFor("the share after the reward", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void interstitialShowsOnEveryThirdPostOpened() throws Exception {
        startSite("wordpress");
        MainActivity home = openHome(11);
        // The home banner is a single child in lyt_banner_ad.
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.lyt_banner_ad)).getChildCount());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        for (int i = 1; i <= 3; i++) {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Dialog ad = ShadowDialog.getLatestDialog();
            // With the interval at 3, opens 1 and 2 leave the counter at 1 and 2. Open 3 gives 3 %
            // 3 == 0, and only then does a dialog show.
            assertEquals("open " + i, i == 3, ad != null && ad.isShowing());
        }
    }

    @Test
    public void withAdsOffThereIsNoBannerAdRowOrLock() throws Exception {
        // Set before startSite, so every screen reads ads as off.
        new AdsPref(context()).setAdStatus(false);
        startSite("wordpress");
        MainActivity home = openHome(10);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // with no ad rows, paging still reaches the end
        list.scrollToPosition(9);
        laidOut(list);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        assertFalse(isShown(home, R.id.lyt_banner_ad));

        ActivityWallpaperDetail activity = openRewarded();
        // With ads off, the rewarded image shows no lock.
        assertFalse(activity.findViewById(R.id.btn_lock).isShown());
        activity.findViewById(R.id.fab_download).performClick();
        // The download saves directly, with no sheet or ad in between.
        DetailTest.waitForSnackbar(activity, R.string.msg_wallpaper_saved);
        // No ad was watched, so no unlock row is written.
        assertNull(AppDatabase.getDb(context()).get().getRewarded("112_2".hashCode()));
    }
}
