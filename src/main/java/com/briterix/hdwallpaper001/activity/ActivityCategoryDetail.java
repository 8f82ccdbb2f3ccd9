/*
 * Shows the posts of one label, named by the intent's slug extra, as a paged list fetched from the
 * REST API that SharedPref selects. requestAction fetches one page: on success it appends the
 * posts to AdapterPostJetpack, and on failure it passes the page number to onFailRequest, which
 * keeps it in failedPage for the retry button. onCreate, the adapter's load-more callback and the
 * pull-to-refresh listener all go through requestAction. postTotal, set from each reply's found
 * count, decides whether another page exists. callbackCall holds the latest request so that a
 * refresh or onDestroy can cancel it.
 */
package com.briterix.hdwallpaper001.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.callback.CallbackPost;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.helper.AdsManager;
import com.briterix.hdwallpaper001.helper.Constant;
import com.briterix.hdwallpaper001.helper.Tools;
import com.briterix.hdwallpaper001.provider.jetpack.adapters.AdapterPostJetpack;
import com.briterix.hdwallpaper001.rest.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The posts of one label (jetpack provider), paged like the home list; a post opens its grid.
 */
public class ActivityCategoryDetail extends AppCompatActivity {

    SharedPref sharedPref;
    AdsPref adsPref;
    AdsManager adsManager;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    AdapterPostJetpack adapterPostJetpack;
    /**
     * The request started last; refresh and onDestroy cancel it, and onFailure ignores a cancelled
     * call.
     */
    Call<CallbackPost> callbackCall;
    String slug;
    /**
     * The server's post count for the label, from the last reply; hasMore compares it with the
     * rows loaded.
     */
    private int postTotal = 0;
    /**
     * The page whose request failed last; the retry button asks for it again.
     */
    private int failedPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_category_detail);
        Tools.setNavigation(this);
        sharedPref = new SharedPref(this);
        adsPref = new AdsPref(this);
        // slug picks the label in getPostsByCategory, while the name extra only titles the
        // toolbar.
        slug = getIntent().getStringExtra(Constant.EXTRA_SLUG);
        Tools.setupToolbar(this, findViewById(R.id.appbar_layout), findViewById(R.id.toolbar), getIntent().getStringExtra(Constant.EXTRA_NAME), true);

        adsManager = new AdsManager(this);
        adsManager.loadBannerAd(adsPref.getIsBannerCategoryDetails());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapterPostJetpack = new AdapterPostJetpack(this, recyclerView, new ArrayList<>(), "ActivityCategoryDetail");
        recyclerView.setAdapter(adapterPostJetpack);
        // current_page counts the full pages loaded. With 10 posts per page and 20 loaded it is 2,
        // and page 3 is requested only if postTotal is above 20. A short last page gives 0, which
        // hasMore refuses, so the footer is cleared and paging stops.
        adapterPostJetpack.setOnLoadMoreListener(current_page -> {
            if (adapterPostJetpack.hasMore(postTotal, current_page)) {
                requestAction(current_page + 1);
            } else {
                adapterPostJetpack.setLoaded();
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_light_primary);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The running request is cancelled before the list is emptied, so its reply does not
            // land in the fresh list.
            if (callbackCall != null && callbackCall.isExecuted()) callbackCall.cancel();
            adapterPostJetpack.resetListData();
            requestAction(1);
        });
        findViewById(R.id.failed_retry).setOnClickListener(view -> requestAction(failedPage));
        requestAction(1);
    }

    private void requestAction(int page_no) {
        showView(R.id.lyt_failed, false);
        showView(R.id.lyt_no_item, false);
        // Page 1 shows the swipe spinner; later pages add the adapter's loading footer row
        // instead.
        if (page_no == 1) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            adapterPostJetpack.setLoading();
        }
        // The API is built anew for each request from the provider and site URL that SharedPref
        // holds at that moment.
        callbackCall = RestAdapter.createAPI(sharedPref.getRestApiProvider(), sharedPref.getSiteUrl()).getPostsByCategory(page_no, sharedPref.getPostsPerPage(), slug);
        callbackCall.enqueue(new Callback<CallbackPost>() {
            @Override
            public void onResponse(@NonNull Call<CallbackPost> call, @NonNull Response<CallbackPost> response) {
                // A null body, as Retrofit gives for a non-2xx status, counts as a failure of this
                // page.
                CallbackPost resp = response.body();
                swipeRefreshLayout.setRefreshing(false);
                if (resp != null) {
                    postTotal = resp.found;
                    adapterPostJetpack.insertData(resp.posts);
                    // This is checked after inserting, so the message shows only when no posts are
                    // loaded at all; an empty page adds no ad row, so the count stays 0.
                    if (adapterPostJetpack.getItemCount() == 0) {
                        ((TextView) findViewById(R.id.no_item_message)).setText(R.string.no_post_category_found);
                        showView(R.id.lyt_no_item, true);
                    }
                } else {
                    onFailRequest(page_no);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CallbackPost> call, @NonNull Throwable t) {
                // A call cancelled by refresh or onDestroy is not an error and leaves the views
                // alone.
                if (!call.isCanceled()) onFailRequest(page_no);
            }
        });
    }

    /**
     * Clears both the footer and the spinner, since either one may be showing, depending on the
     * page.
     */
    private void onFailRequest(int page_no) {
        failedPage = page_no;
        adapterPostJetpack.setLoaded();
        swipeRefreshLayout.setRefreshing(false);
        ((TextView) findViewById(R.id.failed_message)).setText(R.string.failed_text);
        showView(R.id.lyt_failed, true);
    }

    /**
     * The failed and no-item views take the list's place while they show.
     */
    private void showView(int viewId, boolean show) {
        findViewById(viewId).setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsManager.resumeBannerAd(adsPref.getIsBannerCategoryDetails());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancelling, the reply arrives as a cancelled failure, which the callback ignores,
        // so no views of the finished screen are touched.
        if (callbackCall != null && callbackCall.isExecuted()) callbackCall.cancel();
        adsManager.destroyBannerAd();
    }
}
