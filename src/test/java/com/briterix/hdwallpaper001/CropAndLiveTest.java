/*
 * Covers two paths out of the detail screen's apply sheet: cropping an image and setting the
 * chosen area as the system wallpaper, and saving a GIF and handing it to the live wallpaper
 * service. Both tests start the sample site and reach the sheet through applySheet, then click
 * inside the dialog that ShadowDialog.getLatestDialog returns. The GIF test then drives the
 * service's engine directly. It gives the engine a SurfaceHolder backed by a bitmap and samples
 * one pixel while the main looper advances, to see frames change and then stop. The results are
 * read back from SharedPref, the saved file and the shadow WallpaperManager.
 */
package com.briterix.hdwallpaper001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.briterix.hdwallpaper001.activity.ActivityCropWallpaper;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperDetail;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.service.SetGIFAsWallpaperService;
import com.canhub.cropper.CropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The crop option of the apply sheet, and a GIF as live wallpaper.
 */
public class CropAndLiveTest extends AppTestBase {

    /**
     * Post 112 here has two images, lake-1.jpg at index 0 and waves-live.gif at index 1, so
     * position chooses between a still image and the GIF.
     */
    private ActivityWallpaperDetail applySheet(int position) {
        String images = site.wordpressUrl() + "/images/";
        ActivityWallpaperDetail activity = DetailTest.openDetail("112", "Mountain Lakes", position, images + "lake-1.jpg", images + "waves-live.gif");
        activity.findViewById(R.id.fab_set_action).performClick();
        // The wait needs lyt_set_live_wallpaper inside the latest dialog, not just any dialog, so
        // the sheet's own layout is in place before a test clicks in it.
        waitFor("apply sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lyt_set_live_wallpaper) != null);
        return activity;
    }

    @Test
    public void cropSetsTheChosenAreaAsWallpaper() throws Exception {
        startSite("wordpress");
        ActivityWallpaperDetail detail = applySheet(0);
        DetailTest.clickInSheet(R.id.btn_set_crop);
        ActivityCropWallpaper crop = next(detail, ActivityCropWallpaper.class);
        assertTrue(crop.getIntent().getStringExtra("image_url").endsWith("/images/lake-1.jpg"));
        CropImageView cropImageView = crop.findViewById(R.id.crop_image_view);
        // The test expects lake-1.jpg to decode 240 pixels wide, so the wait ends only when the
        // whole image is loaded and the crop rectangle refers to real pixels.
        waitFor("the image", () -> cropImageView.getWholeImageRect() != null && cropImageView.getWholeImageRect().width() == 240);

        // The rectangle is 140 - 20 = 120 wide and 220 - 40 = 180 tall, which is the wallpaper
        // size asserted below.
        cropImageView.setCropRect(new Rect(20, 40, 140, 220));
        crop.findViewById(R.id.btn_set_crop).performClick();
        DetailTest.waitForSnackbar(crop, R.string.msg_wallpaper_success);
        // The shadow WallpaperManager keeps one bitmap per flag, so FLAG_SYSTEM reads back the
        // home screen's image.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(120, wallpaper.getWidth());
        assertEquals(180, wallpaper.getHeight());
    }

    @Test
    public void gifIsSavedAndDrawnFrameByFrameByTheLiveWallpaper() throws Exception {
        startSite("wordpress");
        ActivityWallpaperDetail detail = applySheet(1);
        // For the GIF page the still-wallpaper options in the sheet are hidden.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.lyt_set_wallpaper).isShown());
        DetailTest.clickInSheet(R.id.btn_set_live);
        // The chooser is started some time after the click, so the test waits before it takes the
        // intent.
        waitFor("the chooser", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(detail, SetGIFAsWallpaperService.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        SharedPref sharedPref = new SharedPref(context());
        // The GIF's folder and file name are read from SharedPref. The expected name joins the
        // title with its space turned into an underscore, the post id and the page index:
        // Mountain_Lakes_112_1.gif.
        File gif = new File(sharedPref.getGifPath(), sharedPref.getGifName());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HD Wallpaper/Mountain_Lakes_112_1.gif"), gif);
        assertTrue(gif.length() > 0);

        // The 60 by 90 bitmap stands in as the screen; pixel (30, 45) is its centre.
        Bitmap surface = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        WallpaperService.Engine engine = Robolectric.setupService(SetGIFAsWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(new CanvasHolder(surface));
        engine.onVisibilityChanged(true);
        // Idling runs whatever the engine posted when it became visible, so the first frame is
        // drawn before it is sampled.
        shadowOf(Looper.getMainLooper()).idle();
        int first = surface.getPixel(30, 45);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int second = surface.getPixel(30, 45);
        // 500 ms later the centre pixel must differ, which shows a later frame was drawn. After
        // another 500 ms the test expects the first frame's colour again.
        assertNotEquals(first, second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(first, surface.getPixel(30, 45));

        // hidden, it draws no more
        engine.onVisibilityChanged(false);
        // With the engine hidden, another 500 ms must leave the pixel at the colour it had before
        // hiding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(first, surface.getPixel(30, 45));
    }

    /**
     * A surface that is a bitmap.
     */
    private static class CanvasHolder implements SurfaceHolder {
        /**
         * Every canvas this holder hands out draws into this bitmap, and the test reads its pixels
         * directly.
         */
        private final Bitmap bitmap;

        CanvasHolder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Canvas lockCanvas() {
            // Each lock wraps the same bitmap in a new Canvas, so drawing lands straight in it,
            // with no buffer swap.
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rectangle is ignored; the whole bitmap can be drawn on.
            return lockCanvas();
        }

        /**
         * There is nothing to post, because drawing has already gone into the bitmap.
         */
        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public Rect getSurfaceFrame() {
            // The frame is the bitmap's size, 60 by 90 here, which an engine can use to size its
            // drawing.
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        /**
         * Callbacks are not kept, so the engine gets only the surface events the test calls
         * itself.
         */
        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        /**
         * Requests for type, size, format or keep-screen-on are ignored; the size stays the
         * bitmap's.
         */
        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Surface getSurface() {
            // No Surface object backs this holder; drawing goes only through lockCanvas.
            return null;
        }
    }
}
