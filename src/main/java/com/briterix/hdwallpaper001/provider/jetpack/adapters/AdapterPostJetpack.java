/*
 * Adapts WordPress.com v1.1 posts to the shared row adapter by supplying the five strings that its
 * overrides read from each post.
 */
package com.briterix.hdwallpaper001.provider.jetpack.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.briterix.hdwallpaper001.adapter.AdapterPostBase;
import com.briterix.hdwallpaper001.provider.jetpack.models.Post;

import java.util.List;

/**
 * Post rows of the WordPress.com v1.1 API.
 */
public class AdapterPostJetpack extends AdapterPostBase<Post> {

    public AdapterPostJetpack(Context context, RecyclerView view, List<Post> items, String from) {
        super(context, view, items, from);
    }

    @Override
    protected String getId(Post post) {
        // The int ID becomes its decimal text, for example 112 becomes "112".
        return String.valueOf(post.ID);
    }

    @Override
    protected String getTitle(Post post) {
        return post.title;
    }

    @Override
    protected String getCategory(Post post) {
        // String.valueOf gives the map's text form, such as "{Nature={...}}". When the reply
        // carried no categories, it gives the text "null".
        return String.valueOf(post.categories);
    }

    @Override
    protected String getContent(Post post) {
        return post.content;
    }

    @Override
    protected String getDate(Post post) {
        return post.date;
    }
}
