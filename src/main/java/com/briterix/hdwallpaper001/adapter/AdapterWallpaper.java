/*
 * Binds a grid of wallpaper thumbnails from a list of parsed HTML elements, reading each image URL
 * from the element's src attribute. Each holder sets its card's aspect ratio once, when it is
 * created. Each bind then starts a Glide load whose listener, once the image arrives, decides
 * whether to show a lock overlay. That decision uses the ad preferences, whether the URL contains
 * "rewarded", and whether the database holds a rewarded record for the wallpaper's id. The id
 * comes from the list screen's static wallpaperId and the position, and taps go to a listener set
 * through setOnItemClickListener.
 */
package com.briterix.hdwallpaper001.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bumptech.glide.request.target.Target;
import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperList;
import com.briterix.hdwallpaper001.database.dao.AppDatabase;
import com.briterix.hdwallpaper001.database.dao.DAO;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.helper.Tools;

import org.jsoup.select.Elements;

public class AdapterWallpaper extends RecyclerView.Adapter<AdapterWallpaper.ViewHolder> {

    Context context;
    Elements items;
    AdsPref adsPref;
    DAO db;

    /**
     * The preferences and the database handle are fetched once here and reused by every load
     * callback this adapter starts.
     */
    public AdapterWallpaper(Context context, Elements items) {
        this.context = context;
        this.items = items;
        adsPref = new AdsPref(this.context);
        db = AppDatabase.getDb(this.context).get();
    }

    /**
     * Not static, because setAspectRatio reads the ratio string through the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        CardView cardView;
        ConstraintLayout constraintLayout;
        public RelativeLayout lytLock;
        public ImageView icLock;

        public ViewHolder(View v) {
            super(v);

            image = v.findViewById(R.id.image);
            cardView = v.findViewById(R.id.card_view);
            constraintLayout = v.findViewById(R.id.constraint_layout);
            // Runs in the constructor, so the ratio is applied once per holder rather than on
            // every bind, and a recycled holder keeps it.
            setAspectRatio(constraintLayout, cardView);
            lytLock = v.findViewById(R.id.lyt_lock);
            icLock = v.findViewById(R.id.ic_lock);
        }

        /**
         * Copies the layout's current constraints into a ConstraintSet, changes only the card's
         * dimension ratio to the value of a string resource, and writes the set back to the
         * layout. Cloning first keeps the layout's other constraints as they were.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        String url = items.get(position).attr("src");
        // A URL counts as rewarded when it contains "rewarded" anywhere. For example,
        // ".../rewarded/a.jpg" gives 1 and ".../free/a.jpg" gives 0.
        int isRewarded = url.contains("rewarded") ? 1 : 0;
        // Built from a static field of ActivityWallpaperList plus the position, so the id depends
        // on whatever that field holds when the bind runs.
        int wallpaperId = Tools.wallpaperId(ActivityWallpaperList.wallpaperId, position);

        // Only spaces are escaped, so "my pic.jpg" becomes "my%20pic.jpg". DiskCacheStrategy.ALL
        // keeps the fetched data on disk, so scrolling back can load from cache.
        Glide.with(context)
                .load(url.replace(" ", "%20"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_button_transparent)
                .centerCrop()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling. On
                        // failure the lock overlay is hidden, so a recycled holder keeps no stale lock.
                        holder.lytLock.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The overlay appears only when ads are on, the URL is rewarded and the
                        // rewarded-wallpaper preference is set. Otherwise it is hidden, which also
                        // clears a lock left on a recycled holder. When it does appear, a non-null
                        // database record for this id switches the icon to the open lock.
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
                        // Returning false lets Glide go on to put the drawable into holder.image.
                        return false;
                    }
                })
                .into(holder.image);


        // Passes the position captured at bind time together with the whole element list. Nothing
        // happens until a listener has been set.
        holder.image.setOnClickListener(view -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, items, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Elements obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

}
