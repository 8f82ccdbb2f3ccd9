/*
 * Shows the images of one post in a swipeable pager and lets the user save, share, favourite or
 * apply the selected image, with images whose URL contains "rewarded" locked behind a rewarded ad.
 * Each page selection runs loadView, which writes the page's URL, id, name and bitmap into static
 * fields on Constant; the buttons, the bottom sheets, setAction and the wallpaper task read those
 * statics at run time rather than the page itself. The actionType field holds the pending action
 * across the storage permission request, the rewarded ad callbacks and the apply sheet, so
 * whichever callback arrives last can resume it. Before any save, share or apply step,
 * loadWallpaper probes the image type into Constant.mimeType, which then picks the file extension
 * and which apply options are offered.
 */
package com.briterix.hdwallpaper001.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.adapter.AdapterWallpaperDetail;
import com.briterix.hdwallpaper001.database.dao.AppDatabase;
import com.briterix.hdwallpaper001.database.dao.DAO;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.helper.AdsManager;
import com.briterix.hdwallpaper001.helper.AsyncTaskExecutor;
import com.briterix.hdwallpaper001.helper.Constant;
import com.briterix.hdwallpaper001.helper.OnCompleteListener;
import com.briterix.hdwallpaper001.helper.OnErrorListener;
import com.briterix.hdwallpaper001.helper.Tools;
import com.briterix.hdwallpaper001.rest.RestAdapter;
import com.briterix.hdwallpaper001.service.SetGIFAsWallpaperService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads its image list and starting index from Constant.wallpapers and Constant.position, so both
 * must be set before launch; the intent carries only the post's id, title, category, content and
 * publish date.
 */
public class ActivityWallpaperDetail extends AppCompatActivity {

    /**
     * Built in setupViewPager over the same Elements list that loadView indexes, so adapter
     * positions and loadView positions refer to the same images.
     */
    AdapterWallpaperDetail adapterWallpaperDetail;
    DAO db;
    Toolbar toolbar;
    ActionBar actionBar;
    CoordinatorLayout parentView;
    /**
     * Holds the result of the last favourite lookup made by favToggle.
     */
    boolean isFavorite;
    RelativeLayout bgShadowBottom;
    RelativeLayout bgShadowTop;
    ImageView imgBlurryBackground;
    LinearLayout lytBottom,lytBannerAd;
    SharedPref sharedPref;
    AdsPref adsPref;
    AdsManager adsManager;
    /**
     * Shared by setWallpaper, downloadWallpaper, shareWallpaper and showRewardedDialog, each of
     * which assigns a new sheet to it; callbacks that dismiss it act on whatever sheet the field
     * holds when they run.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Created by showProgress and dismissed by SetWallpaperAsyncTask.onPostExecute after the
     * wallpaper call returns.
     */
    private BottomSheetDialog mBottomSheetProgress;
    /**
     * Apply sheet built by showApplyWallpaperDialog; setAsWallpaper swaps its contents to a
     * progress view and dismisses it when the chosen action ends.
     */
    private BottomSheetDialog mBottomSheetDialogApply;
    String category;
    /**
     * One-element list holding the intent's category, which is null when the extra is absent.
     */
    List<String> categories;
    ViewPager2 viewPager2;
    public static final String TAG = "ActivityViewPager2";
    FloatingActionButton btnHome,btnShare,btnSave,btnSetWallpaper,btnFavorite;
    ImageButton btnLock;
    /**
     * 1 when the selected page's URL contains "rewarded", else 0; set per page in loadView and
     * read by each gated button when clicked.
     */
    int rewardedStatus = 0;
    /**
     * True means the next showFullScreen call hides the toolbar and bottom bar; false means it
     * restores them.
     */
    boolean flag = true;
    /**
     * URL of the selected page with spaces already encoded as %20; the Glide callbacks compare
     * their own URL against it to ignore loads for pages the user has left.
     */
    String wallpaperUrl = "";

    OnBackPressedDispatcher onBackPressedDispatcher;
    /**
     * Pending action, one of the Constant action keys, or empty for none; downloadWallpaper,
     * shareWallpaper, the SET_LIVE and SET_WITH branches of setAction and a denied permission
     * reset it to empty.
     */
    private String actionType = "";
    /**
     * Written by SetWallpaperAsyncTask.doInBackground and read by its onPostExecute, since the
     * task returns no value of its own.
     */
    boolean isSuccess = false;
    /**
     * Post metadata from the intent; title and postId also form the saved file name in loadView.
     */
    String title,content,published,postId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme call and the preference, database and layout setup follow in this order, so
        // every view lookup below runs after setContentView has inflated the layout.
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        sharedPref = new SharedPref(this);
        adsPref = new AdsPref(this);
        // Room-style DAO used on this thread for favourite and rewarded lookups throughout the
        // activity.
        db = AppDatabase.getDb(this).get();
        setContentView(R.layout.activity_wallpaper_detail);



        Tools.setLayoutDirection(this, sharedPref.getIsEnableRtlMode());

        // Missing extras leave the fields null; a null title or postId then appears as the text
        // "null" inside Constant.wallpaperName.
        Intent i = getIntent();

        if(i != null) {
            postId = i.getStringExtra("id");
            title = i.getStringExtra("title");
            category = i.getStringExtra("category");
            categories = Collections.singletonList(category);
            content = i.getStringExtra("content");
            published = i.getStringExtra("published");
        }

        parentView = findViewById(R.id.parent_view);
        lytBottom = findViewById(R.id.lyt_bottom);
        bgShadowTop = findViewById(R.id.bg_shadow_top);
        bgShadowBottom = findViewById(R.id.bg_shadow_bottom);
        viewPager2 = findViewById(R.id.view_pager2);
        imgBlurryBackground = findViewById(R.id.img_blurry_background);
        lytBannerAd = findViewById(R.id.lyt_banner_ad);
        btnLock = findViewById(R.id.btn_lock);

        // The action buttons live in the stub's layout, so the stub must be inflated before the
        // fab lookups that follow; the dark or light variant is chosen from the theme preference.
        ViewStub viewStub = findViewById(R.id.view_set_action_button);
        if (sharedPref.getIsDarkTheme()) {
            viewStub.setLayoutResource(R.layout.include_set_action_dark);
        }
        else {
            viewStub.setLayoutResource(R.layout.include_set_action_light);
        }
        viewStub.inflate();

        // These ids exist only in the layout the stub just inflated.
        btnHome = findViewById(R.id.fab_home);
        btnShare = findViewById(R.id.fab_share);
        btnSave = findViewById(R.id.fab_download);
        btnSetWallpaper = findViewById(R.id.fab_set_action);
        btnFavorite = findViewById(R.id.fab_favorite);

        // Must run before loadView, which sets the toolbar's visibility and would otherwise meet a
        // null toolbar.
        setupToolbar();
        // The first page is loaded directly because the page-change callback is registered only
        // after setCurrentItem in setupViewPager.
        loadView(Constant.wallpapers,Constant.position);
        setupViewPager(Constant.wallpapers);
        adsManager = new AdsManager(this);
        adsManager.loadBannerAd(adsPref.getIsBannerWallpaperDetails());
        // The first callback marks Constant.isRewarded and stores a rewarded row keyed by the
        // current wallpaper id; the second replays the pending action only when that flag is set.
        adsManager.loadRewardedAd(adsPref.getIsRewardedWallpaperDetails(), () -> {

            Constant.isRewarded=true;
            db.addRewarded(System.currentTimeMillis(),
                    Constant.wallpaperId);
        }, () -> {

            if (Constant.isRewarded) {
                // Any actionType other than DOWNLOAD and SHARE, including APPLY and the empty
                // string, falls to default and restarts the apply flow through setWallpaper.
                switch (actionType) {
                    default:
                        setWallpaper();
                        break;
                    case Constant.DOWNLOAD:
                        downloadWallpaper();
                        break;
                    case Constant.SHARE:
                        shareWallpaper();
                        break;
                }
                // Clearing the flag stops a later callback from replaying the same action.
                Constant.isRewarded = false;
            }
        });
        // The banner area is hidden when ads are off globally or the banner is disabled for this
        // screen.
        if (!adsPref.getAdStatus() || !adsPref.getIsBannerWallpaperDetails()) {
            lytBannerAd.setVisibility(View.GONE);
        }

        handleOnBackPressed();
    }

    /**
     * The toolbar up arrow and the home fab both call the dispatcher, so every exit path runs this
     * callback, which destroys the banner before finishing.
     */
    public void handleOnBackPressed() {
        onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifetime.
        onBackPressedDispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                adsManager.destroyBannerAd();
                finish();
            }
        });
        btnHome.setOnClickListener(v -> {
            onBackPressedDispatcher.onBackPressed();
        });
    }


    /**
     * Shows neighbouring pages at the sides: padding with clipping off leaves the side pages
     * visible, and the transformer shrinks them vertically.
     */
    public void setupViewPager(Elements wallpapers) {

        adapterWallpaperDetail = new AdapterWallpaperDetail(this,wallpapers);
        viewPager2.setAdapter(adapterWallpaperDetail);
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Each side gets one seventh of the width; on a 1080 px screen that is 154 px per side,
        // leaving a 772 px wide centre page.
        int horizontalPadding = screenWidth / 7;
        int verticalPadding = 40;
        viewPager2.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);

        // Keeps three pages on each side of the current one attached, so the peeking neighbours
        // are already laid out.
        viewPager2.setOffscreenPageLimit(3);
        // ViewPager2's first child is its internal RecyclerView; turning its overscroll off
        // removes the edge glow at the first and last page.
        viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(40));
        // Scale follows distance from centre: position 0 gives r = 1 and full height, position ±1
        // gives r = 0 and 0.85 height, and position 0.5 gives 0.925.
        compositePageTransformer.addTransformer((page, position) -> {
            float r = 1 - Math.abs(position);
            page.setScaleY(0.85f + r * 0.15f);
        });

        viewPager2.setPageTransformer(compositePageTransformer);
        // Jumps straight to the starting page without a scroll animation.
        viewPager2.setCurrentItem(Constant.position, false);


        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every selection reruns loadView, so the statics on Constant always follow the
                // page the user is looking at.
                loadView(wallpapers,position);

            }
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * jsoup's Elements.hasAttr is true when any element in the list has a src attribute; the else
     * branch only hides the shadows and leaves the previous page's statics in place.
     */
    public void loadView(Elements wallpapers,int pos){
        if(wallpapers.hasAttr("src")) {
            // Encodes spaces for the network calls; for example "a b.jpg" becomes "a%20b.jpg".
            wallpaperUrl = wallpapers.get(pos).attr("src").replace(" ","%20");


            // A case-sensitive substring test on the whole URL decides whether the page is locked.
            if (wallpaperUrl.contains("rewarded")) {
                rewardedStatus = 1;
            } else {
                rewardedStatus = 0;
            }

            // The id keys the favourite and rewarded rows, so it must be stable for the same post
            // and position.
            Constant.wallpaperId = Tools.wallpaperId(postId, pos);

            // For title "Sky", postId "42" and position 3 the name is "Sky_42_3", later used as
            // the saved file's base name.
            Constant.wallpaperName = title +"_" +postId + "_" + pos;
            Constant.wallpaperUrl = wallpaperUrl;

            // The lock shows only when ads are on, the page is locked and rewarded ads are enabled
            // here; tapping it records APPLY as the pending action and either applies at once when
            // a reward row exists or offers the ad.
            if (adsPref.getAdStatus() && rewardedStatus == 1 && adsPref.getIsRewardedWallpaperDetails()) {
                btnLock.setVisibility(View.VISIBLE);
                // Fades the lock in from 10% to full opacity over 500 ms each time a locked page
                // is selected.
                ObjectAnimator alpha = ObjectAnimator.ofFloat(btnLock, View.ALPHA, 0.1f, 1f);
                alpha.setDuration(500).start();
                btnLock.setOnClickListener(view -> {
                    actionType = Constant.APPLY;
                    if (db.getRewarded(Constant.wallpaperId) != null)
                        setWallpaper();
                    else showRewardedDialog();
                });

                // Switches the lock icon to open when a reward has already been recorded for this
                // wallpaper id.
                rewardedToggle(Constant.wallpaperId);
            } else {
                btnLock.setVisibility(View.GONE);
            }

            // The toolbar shows the post title, the same for every image of the post, or nothing
            // when the preference is off.
            TextView txt = findViewById(R.id.title_toolbar);

            if (sharedPref.getIsShowWallpaperName()) {
                txt.setText(title);
            } else {
                txt.setText("");
            }


            // The blur callback also sets Constant.bitmap. A load that finishes after the user has
            // moved to another page is dropped, so the bitmap is always the selected page's.
            setImgBlurryBackground(wallpaperUrl);

            // setActionButton runs only once a bitmap arrives, so until the first load completes
            // the action buttons have no click listeners.
            String pageUrl = wallpaperUrl;
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(wallpaperUrl.replace(" ","%20"))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!pageUrl.equals(wallpaperUrl)) return;
                            Constant.bitmap = resource;
                            setActionButton();
                        }
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
            // Selecting a page also leaves full-screen mode and restores the shadows.
            lytBottom.setVisibility(View.VISIBLE);

            toolbar.setVisibility(View.VISIBLE);
            fullScreenMode(false);
            showShadow(true);

        } else {
            showShadow(false);
        }
    }

    /**
     * The listeners read Constant.wallpaperId, rewardedStatus and the ad preferences at click
     * time, so rebinding them on each page load is harmless and they follow the current page.
     */
    private void setActionButton() {
        btnSave.setOnClickListener(view -> {
            // A false result means verifyPermissions has just launched the permission request;
            // recording DOWNLOAD lets onRequestPermissionsResult resume the save.
            if (!verifyPermissions()) {
                actionType = Constant.DOWNLOAD;
            } else {
                // Locked pages need a stored reward row; without one the rewarded sheet opens with
                // DOWNLOAD already pending.
                if (adsPref.getAdStatus() && rewardedStatus == 1 && adsPref.getIsRewardedWallpaperDetails()) {
                    actionType = Constant.DOWNLOAD;
                    if (db.getRewarded(Constant.wallpaperId) != null)
                        downloadWallpaper();
                    else showRewardedDialog();
                } else {
                    downloadWallpaper();
                }
            }
        });

        btnShare.setOnClickListener(view -> {
            // Same flow as the save button, with SHARE as the pending action.
            if (!verifyPermissions()) {
                actionType = Constant.SHARE;
            } else {
                if (adsPref.getAdStatus() && rewardedStatus == 1 && adsPref.getIsRewardedWallpaperDetails()) {
                    actionType = Constant.SHARE;
                    if (db.getRewarded(Constant.wallpaperId) != null)
                        shareWallpaper();
                    else showRewardedDialog();
                } else {
                    shareWallpaper();
                }
            }
        });

        // No storage check here; the apply sheet's options ask for permission themselves where
        // they write a file.
        btnSetWallpaper.setOnClickListener(view -> {
            if (adsPref.getAdStatus() && rewardedStatus == 1 && adsPref.getIsRewardedWallpaperDetails()) {
                actionType = Constant.APPLY;
                if (db.getRewarded(Constant.wallpaperId) != null)
                    setWallpaper();
                else showRewardedDialog();
            } else {
                setWallpaper();
            }
        });

        btnFavorite.setOnClickListener(view -> {
            // Toggles by database state rather than the icon: an existing row is deleted,
            // otherwise a row is added with the current time, id, title, URL and content.
            if (db.getFavorite(Constant.wallpaperId) != null) {
                db.deleteFavorite(Constant.wallpaperId);
                btnFavorite.setImageResource(R.drawable.ic_menu_favorite_outline);
                Snackbar.make(parentView, getString(R.string.msg_favorite_removed), Snackbar.LENGTH_SHORT).show();
            } else {
                db.addFavorite(System.currentTimeMillis(),
                        Constant.wallpaperId, title, Constant.wallpaperUrl,"","",content);
                btnFavorite.setImageResource(R.drawable.ic_menu_favorite);
                Snackbar.make(parentView, getString(R.string.msg_favorite_added), Snackbar.LENGTH_SHORT).show();
            }
            // Re-reads the database so the icon matches what was actually stored.
            favToggle(Constant.wallpaperId);
        });
        // Sets the initial icon for the newly loaded page.
        favToggle(Constant.wallpaperId);
    }



    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one verifyPermissions uses.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Gates on rewardedStatus and the rewarded setting; the global ad status flag is
                // not consulted on this path.
                if (rewardedStatus == 1 && adsPref.getIsRewardedWallpaperDetails()) {
                    if (db.getRewarded(Constant.wallpaperId) != null)
                        onPermissionGranted();
                    else showRewardedDialog();

                } else {
                    onPermissionGranted();
                }
            } else {
                // A denied action is dropped, so no later sheet resumes it.
                actionType = "";
            }
        }
    }

    /**
     * Resumes the action recorded before the permission prompt; SET_WITH and SET_LIVE go through
     * setWallpaper, which reloads the type and reopens the apply sheet, and that sheet then runs
     * the pending action by itself. Other values do nothing.
     */
    private void onPermissionGranted() {
        switch (actionType) {
            case Constant.DOWNLOAD:
                downloadWallpaper();
                break;
            case Constant.SHARE:
                shareWallpaper();
                break;
            case Constant.SET_WITH:
            case Constant.SET_LIVE:
                setWallpaper();
                break;
        }
    }

    /**
     * Top and bottom shadow overlays are shown or hidden together.
     */
    private void showShadow(boolean isShowed) {
        if (isShowed) {
            bgShadowTop.setVisibility(View.VISIBLE);
            bgShadowBottom.setVisibility(View.VISIBLE);
        } else {
            bgShadowTop.setVisibility(View.GONE);
            bgShadowBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The home button it enables arrives as android.R.id.home in onOptionsItemSelected.
     */
    public void setupToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * From Android 13 no storage permission is requested and the result is true. Below that, a
     * missing permission starts an asynchronous request and returns false, so callers must stop
     * and wait for onRequestPermissionsResult with code 1.
     */
    public Boolean verifyPermissions() {
        Boolean perm = true;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(ActivityWallpaperDetail.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ActivityWallpaperDetail.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
                perm = false;
            }
        }
        return perm;
    }

    /**
     * Each call flips between hidden and shown chrome; the first call hides it because flag starts
     * true.
     */
    public void showFullScreen(){
        if(flag){
            fullScreenMode(true);
            flag=false;
        }else{
            fullScreenMode(false);
            flag=true;
        }
    }

    /**
     * Hiding slides the toolbar and top shadow up by 112 px and the bottom bar and bottom shadow
     * down by the bottom bar's height; showing moves all four back to zero and makes the status
     * bar transparent again.
     */
    public void fullScreenMode(boolean fullScreen){
        if(fullScreen){
            toolbar.setVisibility(View.GONE);
            toolbar.animate().translationY(-112f);
            lytBottom.setVisibility(View.GONE);
            // getHeight is 0 before the first layout pass, so an early call moves the bottom views
            // by nothing.
            lytBottom.animate().translationY(lytBottom.getHeight());
            bgShadowTop.setVisibility(View.GONE);
            bgShadowTop.animate().translationY(-112f);
            bgShadowBottom.setVisibility(View.GONE);
            bgShadowBottom.animate().translationY(lytBottom.getHeight());
        }else{
            toolbar.setVisibility(View.VISIBLE);
            toolbar.animate().translationY(0);
            lytBottom.setVisibility(View.VISIBLE);
            lytBottom.animate().translationY(0);
            bgShadowTop.setVisibility(View.VISIBLE);
            bgShadowTop.animate().translationY(0);
            bgShadowBottom.setVisibility(View.VISIBLE);
            bgShadowBottom.animate().translationY(0);
            Tools.transparentStatusBar(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the up arrow through the dispatcher so the banner is destroyed the same way as on
        // back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passes the per-screen banner setting so the ad manager can skip resuming when the banner
        // is disabled.
        adsManager.resumeBannerAd(adsPref.getIsBannerWallpaperDetails());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also reached after the back callback has already destroyed the banner, so
        // destroyBannerAd can run twice in one exit.
        adsManager.destroyBannerAd();
    }

    /**
     * Public entry point so other components holding this activity can show the interstitial
     * through the same ad manager.
     */
    public void showInterstitialAd() {
        adsManager.showInterstitialAd();
    }

    /**
     * Shows a progress sheet while loadWallpaper probes the image type, then swaps to the apply
     * sheet, whose options depend on that type; on failure the sheet closes and an error appears.
     */
    private void setWallpaper() {
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        FrameLayout bottomSheet = view.findViewById(R.id.bottom_sheet_progress);

        if (sharedPref.getIsDarkTheme()) {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_dark));
        }
        else {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_default));
        }
        if (sharedPref.getIsEnableRtlMode()) {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDarkRtl);
            }
            else {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLightRtl);
            }
        } else {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDark);
            }
            else {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLight);
            }
        }

        // The sheet is shown after the request is queued; Retrofit on Android delivers callbacks
        // on the main thread, so they cannot run before show().
        mBottomSheetDialog.setContentView(view);
        loadWallpaper(() -> {
            showApplyWallpaperDialog();
            mBottomSheetDialog.dismiss();
        }, () -> {
            mBottomSheetDialog.dismiss();
            showSnackBar(getString(R.string.msg_wallpaper_error));
        });
        mBottomSheetDialog.show();
    }

    /**
     * Fetches the current image with Retrofit only to detect its type; just the leading bytes are
     * inspected here, and the callers fetch the image again through Glide.
     */
    private void loadWallpaper(OnCompleteListener onCompleteListener, OnErrorListener onErrorListener) {
        Call<ResponseBody> call = RestAdapter.createDownloadApi().downloadFileWithDynamicUrl(Constant.wallpaperUrl);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.body() != null && response.isSuccessful()) {
                    try {
                        // guessContentTypeFromStream needs mark and reset support, which the
                        // buffered wrapper provides; without it the call returns null.
                        InputStream inputStream = new BufferedInputStream(response.body().byteStream());
                        String imageType = URLConnection.guessContentTypeFromStream(inputStream);
                        // unrecognised formats have no type; treat them as plain images
                        Constant.mimeType = imageType != null ? imageType : "";
                        // For a PNG signature the type is "image/png", which later gives the "png"
                        // extension.
                        onCompleteListener.onComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        onErrorListener.onError();
                        showSnackBar(getString(R.string.msg_wallpaper_error));
                    }
                } else {
                    onErrorListener.onError();
                    showSnackBar(getString(R.string.msg_wallpaper_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
                onErrorListener.onError();
                showSnackBar(getString(R.string.msg_wallpaper_error));
            }
        });
    }

    /**
     * Clearing actionType first stops the apply sheet from starting the download again when it
     * next opens.
     */
    private void downloadWallpaper() {
        actionType = "";
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        FrameLayout bottomSheet = view.findViewById(R.id.bottom_sheet_progress);
        if (sharedPref.getIsDarkTheme()) {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_dark));
        }
        else {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_default));
        }


        // The request is queued before mBottomSheetDialog is replaced below; its callbacks run
        // later, so they dismiss the new progress sheet.
        loadWallpaper(() -> {
            Glide.with(ActivityWallpaperDetail.this).download(Constant.wallpaperUrl.replace(" ","%20")).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<File> target, boolean isFirstResource) {
                    mBottomSheetDialog.dismiss();
                    showSnackBar(getString(R.string.msg_wallpaper_failed));
                    // Returning false lets Glide pass the failure on to its target as usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull File resource, @NonNull Object model, Target<File> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    try {
                        String extension;
                        // The extension follows the probed type: "image/gif" gives gif,
                        // "image/png" gives png, and anything else, including an empty type or
                        // "image/jpeg", gives jpg.
                        if (Constant.mimeType.contains("image/gif") || Constant.mimeType.contains("image/GIF")) {
                            extension = "gif";
                        }
                        else if (Constant.mimeType.contains("image/png") || Constant.mimeType.contains("image/PNG")) {
                            extension = "png";
                        }
                        else {
                            extension = "jpg";
                        }
                        // create a file to write bitmap data
                        boolean saved = setAction(Tools.getBytesFromFile(resource),
                                Tools.createName(Constant.wallpaperName + "." + extension),
                                Constant.DOWNLOAD);

                        // The progress sheet closes whether or not the write succeeded.
                        mBottomSheetDialog.dismiss();
                        // a failed write has shown its own error
                        if (saved) showSnackBar(getString(R.string.msg_wallpaper_saved));

                    } catch (IOException e) {
                        e.printStackTrace();
                        mBottomSheetDialog.dismiss();
                        showSnackBar(getString(R.string.msg_wallpaper_saved_failed));
                    }

                    // Returning true tells Glide the result was handled here, so the target is not
                    // given the file.
                    return true;
                }
            }).submit();

        }, () -> mBottomSheetDialog.dismiss());

        if (sharedPref.getIsEnableRtlMode()) {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDarkRtl);
            }
            else {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLightRtl);
            }
        } else {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDark);
            }
            else {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLight);
            }
        }
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    /**
     * Same download and extension steps as downloadWallpaper, but setAction runs in SHARE mode to
     * open the share chooser, and its return value is not checked.
     */
    private void shareWallpaper() {
        actionType = "";
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        FrameLayout bottomSheet = view.findViewById(R.id.bottom_sheet_progress);
        if (sharedPref.getIsDarkTheme()) {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_dark));
        }
        else {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_default));
        }


        // The file comes from Glide's download path, and its bytes are copied into the app's
        // pictures folder before sharing.
        loadWallpaper(() -> Glide.with(ActivityWallpaperDetail.this).download(Constant.wallpaperUrl.replace(" ","%20")).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<File> target, boolean isFirstResource) {
                mBottomSheetDialog.dismiss();
                showSnackBar(getString(R.string.msg_wallpaper_error));
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull File resource, @NonNull Object model, Target<File> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                try {
                    String extension;
                    if (Constant.mimeType.contains("image/gif") || Constant.mimeType.contains("image/GIF")) {
                        extension = "gif";
                    }
                    else if (Constant.mimeType.contains("image/png") || Constant.mimeType.contains("image/PNG")) {
                        extension = "png";
                    }
                    else {
                        extension = "jpg";
                    }
                    // create a file to write bitmap data
                    setAction(Tools.getBytesFromFile(resource),
                            Tools.createName(Constant.wallpaperName + "." + extension),
                            Constant.SHARE);

                    mBottomSheetDialog.dismiss();

                } catch (IOException e) {
                    e.printStackTrace();
                    showSnackBar(getString(R.string.msg_wallpaper_error));
                    mBottomSheetDialog.dismiss();
                }

                return true;
            }
        }).submit(), () -> mBottomSheetDialog.dismiss());

        if (sharedPref.getIsEnableRtlMode()) {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDarkRtl);
            }
            else {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLightRtl);
            }
        } else {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDark);
            }
            else {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLight);
            }
        }
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    /**
     * Offers a rewarded ad for a locked image; watching it dismisses this sheet first, and the
     * outcome callbacks resume the action held in actionType.
     */
    private void showRewardedDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_rewarded, null);
        FrameLayout bottomSheet = view.findViewById(R.id.bottom_sheet_rewarded);
        view.findViewById(R.id.btn_watch_ad).setOnClickListener(view12 -> {
            mBottomSheetDialog.dismiss();

            adsManager.showRewardedAd(() -> {

                        // Stores the reward by wallpaper id so later taps on this image skip the
                        // ad.
                        Constant.isRewarded = true;
                        db.addRewarded(System.currentTimeMillis(),
                                Constant.wallpaperId);
                    },
                    () -> {

                        if (Constant.isRewarded) {
                            switch (actionType) {
                                // Unlike the onCreate callback, the default here opens the apply
                                // sheet without a new loadWallpaper, so it uses whatever
                                // Constant.mimeType the last probe left.
                                default:
                                    showApplyWallpaperDialog();
                                    break;
                                case Constant.DOWNLOAD:
                                    downloadWallpaper();
                                    break;
                                case Constant.SHARE:
                                    shareWallpaper();
                                    break;
                            }
                            Constant.isRewarded = false;
                        }
                    },
                    () -> showSnackBar(getString(R.string.msg_rewarded_error)));
        });

        // The listener reads mBottomSheetDialog when clicked, after it has been assigned further
        // down.
        view.findViewById(R.id.btn_later).setOnClickListener(view12 -> mBottomSheetDialog.dismiss());

        if (sharedPref.getIsDarkTheme()) {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_dark));
        }
        else {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_default));
        }
        if (sharedPref.getIsEnableRtlMode()) {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDarkRtl);
            }
            else {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLightRtl);
            }
        } else {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDark);
            }
            else {
                mBottomSheetDialog = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLight);
            }
        }
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    /**
     * Builds the apply sheet from the last probed type: GIFs get only the live-wallpaper section,
     * other images the static options. Home and lock choices exist from Android 7.0 on; below that
     * only the "both" path remains, with its label changed to match.
     */
    private void showApplyWallpaperDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_set_wallpaper, null);

        if (sharedPref.getIsEnableRtlMode()) {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialogApply = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDarkRtl);
            }
            else {
                mBottomSheetDialogApply = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLightRtl);
            }
        } else {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetDialogApply = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDark);
            }
            else {
                mBottomSheetDialogApply = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLight);
            }
        }
        mBottomSheetDialogApply.setContentView(view);

        FrameLayout bottomSheet = view.findViewById(R.id.bottom_sheet_set_wallpaper);

        LinearLayout lytSetWallpaper = view.findViewById(R.id.lyt_set_wallpaper);
        LinearLayout lytSetLiveWallpaper = view.findViewById(R.id.lyt_set_live_wallpaper);

        // Matches both lower- and upper-case GIF types; an empty type counts as a static image.
        if (Constant.mimeType.contains("image/gif") || Constant.mimeType.contains("image/GIF")) {
            lytSetWallpaper.setVisibility(View.GONE);
            lytSetLiveWallpaper.setVisibility(View.VISIBLE);
        } else {
            lytSetWallpaper.setVisibility(View.VISIBLE);
            lytSetLiveWallpaper.setVisibility(View.GONE);
        }

        LinearLayout btnSetHomeScreen = view.findViewById(R.id.btn_set_home_screen);
        LinearLayout btnSetLockScreen = view.findViewById(R.id.btn_set_lock_screen);
        LinearLayout btnSetBothScreen = view.findViewById(R.id.btn_set_both);
        LinearLayout btnSetWith = view.findViewById(R.id.btn_set_with);
        // Hidden unconditionally, so the "set with" option is reached only by the pending-action
        // resume below.
        btnSetWith.setVisibility(View.GONE);
        LinearLayout btnSetCrop = view.findViewById(R.id.btn_set_crop);
        LinearLayout btnLiveWallpaper = view.findViewById(R.id.btn_set_live);
        LinearLayout btnSaveWallpaper = view.findViewById(R.id.btn_set_save);

        ImageView imgHome = view.findViewById(R.id.img_set_home_screen);
        ImageView imgLock = view.findViewById(R.id.img_set_lock_screen);
        ImageView imgBothScreen = view.findViewById(R.id.img_set_both);
        ImageView imgSetWith = view.findViewById(R.id.img_set_with);
        ImageView imgSetCrop = view.findViewById(R.id.img_set_crop);
        ImageView imgSetLive = view.findViewById(R.id.img_set_live);
        ImageView imgSetSave = view.findViewById(R.id.img_set_save);
        TextView txtSetWallpaper = view.findViewById(R.id.txt_set_wallpaper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtSetWallpaper.setText(getString(R.string.txt_set_both_screen));
        } else {
            txtSetWallpaper.setText(getString(R.string.txt_set_wallpaper));
        }
        if (sharedPref.getIsDarkTheme()) {
            imgHome.setColorFilter(getResources().getColor(R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            imgLock.setColorFilter(getResources().getColor(R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            imgBothScreen.setColorFilter(getResources().getColor(R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            imgSetWith.setColorFilter(getResources().getColor(R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            imgSetCrop.setColorFilter(getResources().getColor(R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            imgSetLive.setColorFilter(getResources().getColor(R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            imgSetSave.setColorFilter(getResources().getColor(R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);

        } else {
            imgHome.setColorFilter(getResources().getColor(R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            imgLock.setColorFilter(getResources().getColor(R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            imgBothScreen.setColorFilter(getResources().getColor(R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            imgSetWith.setColorFilter(getResources().getColor(R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            imgSetCrop.setColorFilter(getResources().getColor(R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            imgSetLive.setColorFilter(getResources().getColor(R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            imgSetSave.setColorFilter(getResources().getColor(R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each static choice records its target, shows a progress sheet that starts
            // SetWallpaperAsyncTask after 100 ms, and closes the apply sheet.
            btnSetHomeScreen.setOnClickListener(view1 -> {
                actionType = Constant.HOME_SCREEN;
                showProgress(() -> new SetWallpaperAsyncTask().execute());
                mBottomSheetDialogApply.dismiss();
            });

            btnSetLockScreen.setOnClickListener(view1 -> {
                actionType = Constant.LOCK_SCREEN;
                showProgress(() -> new SetWallpaperAsyncTask().execute());
                mBottomSheetDialogApply.dismiss();
            });
        } else {
            btnSetHomeScreen.setVisibility(View.GONE);
            btnSetLockScreen.setVisibility(View.GONE);
        }

        btnSetBothScreen.setOnClickListener(view1 -> {
            actionType = Constant.BOTH;
            showProgress(() -> new SetWallpaperAsyncTask().execute());
            mBottomSheetDialogApply.dismiss();
        });

        btnSetWith.setOnClickListener(view1 -> {
            // When permission is missing the sheet closes with SET_WITH pending; granting it later
            // leads back here through setWallpaper, and the resume check below runs it.
            if (!verifyPermissions()) {
                actionType = Constant.SET_WITH;
                mBottomSheetDialogApply.dismiss();
            } else {
                actionType = Constant.SET_WITH;
                setAsWallpaper(view);
            }
        });

        // Cropping writes no file here, so no permission is checked.
        btnSetCrop.setOnClickListener(view1 -> {
                    actionType = Constant.SET_CROP;
                    setAsWallpaper(view);
                }
        );

        btnLiveWallpaper.setOnClickListener(view1 -> {
            if (!verifyPermissions()) {
                actionType = Constant.SET_LIVE;
                mBottomSheetDialogApply.dismiss();
            } else {
                actionType = Constant.SET_LIVE;
                setAsWallpaper(view);
            }
        });

        // Records DOWNLOAD and closes the sheet on both branches, so the download resumes after a
        // grant or runs at once.
        btnSaveWallpaper.setOnClickListener(view1 -> {
            if (!verifyPermissions()) {
                actionType = Constant.DOWNLOAD;
                mBottomSheetDialogApply.dismiss();
            } else {
                actionType = Constant.DOWNLOAD;
                downloadWallpaper();
                mBottomSheetDialogApply.dismiss();
            }
        });
        // Resumes an action left pending by the permission flow; the 10 ms post runs after show()
        // below, once this method has returned.
        if (actionType.equals(Constant.SET_WITH) || actionType.equals(Constant.SET_LIVE)) {
            Tools.postDelayed(() -> setAsWallpaper(view), 10);
        } else if (actionType.equals(Constant.DOWNLOAD)) {
            Tools.postDelayed(this::downloadWallpaper, 10);
        }
        if (sharedPref.getIsDarkTheme()) {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_dark));
        }
        else {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_default));
        }
        mBottomSheetDialogApply.show();
    }

    /**
     * Runs inside the apply sheet: the option list is replaced by a progress view and the sheet is
     * made non-cancelable until the chosen action dismisses it.
     */
    private void setAsWallpaper(View view) {
        LinearLayout lytAction = view.findViewById(R.id.lyt_set_action);
        LinearLayout lytProgress = view.findViewById(R.id.lyt_progress);
        lytAction.setVisibility(View.GONE);
        lytProgress.setVisibility(View.VISIBLE);
        mBottomSheetDialogApply.setCancelable(false);

        switch (actionType) {
            case Constant.HOME_SCREEN:
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint applies the whole bitmap, true allows it in backups,
                        // and FLAG_SYSTEM limits it to the home screen.
                        wallpaperManager.setBitmap(Constant.bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        showSnackBar(getString(R.string.msg_wallpaper_success));
                        mBottomSheetDialogApply.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showSnackBar(getString(R.string.msg_wallpaper_failed));
                }
                break;
            case Constant.LOCK_SCREEN:
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // FLAG_LOCK applies the bitmap to the lock screen only.
                        wallpaperManager.setBitmap(Constant.bitmap, null, true, WallpaperManager.FLAG_LOCK);
                        showSnackBar(getString(R.string.msg_wallpaper_success));
                        mBottomSheetDialogApply.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showSnackBar(getString(R.string.msg_wallpaper_failed));
                }
                break;

            case Constant.BOTH:
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    // The one-argument form sets the system wallpaper, covering both home and lock
                    // screens from Android 7.0 on.
                    wallpaperManager.setBitmap(Constant.bitmap);
                    showSnackBar(getString(R.string.msg_wallpaper_success));
                    mBottomSheetDialogApply.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                    showSnackBar(getString(R.string.msg_wallpaper_failed));
                }
                break;

            case Constant.SET_LIVE:
            case Constant.SET_WITH:
                // Downloads the full file through Glide, copies it into the app folder and lets
                // setAction open the live wallpaper picker or the "set as" chooser; actionType is
                // read when the download completes, not when it starts.
                Glide.with(ActivityWallpaperDetail.this).download(Constant.wallpaperUrl.replace(" ","%20")).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<File> target, boolean isFirstResource) {
                        mBottomSheetDialogApply.dismiss();
                        showSnackBar(getString(R.string.msg_wallpaper_failed));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull File resource, @NonNull Object model, Target<File> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        try {
                            String extension;
                            if (Constant.mimeType.contains("image/gif") || Constant.mimeType.contains("image/GIF")) {
                                extension = "gif";
                            }
                            else if (Constant.mimeType.contains("image/png") || Constant.mimeType.contains("image/PNG")) {
                                extension = "png";
                            }
                            else {
                                extension = "jpg";
                            }
                            // create a file to write bitmap data
                            setAction(Tools.getBytesFromFile(resource),
                                    Tools.createName(Constant.wallpaperName + "." + extension),
                                    actionType);

                            mBottomSheetDialogApply.dismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mBottomSheetDialogApply.dismiss();
                            showSnackBar(getString(R.string.msg_wallpaper_failed));
                        }

                        return true;
                    }
                }).submit();
                break;

            // Hands only the URL to the crop screen, which does its own loading.
            case Constant.SET_CROP:
                Intent intent = new Intent(getApplicationContext(), ActivityCropWallpaper.class);
                intent.putExtra("image_url", Constant.wallpaperUrl);
                startActivity(intent);
                mBottomSheetDialogApply.dismiss();
                break;


        }
    }

    /**
     * Applies Constant.bitmap to the screen picked in actionType, outside setAsWallpaper, and
     * reports the outcome through the outer isSuccess field.
     */
    public class SetWallpaperAsyncTask extends AsyncTaskExecutor<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void param) {

            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(ActivityWallpaperDetail.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // HOME_SCREEN uses FLAG_SYSTEM, LOCK_SCREEN uses FLAG_LOCK, and any other
                    // value, BOTH included, uses the one-argument call for both screens.
                    if (actionType.equals(Constant.HOME_SCREEN)) {
                        wallpaperManager.setBitmap(Constant.bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    } else if (actionType.equals(Constant.LOCK_SCREEN)) {
                        wallpaperManager.setBitmap(Constant.bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        wallpaperManager.setBitmap(Constant.bitmap);
                    }
                    ActivityWallpaperDetail.this.isSuccess = true;
                } else {
                    // Below Android 7.0 "both" is the only option that the apply sheet offers.
                    wallpaperManager.setBitmap(Constant.bitmap);
                    ActivityWallpaperDetail.this.isSuccess = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
                ActivityWallpaperDetail.this.isSuccess = false;
            }
            // Returns its Void argument, so onPostExecute reads the outcome from isSuccess
            // instead.
            return param;
        }

        @Override
        protected void onPostExecute(Void voidParam) {
            if (ActivityWallpaperDetail.this.isSuccess) {
                showSnackBar(getString(R.string.msg_wallpaper_success));
            } else {
                showSnackBar(getString(R.string.msg_wallpaper_failed));
            }
            // Closes the sheet that showProgress stored before scheduling this task.
            mBottomSheetProgress.dismiss();
        }
    }



    /**
     * The field is assigned and the sheet shown before the posted work starts 100 ms later, so the
     * task's onPostExecute always finds this sheet to dismiss.
     */
    private void showProgress(OnCompleteListener onCompleteListener) {
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        FrameLayout bottomSheet = view.findViewById(R.id.bottom_sheet_progress);

        if (sharedPref.getIsEnableRtlMode()) {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetProgress = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDarkRtl);
            }
            else {
                mBottomSheetProgress = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLightRtl);
            }
        } else {
            if (sharedPref.getIsDarkTheme()) {
                mBottomSheetProgress = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogDark);
            }
            else {
                mBottomSheetProgress = new BottomSheetDialog(ActivityWallpaperDetail.this, R.style.SheetDialogLight);
            }
        }
        mBottomSheetProgress.setContentView(view);


        if (sharedPref.getIsDarkTheme()) {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_dark));
        }
        else {
            bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_sheet_default));
        }

        Tools.postDelayed(onCompleteListener, 100);
        mBottomSheetProgress.show();
    }

    /**
     * This writes the bytes to the app's folder and asks the media scanner to index the file. Then
     * it shares the file, starts the live wallpaper picker or opens a "set as" chooser, depending
     * on mode. It returns whether the file was written.
     */
    public boolean setAction(byte[] mImageBytes, String mFileName, String mode) {
        try {
            File dir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android 11 files go to Pictures/<app name>; earlier versions use an <app
                // name> folder at the storage root.
                dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getString(R.string.app_name));
            } else {
                dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
            }


            boolean success = true;

            // success stays true when the folder already exists, so the method returns false only
            // when mkdirs fails or an exception is caught.
            if (!dir.exists()) {
                success = dir.mkdirs();
            }
            if (success) {
                // save the image bytes to the new file
                File imageFile = new File(dir, mFileName);
                // An existing file with the same name is overwritten; a write failure throws into
                // the outer catch and returns false.
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    fos.write(mImageBytes);
                    fos.flush();
                }
                // Asks the media scanner to index the new file so gallery apps can list it.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(imageFile);
                mediaScanIntent.setData(contentUri);
                ActivityWallpaperDetail.this.sendBroadcast(mediaScanIntent);


                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                switch (mode) {
                    case Constant.SHARE:
                        // Shares the file with a text line that ends in the app's store link.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                getResources().getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=com.briterix.hdwallpaper001");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imageFile.getAbsolutePath()));
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                        break;

                    // Nothing follows for a save; writing and scanning were the whole job.
                    case Constant.DOWNLOAD:
                        break;

                    case Constant.SET_LIVE:
                        actionType = "";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Stores the folder and file name in Constant and SharedPref so the
                            // GIF can be located later, clears the current wallpaper, ignoring a
                            // failure, and opens the system live-wallpaper screen for
                            // SetGIFAsWallpaperService.
                            Constant.gifPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getString(R.string.app_name);
                        } else {
                            Constant.gifPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                        }
                        Constant.gifName = imageFile.getName();
                        sharedPref.saveGif(Constant.gifPath, Constant.gifName);
                        try {
                            WallpaperManager.getInstance(this).clear();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(this, SetGIFAsWallpaperService.class));
                        startActivity(intent);
                        break;

                    case Constant.SET_WITH:
                        actionType = "";
                        // ACTION_ATTACH_DATA with an image type lets the user pick any installed
                        // app that accepts "set as" for images.
                        Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        wallpaperIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        wallpaperIntent.setDataAndType(Uri.parse("file://" + imageFile.getAbsolutePath()), "image/*");
                        wallpaperIntent.putExtra("mimeType", "image/*");
                        startActivity(Intent.createChooser(wallpaperIntent, "Set as:"));
                        break;
                }

            } else {
                showSnackBar(getString(R.string.msg_wallpaper_error));
            }
            return success;
        } catch (Exception e) {
            showSnackBar(getString(R.string.msg_wallpaper_error));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rechecks the database for the id and picks the filled or outline heart to match.
     */
    private void favToggle(int wallpaperId) {
        isFavorite = db.getFavorite(wallpaperId) != null;
        if (isFavorite) {
            btnFavorite.setImageResource(R.drawable.ic_menu_favorite);
        } else {
            btnFavorite.setImageResource(R.drawable.ic_menu_favorite_outline);
        }
    }

    /**
     * Shows the open lock when a reward row exists for the id, the closed lock otherwise.
     */
    private void rewardedToggle(int wallpaperId) {
        if (db.getRewarded(wallpaperId) != null) {
            btnLock.setImageResource(R.drawable.ic_lock_open);
        } else {
            btnLock.setImageResource(R.drawable.ic_lock);
        }
    }

    /**
     * Anchored on the coordinator layout so the snackbar sits above the bottom bar.
     */
    private void showSnackBar(String msg) {
        Snackbar.make(parentView, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Loads the page's image again, blurs it and shows it behind the pager; a result that arrives
     * after the user has moved to another page is ignored.
     */
    private void setImgBlurryBackground(String url) {
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(url.replace(" ","%20"))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!url.equals(wallpaperUrl)) return;
                        Constant.bitmap = resource;
                        // Apply blur effect using the Tools class
                        Bitmap blurredBitmap = Tools.blurImage(ActivityWallpaperDetail.this, resource);
                        imgBlurryBackground.setImageBitmap(blurredBitmap); // Set blurred bitmap to the ImageView
                    }
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
        // The fade from 60% to full opacity over one second starts at once on the image already
        // shown, before the new blurred bitmap arrives.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imgBlurryBackground, View.ALPHA, 0.6f, 1f);
        alpha.setDuration(1000).start();
    }

}
