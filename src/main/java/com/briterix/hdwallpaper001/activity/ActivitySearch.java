/*
 * Runs a text search against the site's REST API and lists the results with the post adapter that
 * matches the provider in SharedPref: AdapterPostJetpack for the jetpack provider, AdapterPost
 * otherwise. Both are also held in the shared AdapterPostBase field adapter, which the paging,
 * reset and result code use, while requestSearch picks the matching API call by testing which
 * typed adapter was built. A keyboard search resets the list and requests page 1, and the
 * load-more callback requests further pages while postTotal says more exist. Every reply or
 * failure ends in onResult.
 */
package com.briterix.hdwallpaper001.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.adapter.AdapterPostBase;
import com.briterix.hdwallpaper001.callback.CallbackPost;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.helper.Constant;
import com.briterix.hdwallpaper001.helper.Tools;
import com.briterix.hdwallpaper001.provider.jetpack.adapters.AdapterPostJetpack;
import com.briterix.hdwallpaper001.provider.wp.v2.adapters.AdapterPost;
import com.briterix.hdwallpaper001.provider.wp.v2.models.Post;
import com.briterix.hdwallpaper001.rest.ApiInterface;
import com.briterix.hdwallpaper001.rest.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the site's posts for the provider in use; a result opens its wallpaper grid.
 */
public class ActivitySearch extends AppCompatActivity {

    SharedPref sharedPref;
    EditText etSearch;
    RecyclerView recyclerView;
    View progressBar;
    /**
     * Only one of the two typed adapters is built; the other stays null, and requestSearch tells
     * the provider by that.
     */
    AdapterPost adapterPost;
    AdapterPostJetpack adapterPostJetpack;
    AdapterPostBase<?> adapter;
    /**
     * The trimmed text of the last search; later pages reuse it even if the field has changed
     * since.
     */
    String query = "";
    /**
     * The total from the last reply, taken from the jetpack found field or the X-WP-Total header;
     * it is 0 after a failure.
     */
    private int postTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_search);
        Tools.setNavigation(this);
        sharedPref = new SharedPref(this);
        Tools.setupToolbar(this, findViewById(R.id.appbar_layout), findViewById(R.id.toolbar), "", true);

        etSearch = findViewById(R.id.et_search);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The provider is read once here, so a later change to the setting does not switch this
        // screen's adapter.
        if (sharedPref.getRestApiProvider().equals(Constant.JETPACK)) {
            adapter = adapterPostJetpack = new AdapterPostJetpack(this, recyclerView, new ArrayList<>(), "ActivitySearch");
        } else {
            adapter = adapterPost = new AdapterPost(this, recyclerView, new ArrayList<>(), "ActivitySearch");
        }
        recyclerView.setAdapter(adapter);
        // With 10 posts per page and 10 shown, current_page is 1, and page 2 is requested only if
        // postTotal is above 10.
        adapter.setOnLoadMoreListener(current_page -> {
            if (adapter.hasMore(postTotal, current_page)) {
                requestSearch(current_page + 1);
            } else {
                adapter.setLoaded();
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAction();
                return true;
            }
            return false;
        });
        // Clearing the field leaves both the results and the stored query as they were.
        findViewById(R.id.bt_clear).setOnClickListener(view -> etSearch.setText(""));
    }

    private void searchAction() {
        query = etSearch.getText().toString().trim();
        // A blank or spaces-only entry trims to empty, so it only shows a hint and keeps the
        // current results.
        if (query.equals("")) {
            Toast.makeText(this, getString(R.string.msg_search_input), Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.resetListData();
        requestSearch(1);
    }

    private void requestSearch(int page_no) {
        findViewById(R.id.lyt_no_item).setVisibility(View.GONE);
        if (page_no == 1) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            adapter.setLoading();
        }
        ApiInterface api = RestAdapter.createAPI(sharedPref.getRestApiProvider(), sharedPref.getSiteUrl());
        // A non-null jetpack adapter means the jetpack provider, whose search reply wraps the
        // posts together with a found count.
        if (adapterPostJetpack != null) {
            api.getSearch(query, page_no, sharedPref.getPostsPerPage()).enqueue(new Callback<CallbackPost>() {
                @Override
                public void onResponse(@NonNull Call<CallbackPost> call, @NonNull Response<CallbackPost> response) {
                    CallbackPost resp = response.body();
                    if (resp != null) adapterPostJetpack.insertData(resp.posts);
                    onResult(resp != null, resp != null ? resp.found : 0);
                }

                @Override
                public void onFailure(@NonNull Call<CallbackPost> call, @NonNull Throwable t) {
                    onResult(false, 0);
                }
            });
        } else {
            // The other API returns a bare list of posts, so the total comes from the X-WP-Total
            // header. A missing header gives 0, which ends paging.
            api.getSearch(query, true, page_no, sharedPref.getPostsPerPage()).enqueue(new Callback<List<Post>>() {
                @Override
                public void onResponse(@NonNull Call<List<Post>> call, @NonNull Response<List<Post>> response) {
                    List<Post> resp = response.body();
                    if (resp != null) adapterPost.insertData(resp);
                    String total = response.headers().get("X-WP-Total");
                    onResult(resp != null, total != null ? Integer.parseInt(total) : 0);
                }

                @Override
                public void onFailure(@NonNull Call<List<Post>> call, @NonNull Throwable t) {
                    onResult(false, 0);
                }
            });
        }
    }

    /**
     * No result, or a failed first request, shows the no-item view with its message.
     */
    private void onResult(boolean success, int total) {
        // This runs for every page, so both the spinner and any loading footer are cleared here.
        progressBar.setVisibility(View.GONE);
        adapter.setLoaded();
        // A failure sets the total to 0, so hasMore returns false and no further page is asked for
        // until a new search.
        postTotal = total;
        // Only an empty list shows the view: if a later page fails, the rows already shown stay,
        // with no message.
        if (adapter.getItemCount() == 0) {
            ((TextView) findViewById(R.id.no_item_message)).setText(success ? R.string.msg_no_search_results : R.string.failed_text);
            findViewById(R.id.lyt_no_item).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
