package com.briterix.hdwallpaper001.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.helper.Constant;
import com.briterix.hdwallpaper001.helper.Tools;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdNetwork;

/**
 * The post list that both providers share: one row per post (its title and a strip of its
 * wallpapers), a loading footer while the next page loads, and a native-ad row per loaded page
 * when native list ads are on. Subclasses say how to read their post type.
 */
public abstract class AdapterPostBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_PROG = 0;
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_AD = 2;
    /**
     * Stands in the list for a native-ad row; a null entry is the loading footer.
     */
    private static final Object AD_ROW = new Object();

    Context context;
    /**
     * Holds posts of type T, AD_ROW markers and at most one null footer, which stays last.
     */
    List<Object> items = new ArrayList<>();
    String from;
    AdsPref adsPref;
    SharedPref sharedPref;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener<T> mOnItemClickListener;

    protected AdapterPostBase(Context context, RecyclerView view, List<T> items, String from) {
        this.context = context;
        // The initial posts are copied in, so later changes to the caller's list do not show here.
        this.items.addAll(items);
        this.from = from;
        this.adsPref = new AdsPref(context);
        this.sharedPref = new SharedPref(context);
        // Paging only works when the RecyclerView uses a StaggeredGridLayoutManager; other layout
        // managers never ask for more.
        lastItemViewDetector(view);
    }

    protected abstract String getId(T post);

    protected abstract String getTitle(T post);

    protected abstract String getCategory(T post);

    protected abstract String getContent(T post);

    protected abstract String getDate(T post);

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public void setOnItemClickListener(OnItemClickListener<T> mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;

        PostViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.post_title);
            recyclerView = v.findViewById(R.id.recycler_view_image);
        }
    }

    static class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View v) {
            super(v);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_ITEM) {
            return new PostViewHolder(inflater.inflate(R.layout.item_wallpaper_home, parent, false));
        } else if (viewType == VIEW_AD) {
            View v = inflater.inflate(R.layout.item_native_ad_medium, parent, false);
            ((FrameLayout) v.findViewById(R.id.native_ad_view)).addView(AdNetwork.nativeAdView(context));
            return new PlainViewHolder(v);
        }
        return new PlainViewHolder(inflater.inflate(R.layout.item_load_more, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer and ad rows have nothing to bind; the ad view was added when the holder was made.
        if (!(holder instanceof PostViewHolder)) {
            if (getItemViewType(position) == VIEW_PROG) {
                // the footer spans the whole row of a grid
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            }
            return;
        }
        // Only entries that are neither null nor AD_ROW get a PostViewHolder, so this entry is a
        // T.
        final T post = (T) items.get(position);
        PostViewHolder vItem = (PostViewHolder) holder;
        vItem.title.setText(getTitle(post));

        // The content is parsed as HTML on each bind; every img element becomes one item of the
        // strip.
        Elements images = Jsoup.parse(getContent(post)).select("img");
        AdapterWallpaperHorizontal adapter = new AdapterWallpaperHorizontal(context, images, getId(post));
        vItem.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vItem.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, obj, pos) -> {
            // The shared static list is cleared and refilled with this strip, and the tapped index
            // is set, before the details screen opens.
            Constant.wallpapers.clear();
            Constant.wallpapers.addAll(obj);
            Constant.position = pos;
            Tools.openActivityWallpaperDetails(context, getId(post), getTitle(post), getCategory(post), getContent(post), getDate(post));
        });

        // without a listener of the screen's own, a row opens the post's wallpaper grid
        vItem.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, post, position);
            else Tools.openActivityWallpaperList(context, getId(post), getTitle(post), getCategory(post), getContent(post), getDate(post));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item == null) return VIEW_PROG;
        return item == AD_ROW ? VIEW_AD : VIEW_ITEM;
    }

    /**
     * Adds one loaded page, followed by its native-ad row when native list ads are on.
     */
    public void insertData(List<T> items) {
        // The footer is removed first so positionStart counts real rows and the new page follows
        // the last one.
        setLoaded();
        int positionStart = getItemCount();
        this.items.addAll(items);
        // An empty page adds no ad row, so each ad row follows a page that had posts.
        if (adsPref.getIsNativeWallpaperList() && !items.isEmpty()) {
            this.items.add(AD_ROW);
        }
        notifyItemRangeInserted(positionStart, getItemCount() - positionStart);
    }

    public void setLoaded() {
        loading = false;
        // Every null is removed, scanning from the end so the remaining indices stay valid.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void setLoading() {
        // A footer is added only to a non-empty list whose last row is not already the footer.
        if (getItemCount() != 0 && items.get(getItemCount() - 1) != null) {
            items.add(null);
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void resetListData() {
        items.clear();
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Whether a server total of posts leaves a next page after current_page full pages; the
     * native-ad rows, one per page, are not posts.
     */
    public boolean hasMore(int total, int current_page) {
        // With native ads on, one ad row per page is subtracted: 2 pages of 10 give 22 rows and 20
        // posts, so a total of 25 leaves more.
        int posts = adsPref.getIsNativeWallpaperList() ? getItemCount() - current_page : getItemCount();
        // current_page 0 means the last page came back short, so there is no next page whatever
        // the total says.
        return total > posts && current_page != 0;
    }

    /**
     * The number of full pages of posts loaded so far, or 0 when the last page came back short.
     */
    private int currentPage() {
        int posts = 0;
        for (Object item : items) if (item != null && item != AD_ROW) posts++;
        int perPage = sharedPref.getPostsPerPage();
        // With 10 per page, 20 posts give 2 and 25 posts give 0.
        return posts % perPage == 0 ? posts / perPage : 0;
    }

    /**
     * Asks for more once the last row shows. The call is posted, as the listener changes the
     * list and the RecyclerView may be laying out.
     */
    private void lastItemViewDetector(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // loading blocks repeat requests until setLoaded, insertData or resetListData
                // clears it.
                if (!(layoutManager instanceof StaggeredGridLayoutManager) || loading || getItemCount() == 0) return;
                int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                int lastPos = 0;
                // The grid reports a last visible position for each span; the largest one is used.
                for (int p : last) lastPos = Math.max(lastPos, p);
                if (lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                    loading = true;
                    // The page is counted now, before the posted call runs.
                    int currentPage = currentPage();
                    recyclerView.post(() -> onLoadMoreListener.onLoadMore(currentPage));
                }
            }
        });
    }
}
