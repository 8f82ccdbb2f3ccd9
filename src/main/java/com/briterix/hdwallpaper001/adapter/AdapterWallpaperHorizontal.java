/*
 * Binds a horizontal strip of wallpaper thumbnails from parsed HTML elements, reading each image
 * URL from the src attribute. The strip shows no more than
 * Constant.MAX_DISPLAYED_WALLPAPER_HORIZONTAL_VIEW items. Each bind loads a thumbnail-sized image
 * with Glide, and its listener hides the progress bar. Once the image is ready, the listener also
 * shows or hides a lock overlay based on the ad preferences, the word "rewarded" in the URL and a
 * database record for the wallpaper's id. A spacer view appears only on the last displayed item,
 * and taps go to a listener set through setOnItemClickListener.
 */
package com.briterix.hdwallpaper001.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.database.dao.AppDatabase;
import com.briterix.hdwallpaper001.database.dao.DAO;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.helper.Constant;
import com.briterix.hdwallpaper001.helper.Tools;

import org.jsoup.select.Elements;

public class AdapterWallpaperHorizontal extends RecyclerView.Adapter<AdapterWallpaperHorizontal.ViewHolder> {

    Context context;
    Elements elements;
    AdsPref adsPref;
    DAO db;
    /**
     * Base value passed to Tools.wallpaperId with each position. Unlike the grid adapter, it comes
     * from the caller rather than from a static activity field.
     */
    String id;


    /**
     * The id and each position make the wallpaper ids (Tools.wallpaperId), as on the detail screen.
     */
    public AdapterWallpaperHorizontal(Context context, Elements elements,String id) {
        this.context = context;
        this.elements = elements;
        this.adsPref = new AdsPref(this.context);
        this.db = AppDatabase.getDb(this.context).get();
        this.id = id;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ProgressBar progressBar;
        public RelativeLayout lytLock;
        public ImageView icLock;
        /**
         * Trailing spacer that onBindViewHolder shows only on the last displayed item.
         */
        View viewSpace;

        CardView cardView;
        ConstraintLayout constraintLayout;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            progressBar = view.findViewById(R.id.progress_bar);
            lytLock = view.findViewById(R.id.lyt_lock);
            icLock = view.findViewById(R.id.ic_lock);
            viewSpace = view.findViewById(R.id.view_space);
            cardView = view.findViewById(R.id.card_view);
            constraintLayout = view.findViewById(R.id.constraint_layout);
            // Applied once per holder in the constructor, so rebinding a recycled holder does not
            // repeat the constraint work.
            setAspectRatio(constraintLayout, cardView);

        }

        /**
         * Clones the layout's constraints, sets the card's dimension ratio from a string resource,
         * and applies the set back, so only that ratio changes.
         */
        public void setAspectRatio(ConstraintLayout layout, CardView imageView) {

            ConstraintSet mConstraintSet = new ConstraintSet();
            mConstraintSet.clone(layout);
            String dimensionRatio =context.getString(R.string.wallpaper_image_ratio_rectangle);
            mConstraintSet.setDimensionRatio(imageView.getId(), dimensionRatio);
            mConstraintSet.applyTo(layout);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String url = elements.get(position).attr("src");
        // Any URL containing "rewarded" counts. For example, ".../rewarded/b.jpg" gives 1 and
        // ".../b.jpg" gives 0.
        int isRewarded = url.contains("rewarded") ? 1 : 0;
        int wallpaperId = Tools.wallpaperId(id, position);

        Glide.with(context)
                .load(url.replace(" ", "%20"))
                .apply(new RequestOptions().override(Constant.THUMBNAIL_WIDTH, Constant.THUMBNAIL_HEIGHT))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(android.R.color.transparent)
                .centerCrop()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The progress bar is hidden on failure too, so it never spins forever on
                        // a broken URL, and so is the lock, so a recycled holder keeps no stale lock.
                        holder.progressBar.setVisibility(View.GONE);
                        holder.lytLock.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The bar is hidden before the lock decision, so it goes away whether or
                        // not the item turns out to be locked.
                        holder.progressBar.setVisibility(View.GONE);
                        // Locks only when ads are on, the URL is rewarded and the
                        // rewarded-wallpaper preference is set. A non-null record for wallpaperId
                        // shows the open lock; no record shows the closed lock. Otherwise the
                        // overlay is hidden, which clears any lock left on a recycled holder.
                        if (adsPref.getAdStatus() && isRewarded == 1 && adsPref.getIsRewardedWallpaperDetails()){
                            holder.lytLock.setVisibility(View.VISIBLE);
                            if (db.getRewarded(wallpaperId) != null){
                                holder.icLock.setImageResource(R.drawable.ic_lock_open);
                            }else {
                                holder.icLock.setImageResource(R.drawable.ic_lock);
                            }
                        }else {
                            holder.lytLock.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide set the drawable on holder.imageView itself.
                        return false;
                    }
                })
                .into(holder.imageView);

        // trailing space only after the last shown item (at most 15 are shown)
        if (elements.size() >= Constant.MAX_DISPLAYED_WALLPAPER_HORIZONTAL_VIEW){
            // With a limit of M and at least M elements, the last bound position is M-1. For
            // example, M=10 with 30 elements puts the space on position 9, while 4 elements with a
            // larger limit put it on position 3. Each branch also sets GONE for every other
            // position, so a recycled holder loses an old space.
            if (position == Constant.MAX_DISPLAYED_WALLPAPER_HORIZONTAL_VIEW - 1){
                holder.viewSpace.setVisibility(View.VISIBLE);
            }else {
                holder.viewSpace.setVisibility(View.GONE);
            }
        }else {
            if (position == elements.size()-1){
                holder.viewSpace.setVisibility(View.VISIBLE);
            }else {
                holder.viewSpace.setVisibility(View.GONE);
            }
        }

        holder.imageView.setOnClickListener(view -> {
            // Passes the full element list, not just the displayed part, along with the position
            // captured at bind time. Nothing happens without a listener.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, elements, position);
        });

    }

    @Override
    public int getItemCount() {
        // Shows at most 15 items no matter how long the element list is. The trailing-space logic
        // in onBindViewHolder relies on this same limit.
        return Math.min(elements.size(), Constant.MAX_DISPLAYED_WALLPAPER_HORIZONTAL_VIEW);
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Elements obj, int position);
    }

    /**
     * Can be called before or after binding, since each click reads the field at the moment of the
     * tap.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

}
