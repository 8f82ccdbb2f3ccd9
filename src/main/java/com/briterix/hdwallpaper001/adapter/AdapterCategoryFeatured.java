/*
 * Binds a list of label strings to chip rows inflated from item_category_featured and passes a
 * tapped label and its position to the listener set by setOnItemClickListener. The list is held by
 * reference, as given, and setListData swaps it and redraws every row.
 */
package com.briterix.hdwallpaper001.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briterix.hdwallpaper001.R;

import java.util.List;

/**
 * The featured label chips of the home screen.
 */
public class AdapterCategoryFeatured extends RecyclerView.Adapter<AdapterCategoryFeatured.ViewHolder> {

    Context context;
    List<String> items;
    private OnItemClickListener mOnItemClickListener;

    public AdapterCategoryFeatured(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        /**
         * obj is the label text of the tapped chip.
         */
        void onItemClick(View view, String obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtLabel;

        public ViewHolder(View v) {
            super(v);
            txtLabel = v.findViewById(R.id.txt_label);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_featured, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String label = items.get(position);
        holder.txtLabel.setText(label);
        // The listener is looked up at click time, so one set after binding still gets clicks;
        // with none set, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, label, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list; an empty list leaves no chips.
     */
    public void setListData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
