/*
 * Each engine decodes the stored file once, when it is created. One main-thread runnable then
 * reschedules itself frame by frame. A visibility change cancels any queued draw and posts a fresh
 * one, and destroying the surface or the engine cancels it. The decoder's frame cursor is the only
 * drawing state, so a hidden wallpaper resumes at the next frame rather than the first.
 */
package com.briterix.hdwallpaper001.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The live wallpaper of a GIF: the engine reads the GIF that SharedPref.saveGif stored and draws
 * its frames, each for its own delay, while the wallpaper is visible.
 */
public class SetGIFAsWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GIFWallpaperEngine();
    }

    private class GIFWallpaperEngine extends Engine {

        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * A single Runnable instance, so removeCallbacks(drawGif) cancels exactly the pending
         * draw.
         */
        private final Runnable drawGif = this::draw;
        private final GifDecoder gifDecoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        private SurfaceHolder surfaceHolder;
        private boolean visible;

        GIFWallpaperEngine() {
            SharedPref sharedPref = new SharedPref(SetGIFAsWallpaperService.this);
            try {
                // The whole file is read into memory and handed to the decoder in one piece.
                gifDecoder.read(Files.readAllBytes(new File(sharedPref.getGifPath(), sharedPref.getGifName()).toPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceHolder = holder;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Removing first keeps at most one draw queued, so repeated visible=true calls don't
            // start parallel frame loops.
            handler.removeCallbacks(drawGif);
            if (visible) handler.post(drawGif);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With visible false and no holder, any draw that still fires returns at its first
            // check.
            visible = false;
            surfaceHolder = null;
            handler.removeCallbacks(drawGif);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawGif);
            // Callbacks are removed before the decoder is cleared, so no later draw reads cleared
            // data.
            gifDecoder.clear();
        }

        /**
         * Draws the next frame over the whole surface, then waits that frame's delay.
         */
        private void draw() {
            if (!visible || surfaceHolder == null || gifDecoder.getFrameCount() == 0) return;
            // The cursor is advanced before each frame is taken, so successive draws step through
            // the frames and wrap after the last.
            gifDecoder.advance();
            Bitmap frame = gifDecoder.getNextFrame();
            // lockCanvas may return null. Drawing is then skipped, but the next draw is still
            // scheduled below.
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                try {
                    // The frame is stretched to the whole canvas without keeping its aspect ratio.
                    // For example, a 400x300 GIF fills a 1080x2340 surface.
                    if (frame != null) canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                } finally {
                    // The finally block posts the canvas even if drawing throws, leaving the
                    // surface unlocked for the next frame.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            // The wait uses the decoder's delay for the frame just shown, in milliseconds.
            handler.postDelayed(drawGif, gifDecoder.getNextDelay());
        }
    }
}
