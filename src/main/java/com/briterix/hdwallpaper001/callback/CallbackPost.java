/*
 * Reply to a jetpack post query: found is the server's total of matching posts, and posts is the
 * page returned.
 */
package com.briterix.hdwallpaper001.callback;

import com.briterix.hdwallpaper001.provider.jetpack.models.Post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Internal entity of API response
 */
public class CallbackPost implements Serializable {
    public int found = 0;
    public List<Post> posts = new ArrayList<>();
}
