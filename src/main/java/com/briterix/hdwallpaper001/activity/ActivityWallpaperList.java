/*
 * Shows the wallpapers inside one post as a staggered grid whose column count (2, 3 or 4) is
 * stored in SharedPref and cycled by a toolbar button. The post arrives either as intent extras
 * or, when opened from a notification, by fetching it by id through a Retrofit call whose API
 * depends on the configured REST provider. Either way loadData is the single entry that parses the
 * post's HTML with Jsoup and feeds each img element to the adapter. Shimmer placeholders cover the
 * content while data is pending, and banner and interstitial ads are loaded, resumed and destroyed
 * around navigation.
 */
package com.briterix.hdwallpaper001.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.adapter.AdapterWallpaper;
import com.briterix.hdwallpaper001.callback.CallbackPostDetails;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.helper.AdsManager;
import com.briterix.hdwallpaper001.helper.Constant;
import com.briterix.hdwallpaper001.helper.ItemOffsetDecoration;
import com.briterix.hdwallpaper001.helper.Tools;
import com.briterix.hdwallpaper001.provider.wp.v2.models.Post;
import com.briterix.hdwallpaper001.rest.RestAdapter;
import com.google.android.material.appbar.AppBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWallpaperList extends AppCompatActivity {

    CoordinatorLayout parentView;
    LinearLayout lytContent;
    ShimmerFrameLayout lytShimmer;

    /**
     * Container for the rectangle shimmer placeholders; initView shows it and hides the square
     * one, so the grid variants inside it are what the user sees.
     */
    RelativeLayout lyt_shimmer_rectangle;
    View shimmer_wallpaper_grid2_rectangle;
    View shimmer_wallpaper_grid3_rectangle;
    View shimmer_wallpaper_grid4_rectangle;

    RelativeLayout lyt_shimmer_square;
    View shimmer_wallpaper_grid2_square;
    View shimmer_wallpaper_grid3_square;
    View shimmer_wallpaper_grid4_square;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Tools tools;
    SharedPref sharedPref;
    AdsManager adsManager;
    AdsPref adsPref;
    String restApiProvider;
    OnBackPressedDispatcher onBackPressedDispatcher;
    ImageButton btnChangeViewType;
    ImageButton btnSearch;
    String id;
    String title;
    String category;
    String published;
    String content;
    public static final String TAG = "ActivityWallpaperList";
    /**
     * Static, so it holds the id of the most recently opened list for any code that reads it after
     * this activity; stored as text even when it came from an int notification id.
     */
    public static String wallpaperId;

    /**
     * Both calls stay null until requestPostData picks one by provider, and onDestroy cancels
     * whichever was started.
     */
    Call<Post> callbackCall = null;
    Call<CallbackPostDetails> callbackCallJetpack = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the chosen theme applies when the layout is inflated.
        Tools.getTheme(this);
        setContentView(R.layout.activity_wallpaper_list);
        Tools.setNavigation(ActivityWallpaperList.this);
        tools = new Tools(this);

        sharedPref = new SharedPref(ActivityWallpaperList.this);
        adsPref = new AdsPref(ActivityWallpaperList.this);

        // Initialize AdsManager and load ads
        adsManager = new AdsManager(ActivityWallpaperList.this);
        adsManager.loadBannerAd(adsPref.getIsBannerCategoryDetails());
        adsManager.loadInterstitialAd(adsPref.getIsInterstitialWallpaperList(), adsPref.getInterstitialAdInterval());

        restApiProvider = sharedPref.getRestApiProvider();

        // Must precede setupToolbar, which tints btnChangeViewType and btnSearch; those fields are
        // only assigned in initView.
        initView();

        setupToolbar();

        Intent intent = getIntent();
        if (intent != null) {
            // A notification only carries the post id, so the post is fetched and loadData runs
            // later from the network callback; otherwise every field is already in the extras and
            // loadData runs at once.
            if (intent.hasExtra(Constant.EXTRA_NOTIFICATION_ID)) {
                int postID = getIntent().getIntExtra(Constant.EXTRA_NOTIFICATION_ID, 0);  // get data from notification
                // The id is assigned after the request is queued; the callback cannot run before
                // onCreate returns because Retrofit delivers it on the main thread.
                requestPostData(postID);
                wallpaperId = String.valueOf(postID);
            } else {
                displayData();  // method display actual data
                id = intent.getStringExtra(Constant.EXTRA_ID);
                title = intent.getStringExtra(Constant.EXTRA_TITLE);
                category = intent.getStringExtra(Constant.EXTRA_CATEGORY);
                content = intent.getStringExtra(Constant.EXTRA_CONTENT);
                published = intent.getStringExtra(Constant.EXTRA_PUBLISHED);
                loadData(id, title, category, content, published);  // method display content data
                wallpaperId = id;
            }
        }

        handleOnBackPressed();
    }

    /**
     * Registers an enabled callback, so system back and the toolbar home button (routed through
     * the same dispatcher) both destroy the banner before finishing.
     */
    public void handleOnBackPressed() {
        onBackPressedDispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                adsManager.destroyBannerAd();
                finish();
            }
        };
        onBackPressedDispatcher.addCallback(ActivityWallpaperList.this, onBackPressedCallback);
    }

    public void setupToolbar() {
        AppBarLayout appBarLayout = findViewById(R.id.appbar_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);

        Tools.setupToolbar(this, appBarLayout, toolbar, "", true);

        // SRC_IN replaces each icon's colour with the theme colour while keeping its alpha shape.
        if (sharedPref.getIsDarkTheme()) {
            btnChangeViewType.setColorFilter(ContextCompat.getColor(ActivityWallpaperList.this, R.color.color_dark_icon),
                    PorterDuff.Mode.SRC_IN);
            btnSearch.setColorFilter(ContextCompat.getColor(ActivityWallpaperList.this, R.color.color_dark_icon),
                    PorterDuff.Mode.SRC_IN);

        } else {
            btnChangeViewType.setColorFilter(ContextCompat.getColor(ActivityWallpaperList.this, R.color.color_light_icon),
                    PorterDuff.Mode.SRC_IN);
            btnSearch.setColorFilter(ContextCompat.getColor(ActivityWallpaperList.this, R.color.color_light_icon),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    private void initView() {

        parentView = findViewById(R.id.parent_view);
        lytContent = findViewById(R.id.lyt_content);
        lytShimmer = findViewById(R.id.shimmer_view_container);

        lyt_shimmer_rectangle = findViewById(R.id.lyt_shimmer_rectangle);
        shimmer_wallpaper_grid2_rectangle = findViewById(R.id.shimmer_wallpaper_grid2_rectangle);
        shimmer_wallpaper_grid3_rectangle = findViewById(R.id.shimmer_wallpaper_grid3_rectangle);
        shimmer_wallpaper_grid4_rectangle = findViewById(R.id.shimmer_wallpaper_grid4_rectangle);

        lyt_shimmer_square = findViewById(R.id.lyt_shimmer_square);
        shimmer_wallpaper_grid2_square = findViewById(R.id.shimmer_wallpaper_grid2_square);
        shimmer_wallpaper_grid3_square = findViewById(R.id.shimmer_wallpaper_grid3_square);
        shimmer_wallpaper_grid4_square = findViewById(R.id.shimmer_wallpaper_grid4_square);

        lyt_shimmer_rectangle.setVisibility(View.VISIBLE);
        lyt_shimmer_square.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.recycler_view);
        btnChangeViewType = findViewById(R.id.btn_change_view_type);
        btnSearch = findViewById(R.id.btn_search);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_light_primary);
        // Pull-to-refresh does not refetch anything: it shows the shimmer for 1000 ms and then
        // restores the content. INVISIBLE keeps the content's layout space during that time,
        // unlike GONE in swipeProgress.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            lytShimmer.startShimmer();
            lytShimmer.setVisibility(View.VISIBLE);
            lytContent.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {
                lytShimmer.stopShimmer();
                lytShimmer.setVisibility(View.GONE);
                lytContent.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }, 1000);
        });
    }

    /**
     * Chooses the endpoint from restApiProvider, read once in onCreate, while createAPI reads the
     * provider again from SharedPref. Only a non-null body dismisses the shimmer and reaches
     * loadData.
     */
    private void requestPostData(int postId) {
        if (restApiProvider.equals(Constant.JETPACK)) {
            callbackCallJetpack = RestAdapter.createAPI(sharedPref.getRestApiProvider(), sharedPref.getSiteUrl()).getPostDetail(postId);
            callbackCallJetpack.enqueue(new Callback<CallbackPostDetails>() {
                @Override
                public void onResponse(Call<CallbackPostDetails> call, Response<CallbackPostDetails> response) {
                    CallbackPostDetails resp = response.body();
                    if (resp != null) {
                        swipeProgress(false);
                        // Jetpack responses give categories as a value converted with
                        // String.valueOf, while the WordPress v2 branch below passes an empty
                        // category.
                        loadData(String.valueOf(resp.ID), resp.title, String.valueOf(resp.categories), resp.content, resp.date);
                    }
                }

                @Override
                public void onFailure(Call<CallbackPostDetails> call, Throwable t) {
                    if (!call.isCanceled()) {
                    }
                }
            });
        } else {
            callbackCall = RestAdapter.createAPI(sharedPref.getRestApiProvider(), sharedPref.getSiteUrl()).getPostDetail(postId, true);
            callbackCall.enqueue(new Callback<Post>() {
                @Override
                public void onResponse(Call<Post> call, Response<Post> response) {
                    Post resp = response.body();
                    if (resp != null) {
                        swipeProgress(false);
                        // WordPress v2 posts wrap title and content in objects, so the HTML is
                        // taken from their rendered fields.
                        loadData(String.valueOf(resp.id), resp.title.rendered, "", resp.content.rendered, resp.date);
                    }
                }

                @Override
                public void onFailure(Call<Post> call, Throwable t) {
                    if (!call.isCanceled()) {
                    }
                }
            });
        }
    }

    /**
     * Shows the loading state for a fixed 1000 ms even though the extras are already present, so
     * both entry paths start with the shimmer.
     */
    private void displayData() {
        swipeProgress(true);
        new Handler().postDelayed(() -> swipeProgress(false), 1000);
    }

    private void loadData(String id, String title, String category, String content, String published) {
        // kept for the image click, also when the post was fetched by its id
        this.id = id;
        this.title = title;
        this.category = category;
        this.content = content;
        this.published = published;

        TextView actionTitle = findViewById(R.id.toolbar_title);
        actionTitle.setText(title);

        // Every img tag in the post HTML becomes one grid item; content with no images gives an
        // empty grid.
        Document document = Jsoup.parse(content);
        Elements element = document.select("img");

        // The icon shows the layout the next tap switches to: 2 columns shows grid_3, 3 shows
        // grid_4, 4 shows grid_2, and any other stored value shows grid_4.
        if (sharedPref.getSpanCount() == Constant.WALLPAPER_2_COLUMNS) {
            btnChangeViewType.setImageResource(R.drawable.ic_grid_3);
        } else if (sharedPref.getSpanCount() == Constant.WALLPAPER_3_COLUMNS) {
            btnChangeViewType.setImageResource(R.drawable.ic_grid_4);
        } else if (sharedPref.getSpanCount() == Constant.WALLPAPER_4_COLUMNS) {
            btnChangeViewType.setImageResource(R.drawable.ic_grid_2);
        } else {
            btnChangeViewType.setImageResource(R.drawable.ic_grid_4);
        }

        initShimmerLayout(sharedPref.getSpanCount());
        // The switch runs 300 ms after the tap. It cycles 2 to 3 to 4 to 2, and any other stored
        // value goes to 4; e.g. from 3 columns it sets 4 columns, display position 2, the grid_2
        // icon and the 4-column shimmer.
        btnChangeViewType.setOnClickListener(view -> new Handler().postDelayed(() -> {

            if (sharedPref.getSpanCount() == Constant.WALLPAPER_2_COLUMNS) {
                // The new layout manager is built from the argument, so calling it before
                // setSpanCount is fine.
                onSpanCountChanged(Constant.WALLPAPER_3_COLUMNS);
                sharedPref.setSpanCount(Constant.WALLPAPER_3_COLUMNS);
                // Positions 0, 1 and 2 correspond to 2, 3 and 4 columns in every branch.
                sharedPref.updateDisplayWallpaperPosition(1);
                btnChangeViewType.setImageResource(R.drawable.ic_grid_4);
                shimmerVisibility(0, 1, 0);

            } else if (sharedPref.getSpanCount() == Constant.WALLPAPER_3_COLUMNS) {
                onSpanCountChanged(Constant.WALLPAPER_4_COLUMNS);
                sharedPref.setSpanCount(Constant.WALLPAPER_4_COLUMNS);
                sharedPref.updateDisplayWallpaperPosition(2);
                btnChangeViewType.setImageResource(R.drawable.ic_grid_2);
                shimmerVisibility(0, 0, 1);

            } else if (sharedPref.getSpanCount() == Constant.WALLPAPER_4_COLUMNS) {
                onSpanCountChanged(Constant.WALLPAPER_2_COLUMNS);
                sharedPref.setSpanCount(Constant.WALLPAPER_2_COLUMNS);
                sharedPref.updateDisplayWallpaperPosition(0);
                btnChangeViewType.setImageResource(R.drawable.ic_grid_3);
                shimmerVisibility(1, 0, 0);

            } else {
                onSpanCountChanged(Constant.WALLPAPER_4_COLUMNS);
                sharedPref.setSpanCount(Constant.WALLPAPER_4_COLUMNS);
                sharedPref.updateDisplayWallpaperPosition(2);
                btnChangeViewType.setImageResource(R.drawable.ic_grid_2);
                shimmerVisibility(0, 0, 1);
            }
        }, 300));
        // Applies the stored count once on load; later changes come only from the button listener.
        onSpanCountChanged(sharedPref.getSpanCount());

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(ActivityWallpaperList.this, R.dimen.margin_small);
        // loadData runs once per onCreate path, so one spacing decoration is added here.
        recyclerView.addItemDecoration(itemDecoration);

        AdapterWallpaper mAdapter = new AdapterWallpaper(this, element);
        recyclerView.setAdapter(mAdapter);
        // The clicked list goes into the static Constant.wallpapers and Constant.position, which
        // the details screen is opened after; clearing first keeps items from an earlier list out.
        mAdapter.setOnItemClickListener((view, orgItem, position) -> {

            Constant.wallpapers.clear();
            Constant.wallpapers.addAll(orgItem);
            Constant.position = position;
            // The id, title, category and published passed here are the activity fields, which
            // loadData sets for the intent's post or the post fetched by its id.
            Tools.openActivityWallpaperDetails(this, id, title, category, content, published);
            // The interstitial and banner calls come after the details activity is started, so
            // they run while it is being launched.
            adsManager.showInterstitialAd();
            adsManager.destroyBannerAd();
        });

        btnSearch.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), ActivitySearch.class);
            startActivity(i);
            adsManager.destroyBannerAd();
        });
    }

    /**
     * Replaces the layout manager instead of changing its span count, so the grid is laid out
     * again from scratch.
     */
    private void onSpanCountChanged(int count) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Hiding takes effect immediately, while showing is posted to the refresh layout's queue so it
     * runs after the current pass, once the view is attached.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(false);
            lytContent.setVisibility(View.VISIBLE);
            lytShimmer.setVisibility(View.GONE);
            lytShimmer.stopShimmer();
            return;
        }

        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            // GONE here, unlike INVISIBLE in the pull-to-refresh listener, so the content takes no
            // space while the shimmer shows.
            lytContent.setVisibility(View.GONE);
            lytShimmer.setVisibility(View.VISIBLE);
            lytShimmer.startShimmer();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Shimmer layout
    private void initShimmerLayout(int spanCount) {
        if (spanCount == Constant.WALLPAPER_2_COLUMNS) {
            shimmerVisibility(1, 0, 0);
        } else if (spanCount == Constant.WALLPAPER_3_COLUMNS) {
            shimmerVisibility(0, 1, 0);
        } else if (spanCount == Constant.WALLPAPER_4_COLUMNS) {
            shimmerVisibility(0, 0, 1);
        } else {
            shimmerVisibility(0, 1, 0);
        }
    }

    /**
     * Each argument equal to 1 shows that grid's placeholder and any other value hides it. The
     * rectangle and square variants are set together so either container shows the matching set.
     */
    private void shimmerVisibility(int gridCount2, int gridCount3, int gridCount4) {

        if (gridCount2 == 1) {
            shimmer_wallpaper_grid2_rectangle.setVisibility(View.VISIBLE);
            shimmer_wallpaper_grid2_square.setVisibility(View.VISIBLE);
        } else {
            shimmer_wallpaper_grid2_rectangle.setVisibility(View.GONE);
            shimmer_wallpaper_grid2_square.setVisibility(View.GONE);
        }

        if (gridCount3 == 1) {
            shimmer_wallpaper_grid3_rectangle.setVisibility(View.VISIBLE);
            shimmer_wallpaper_grid3_square.setVisibility(View.VISIBLE);
        } else {
            shimmer_wallpaper_grid3_rectangle.setVisibility(View.GONE);
            shimmer_wallpaper_grid3_square.setVisibility(View.GONE);
        }

        if (gridCount4 == 1) {
            shimmer_wallpaper_grid4_rectangle.setVisibility(View.VISIBLE);
            shimmer_wallpaper_grid4_square.setVisibility(View.VISIBLE);
        } else {
            shimmer_wallpaper_grid4_rectangle.setVisibility(View.GONE);
            shimmer_wallpaper_grid4_square.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same preference flag as loadBannerAd in onCreate, so the banner is resumed only
        // when it was enabled for loading.
        adsManager.resumeBannerAd(adsPref.getIsBannerCategoryDetails());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adsManager.destroyBannerAd();
        // isExecuted is true once enqueue was called, so only a started request is cancelled, and
        // its callback then cannot call loadData on views of a destroyed activity.
        if (callbackCall != null && callbackCall.isExecuted()) callbackCall.cancel();
        if (callbackCallJetpack != null && callbackCallJetpack.isExecuted()) callbackCallJetpack.cancel();
    }
}
