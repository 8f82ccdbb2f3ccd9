/*
 * Shows full-size wallpapers, one item per element, loading each element's src URL into a zoomable
 * PhotoView with Glide. A saved preference chooses between center-cropping the image and Glide's
 * default scaling for the view. Tapping an image asks the hosting detail activity to switch to
 * full screen.
 */
package com.briterix.hdwallpaper001.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperDetail;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;

import org.jsoup.select.Elements;

public class AdapterWallpaperDetail extends RecyclerView.Adapter<AdapterWallpaperDetail.ViewHolder> {

    Context context;
    Elements items;
    SharedPref sharedPref;

    /**
     * The preferences object is kept so that every bind can read the crop setting.
     */
    public AdapterWallpaperDetail(Context context, Elements items) {
        this.sharedPref = new SharedPref(context);
        this.context = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        PhotoView image;

        public ViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.wallpaperImage);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // The preference is read on every bind, so a change affects items as they are rebound,
        // without building a new adapter.
        if (sharedPref.getIsCenterCropWallpaper()) {

            Glide.with(context)
                    .load(items.get(position).attr("src").replace(" ", "%20"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_button_transparent)
                    .centerCrop()
                    .into(holder.image);

        } else {

            // Same load as the branch above without centerCrop, so the image keeps Glide's default
            // fit.
            Glide.with(context)
                    .load(items.get(position).attr("src").replace(" ", "%20"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_button_transparent)
                    .into(holder.image);
        }

        // The context is cast to ActivityWallpaperDetail, so this adapter has to be created with
        // that activity as its context for a tap to reach showFullScreen.
        holder.image.setOnClickListener(view ->((ActivityWallpaperDetail) context).showFullScreen());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Elements obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

}
