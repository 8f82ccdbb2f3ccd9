/*
 * Shows a paged list of posts fetched from a site's REST API, in one of two modes chosen once from
 * the stored provider setting: the Jetpack provider, which adds a row of featured labels, or the
 * WordPress v2 provider. onCreateView reads preferences, binds the views, sets up the matching
 * adapter, inflates the shimmer placeholder and calls initFeaturedLabels, which starts the first
 * page load. requestAction resets or marks the loading state, then after a short delay
 * requestPostAPI enqueues a Retrofit call whose callback fills the adapter, updates postTotal and
 * appends a Wallpaper per post to the wallpapers list. The adapter's load-more listener,
 * pull-to-refresh and the retry button all re-enter through requestAction, share postTotal and
 * failedPage, and onDestroy cancels the running call.
 */
package com.briterix.hdwallpaper001.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.activity.ActivityCategoryDetail;
import com.briterix.hdwallpaper001.activity.MainActivity;
import com.briterix.hdwallpaper001.adapter.AdapterCategoryFeatured;
import com.briterix.hdwallpaper001.callback.CallbackPost;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.helper.Constant;
import com.briterix.hdwallpaper001.helper.Tools;
import com.briterix.hdwallpaper001.model.Wallpaper;
import com.briterix.hdwallpaper001.provider.jetpack.adapters.AdapterPostJetpack;
import com.briterix.hdwallpaper001.provider.wp.v2.adapters.AdapterPost;
import com.briterix.hdwallpaper001.provider.wp.v2.models.Post;
import com.briterix.hdwallpaper001.rest.RestAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Headers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPost extends Fragment {

    private static final String TAG = "FragmentPost";

    View rootView;
    Activity activity;
    RecyclerView recyclerViewLabel;

    /**
     * Total post count reported by the server on the latest successful response, taken from
     * Jetpack's found field or the X-WP-Total header. The load-more listeners compare it with the
     * adapter's item count to decide whether to fetch another page. At 0 no later page is
     * requested.
     */
    private int postTotal = 0;
    /**
     * Page number of the most recent failed request, which the retry button replays through
     * requestAction.
     */
    private int failedPage = 0;
    LinearLayout lytFeaturedCategories;
    private RecyclerView recyclerView;
    /**
     * Only the adapter for the current provider is created and the other stays null, so every use
     * of an adapter sits behind the same provider check.
     */
    private AdapterPost adapterPost;
    private AdapterPostJetpack adapterPostJetpack;
    private ShimmerFrameLayout lytShimmer;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Collects one Wallpaper per received post across all pages. It is cleared only when page 1 is
     * requested.
     */
    ArrayList<Wallpaper> wallpapers;
    /**
     * Read once in onCreateView and used for every branch in this class. requestPostAPI still
     * reads the provider from sharedPref again when it builds the API.
     */
    String restApiProvider;

    /**
     * The in-flight call for each provider, replaced on every request and kept so that refresh and
     * onDestroy can cancel it.
     */
    Call<List<Post>> callbackCall;
    Call<CallbackPost> callbackCallJetpack;

    Tools tools;
    AdsPref adsPref;
    SharedPref sharedPref;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as an Activity. The click handlers later cast it to MainActivity, so the
        // host must be that class.
        this.activity = (Activity) context;
    }

    /**
     * Order matters here: restApiProvider and wallpapers must exist before initView, because
     * setRecyclerViewAdapter branches on the provider. initFeaturedLabels runs last because it
     * sends the first request, which needs the adapter and views already in place.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post, container, false);

        tools = new Tools(activity);
        adsPref = new AdsPref(activity);

        sharedPref = new SharedPref(activity);
        restApiProvider = sharedPref.getRestApiProvider();

        wallpapers = new ArrayList<>();

        initView();
        initShimmerView();
        initFeaturedLabels();

        return rootView;
    }

    /**
     * Binds the views and installs the list's layout manager and adapter. It must run before any
     * request, since the callbacks and show methods use these fields.
     */
    public void initView() {
        lytShimmer = rootView.findViewById(R.id.shimmer_view_container);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        lytFeaturedCategories = rootView.findViewById(R.id.lyt_featured_categories);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerViewLabel = rootView.findViewById(R.id.recycler_view_label);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_light_primary);
        // A staggered grid with a single span lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setRecyclerViewAdapter();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
            }
        });
    }

    private void setRecyclerViewAdapter() {

        // Jetpack mode: clicks, paging and refresh all go through adapterPostJetpack and keep the
        // category filter stored in sharedPref.
        if (restApiProvider.equals(Constant.JETPACK)) {
            adapterPostJetpack = new AdapterPostJetpack(activity, recyclerView, new ArrayList<>(), "MainActivity");
            recyclerView.setAdapter(adapterPostJetpack);

            adapterPostJetpack.setOnItemClickListener((v, obj, position) -> {

                // Passes the numeric ID and the categories object as strings, along with the
                // title, content and date, then calls the host's showInterstitialAd and
                // destroyBannerAd.
                Tools.openActivityWallpaperList(activity, String.valueOf(obj.ID), obj.title, String.valueOf(obj.categories), obj.content, obj.date);

                ((MainActivity) activity).showInterstitialAd();
                ((MainActivity) activity).destroyBannerAd();

            });

            // current_page is the page the adapter last loaded, and a value of 0 never advances.
            // When the native wallpaper list setting is on, current_page is subtracted from the
            // item count before the comparison. For example, with postTotal 20, 22 items and
            // current_page 2, the plain test 20 > 22 stops, and the native test 20 > 20 also
            // stops. With postTotal 25 and 20 items at page 2, both tests request page 3.
            adapterPostJetpack.setOnLoadMoreListener(current_page -> {
                if (!adsPref.getIsNativeWallpaperList()) {
                    if (postTotal > adapterPostJetpack.getItemCount() && current_page != 0) {
                        int next_page = current_page + 1;
                        // Passes the stored selected label so that later pages stay within the
                        // chosen category.
                        requestAction(next_page, sharedPref.getSelectedLabel());
                    } else {
                        // Clears the adapter's loading state when no further page qualifies.
                        adapterPostJetpack.setLoaded();
                    }

                } else {

                    if (postTotal > (adapterPostJetpack.getItemCount() - current_page) && current_page != 0) {
                        int next_page = current_page + 1;
                        requestAction(next_page, sharedPref.getSelectedLabel());
                    } else {
                        adapterPostJetpack.setLoaded();
                    }
                }
            });

            //reload from the first page on pull to refresh
            swipeRefreshLayout.setOnRefreshListener(() -> {
                // The call is cancelled before the list is reset. The cancelled call then reaches
                // onFailure, where the isCanceled check stops it from showing the failure view.
                if (callbackCallJetpack != null && callbackCallJetpack.isExecuted()) callbackCallJetpack.cancel();
                adapterPostJetpack.resetListData();
                requestAction(1, sharedPref.getSelectedLabel());
            });
        } else {
            // WordPress mode hides the featured category heading and always requests pages with an
            // empty category.
            rootView.findViewById(R.id.txt_featured_category).setVisibility(View.GONE);
            adapterPost = new AdapterPost(activity, recyclerView, new ArrayList<>(), "MainActivity");
            recyclerView.setAdapter(adapterPost);

            adapterPost.setOnItemClickListener((v, obj, position) -> {

                // The WordPress model wraps title and content in rendered fields, and no
                // categories are passed on.
                Tools.openActivityWallpaperList(activity, String.valueOf(obj.id), obj.title.rendered, "", obj.content.rendered, obj.date);

                ((MainActivity) activity).showInterstitialAd();
                ((MainActivity) activity).destroyBannerAd();

            });

            adapterPost.setOnLoadMoreListener(current_page -> {
                if (!adsPref.getIsNativeWallpaperList()) {

                    if (postTotal > adapterPost.getItemCount() && current_page != 0) {
                        int next_page = current_page + 1;
                        requestAction(next_page, "");
                    } else {
                        adapterPost.setLoaded();
                    }

                } else {

                    if (postTotal > (adapterPost.getItemCount() - current_page) && current_page != 0) {
                        int next_page = current_page + 1;
                        requestAction(next_page, "");
                    } else {
                        adapterPost.setLoaded();
                    }
                }
            });

            //reload from the first page on pull to refresh
            swipeRefreshLayout.setOnRefreshListener(() -> {
                if (callbackCall != null && callbackCall.isExecuted()) callbackCall.cancel();
                adapterPost.resetListData();
                requestAction(1, "");
            });
        }
    }

    /**
     * In Jetpack mode, builds the horizontal label row from the comma-separated featured labels
     * preference, then resets and loads page 1 unfiltered. In WordPress mode it loads page 1 and
     * hides the label row.
     */
    public void initFeaturedLabels() {
        if (restApiProvider.equals(Constant.JETPACK)) {

            if (sharedPref.getFeaturedLabels().equals("")) {

                recyclerViewLabel.setVisibility(View.GONE);

            } else {
                String featuredLabels = sharedPref.getFeaturedLabels();
                // Normalises only a comma followed by exactly one space. For example, "Nature,
                // City,Sky" becomes "Nature,City,Sky" and splits into Nature, City and Sky, while
                // any other spacing stays in the labels.
                featuredLabels = featuredLabels.replace(", ", ",");
                ArrayList<String> items = new ArrayList<>(Arrays.asList(featuredLabels.split(",")));

                AdapterCategoryFeatured adapter = new AdapterCategoryFeatured(activity, new ArrayList<>());
                adapter.setListData(items);

                recyclerViewLabel.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                recyclerViewLabel.setAdapter(adapter);

                adapter.setOnItemClickListener((v, obj, position) -> {
                    // Opens the category screen with an empty id, the label as its name and the
                    // lowercased label as the slug, so "City" becomes slug "city".
                    Intent intent = new Intent(activity, ActivityCategoryDetail.class);
                    intent.putExtra(Constant.EXTRA_ID, "");
                    intent.putExtra(Constant.EXTRA_NAME, obj);
                    intent.putExtra(Constant.EXTRA_SLUG, obj.toLowerCase());
                    startActivity(intent);

                    ((MainActivity) activity).showInterstitialAd();
                    ((MainActivity) activity).destroyBannerAd();
                });

            }

            // Cancels any running call and empties the adapter so the first load starts clean.
            // adapterPostJetpack exists here because initView ran first.
            if (callbackCallJetpack != null && callbackCallJetpack.isExecuted()) callbackCallJetpack.cancel();
            adapterPostJetpack.resetListData();
            // Clears the stored label, so the first load, paging and pull-to-refresh start without
            // a category filter.
            sharedPref.setSelectedLabel("");
            requestAction(1, "");

        } else {
            requestAction(1, "");
            recyclerViewLabel.setVisibility(View.GONE);
        }
    }

    /**
     * For page 1, shows the refresh spinner and shimmer and clears both the local wallpapers list
     * and the shared static Constant.wallpaperArrayList. For later pages, it only puts the adapter
     * into its loading state. Both paths hide the failure and empty views first.
     */
    private void requestAction(final int page_no, String category) {
        showFailedView(false, "");
        showNoItemView(false);

        if (page_no == 1) {
            swipeProgress(true);
            wallpapers.clear();
            Constant.wallpaperArrayList.clear();

        } else {
            if (restApiProvider.equals(Constant.JETPACK)) {
                adapterPostJetpack.setLoading();
            } else {
                adapterPost.setLoading();
            }
        }
        // The API call is deferred through Tools.postDelayed with a delay argument of 10 rather
        // than run inline.
        Tools.postDelayed(() -> requestPostAPI(page_no, category), 10);
    }

    /**
     * Picks the endpoint from the provider and category, enqueues it asynchronously and handles
     * the reply on callback. Each branch stores its call in the matching field so it can be
     * cancelled.
     */
    private void requestPostAPI(final int page_no, String category) {
        if (restApiProvider.equals(Constant.JETPACK)) {
            // An empty category requests all posts in Constant.POST_ORDER_BY and POST_ORDER order.
            // Any other category uses the category endpoint, which takes no ordering arguments.
            if (category.equals("")) {
                callbackCallJetpack = RestAdapter.createAPI(sharedPref.getRestApiProvider(), sharedPref.getSiteUrl()).getPosts(page_no, sharedPref.getPostsPerPage(), Constant.POST_ORDER_BY, Constant.POST_ORDER);
                callbackCallJetpack.enqueue(new Callback<CallbackPost>() {
                    @Override
                    public void onResponse(@NonNull Call<CallbackPost> call, @NonNull Response<CallbackPost> response) {
                        CallbackPost resp = response.body();
                        // A null body or found of 0 counts as a failure and goes to onFailRequest,
                        // not the empty view. The empty view therefore appears only when found is
                        // positive but this page holds no posts.
                        if (resp != null && resp.found > 0) {
                            postTotal = resp.found;
                            adapterPostJetpack.insertData(resp.posts);

                            for (int i = 0; i < resp.posts.size(); i++) {

                                // The id comes from the clock, so posts built within the same
                                // millisecond share one id.
                                long id = System.currentTimeMillis();
                                int postId = resp.posts.get(i).ID;
                                String title = resp.posts.get(i).title;
                                String featuredImage = resp.posts.get(i).featured_image;

                                String image = "";

                                // A null featured_image leaves image empty, and the
                                // content is not parsed.
                                if (featuredImage != null) {
                                    if (!featuredImage.equals("")){
                                        image = featuredImage;
                                    } else {
                                        // With no featured image, the src of the first img element
                                        // in the post HTML that has one is used. If no element has
                                        // a src, image stays empty.
                                        Document doc = Jsoup.parse(resp.posts.get(i).content);
                                        Elements img = doc.select("img");
                                        if (img.hasAttr("src")) image = img.attr("src");
                                    }
                                }

                                String date = resp.posts.get(i).date;
                                String content = resp.posts.get(i).content;

                                String category_creation = "";

                                wallpapers.add(new Wallpaper(id, postId, title, image, category_creation, date, content));
                            }

                            // Shows the empty view for an empty page and otherwise hides it, then
                            // stops the refresh spinner and shimmer.
                            showNoItemView(resp.posts.size() == 0);
                            swipeProgress(false);

                        } else {
                            onFailRequest(page_no);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallbackPost> call, @NonNull Throwable t) {
                        // Cancelled calls from refresh or onDestroy skip failure handling, so
                        // cancelling never shows the failure view.
                        if (!call.isCanceled()) onFailRequest(page_no);
                    }
                });

            } else {
                callbackCallJetpack = RestAdapter.createAPI(sharedPref.getRestApiProvider(), sharedPref.getSiteUrl()).getPostsByCategory(page_no, sharedPref.getPostsPerPage(), category);
                callbackCallJetpack.enqueue(new Callback<CallbackPost>() {
                    @Override
                    public void onResponse(@NonNull Call<CallbackPost> call, @NonNull Response<CallbackPost> response) {
                        CallbackPost resp = response.body();
                        if (resp != null && resp.found > 0) {
                            postTotal = resp.found;
                            adapterPostJetpack.insertData(resp.posts);

                            for (int i = 0; i < resp.posts.size(); i++) {

                                long id = System.currentTimeMillis();
                                int postId = resp.posts.get(i).ID;
                                String title = resp.posts.get(i).title;
                                String featuredImage = resp.posts.get(i).featured_image;

                                String image = "";
                                if (featuredImage != null) {
                                    if (!featuredImage.equals("")) {
                                        image = featuredImage;
                                    } else {
                                        Document doc = Jsoup.parse(resp.posts.get(i).content);
                                        Elements img = doc.select("img");
                                        if (img.hasAttr("src")) image = img.attr("src");
                                    }
                                }

                                String date = resp.posts.get(i).date;
                                String content = resp.posts.get(i).content;

                                String category_creation = "";

                                wallpapers.add(new Wallpaper(id, postId, title, image, category_creation, date, content));
                            }

                            // The empty view is only ever shown here, never hidden; requestAction
                            // already hid it before the call.
                            swipeProgress(false);
                            if (resp.posts.size() == 0) showNoItemView(true);

                        } else {
                            onFailRequest(page_no);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallbackPost> call, @NonNull Throwable t) {
                        if (!call.isCanceled()) onFailRequest(page_no);
                    }
                });
            }

        } else {
            // The WordPress endpoint takes no category, so any category value is ignored in this
            // branch.
            callbackCall = RestAdapter.createAPI(sharedPref.getRestApiProvider(), sharedPref.getSiteUrl()).getPosts(true, page_no, sharedPref.getPostsPerPage());
            callbackCall.enqueue(new Callback<List<Post>>() {
                @Override
                public void onResponse(@NonNull Call<List<Post>> call, @NonNull Response<List<Post>> response) {
                    List<Post> resp = response.body();
                    Headers headers = response.headers();
                    // Any non-null body counts as success, including an empty list, which then
                    // shows the empty view.
                    if (resp != null) {
                        String count_total = headers.get("X-WP-Total");
                        // The total comes from the X-WP-Total response header, so a header of "42"
                        // sets postTotal to 42.
                        postTotal = Integer.parseInt(count_total);
                        adapterPost.insertData(resp);
                        for (int i = 0; i < resp.size(); i++) {

                            long id = System.currentTimeMillis();
                            // The title, date and content fall back to empty strings, so the
                            // Wallpaper is still built from partial posts.
                            int postId = resp.get(i).id;
                            String title = resp.get(i).title != null ? resp.get(i).title.rendered : "";
                            String image = "";

                            // Image lookup order: with no _embedded data the image stays empty.
                            // Otherwise the full-size source_url of the first featured media is
                            // used, and when that is missing the first img src found in the
                            // rendered content is used instead. An empty media list is detected by
                            // its string form "[]".
                            if (resp.get(i)._embedded != null) {
                                if (!resp.get(i)._embedded.wp_featured_media.toString().equals("[]")) {
                                    if (resp.get(i)._embedded.wp_featured_media.get(0).media_details != null) {
                                        image = resp.get(i)._embedded.wp_featured_media.get(0).media_details.sizes.full.source_url;
                                        if (image == null) {
                                            Document doc = Jsoup.parse(resp.get(i).content.rendered);
                                            Elements img = doc.select("img");
                                            if (img.hasAttr("src")) image = img.attr("src");
                                            else image = "";
                                        }
                                    } else {
                                        Document doc = Jsoup.parse(resp.get(i).content.rendered);
                                        Elements img = doc.select("img");
                                        if (img.hasAttr("src")) image = img.attr("src");
                                        else image = "";
                                    }
                                } else {
                                    Document doc = Jsoup.parse(resp.get(i).content.rendered);
                                    Elements img = doc.select("img");
                                    if (img.hasAttr("src")) image = img.attr("src");
                                    else image = "";
                                }

                            }

                            String date = resp.get(i).date != null ? resp.get(i).date : "";
                            String content = resp.get(i).content != null ? resp.get(i).content.rendered : "";

                            String category_creation = "";

                            wallpapers.add(new Wallpaper(id, postId, title, image, category_creation, date, content));
                        }

                        showNoItemView(resp.size() == 0);
                        swipeProgress(false);

                    } else {
                        onFailRequest(page_no);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Post>> call, @NonNull Throwable t) {
                    if (!call.isCanceled()) onFailRequest(page_no);
                }
            });
        }

    }

    /**
     * Remembers the page for retry, ends the adapter's loading state and the spinner, then shows
     * the failure view with R.string.failed_text in both connectivity branches.
     */
    private void onFailRequest(int page_no) {
        failedPage = page_no;
        if (restApiProvider.equals(Constant.JETPACK)) {
            adapterPostJetpack.setLoaded();
        } else {
            adapterPost.setLoaded();
        }
        swipeProgress(false);
        if (Tools.isConnect(activity)) {
            showFailedView(true, getString(R.string.failed_text));
        } else {
            showFailedView(true, getString(R.string.failed_text));
        }
    }

    /**
     * Showing hides the list and featured categories, and hiding restores them. The retry listener
     * is set again on every call.
     */
    private void showFailedView(boolean show, String message) {
        View lyt_failed = rootView.findViewById(R.id.lyt_failed);
        ((TextView) rootView.findViewById(R.id.failed_message)).setText(message);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lytFeaturedCategories.setVisibility(View.GONE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lytFeaturedCategories.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        // Retry replays failedPage with the stored label. Page 1 therefore clears the lists again,
        // while a later page only sets the adapter's loading state.
        rootView.findViewById(R.id.failed_retry).setOnClickListener(view -> requestAction(failedPage, sharedPref.getSelectedLabel()));
    }

    /**
     * Toggles the empty view against the list and featured categories, always with the
     * no_post_found text.
     */
    private void showNoItemView(boolean show) {
        View lyt_no_item = rootView.findViewById(R.id.lyt_no_item);
        ((TextView) rootView.findViewById(R.id.no_item_message)).setText(R.string.no_post_found);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lytFeaturedCategories.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lytFeaturedCategories.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding is applied at once. Showing is posted to the SwipeRefreshLayout's queue, so the
     * spinner and shimmer appear only when that message runs.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(false);
            lytFeaturedCategories.setVisibility(View.VISIBLE);
            lytShimmer.setVisibility(View.GONE);
            lytShimmer.stopShimmer();
            return;
        }
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            lytFeaturedCategories.setVisibility(View.GONE);
            lytShimmer.setVisibility(View.VISIBLE);
            lytShimmer.startShimmer();
        });
    }

    /**
     * Inflates the rectangle shimmer layout into the ViewStub. A ViewStub can inflate only once,
     * and onCreateView calls this once per created view.
     */
    private void initShimmerView() {
        ViewStub stub = rootView.findViewById(R.id.shimmer_view_post);
        stub.setLayoutResource(R.layout.shimmer_wallpaper_home_rectangle);
        stub.inflate();
    }

    /**
     * Stops the spinner and shimmer and cancels the active call for the current provider. The
     * callback then takes the cancelled path in onFailure and does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        swipeProgress(false);
        if (restApiProvider.equals(Constant.JETPACK)) {
            if (callbackCallJetpack != null && callbackCallJetpack.isExecuted()) callbackCallJetpack.cancel();
        } else {
            if (callbackCall != null && callbackCall.isExecuted()) callbackCall.cancel();
        }
        lytShimmer.stopShimmer();
    }
}
