/*
 * Adapts REST v2 posts to the shared row adapter. Title and content are read from the rendered
 * HTML parts of their wrapper objects.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.briterix.hdwallpaper001.adapter.AdapterPostBase;
import com.briterix.hdwallpaper001.provider.wp.v2.models.Post;

import java.util.List;

/**
 * Post rows of the WordPress REST v2 API.
 */
public class AdapterPost extends AdapterPostBase<Post> {

    public AdapterPost(Context context, RecyclerView view, List<Post> items, String from) {
        super(context, view, items, from);
    }

    @Override
    protected String getId(Post post) {
        return String.valueOf(post.id);
    }

    @Override
    protected String getTitle(Post post) {
        return post.title.rendered;
    }

    @Override
    protected String getCategory(Post post) {
        // This v2 model carries no category field, so every row gets an empty category string.
        return "";
    }

    @Override
    protected String getContent(Post post) {
        return post.content.rendered;
    }

    @Override
    protected String getDate(Post post) {
        return post.date;
    }
}
