package com.briterix.hdwallpaper001.callback;

import com.briterix.hdwallpaper001.provider.jetpack.models.Post;

/**
 * Internal entity of API response: the detail reply is one post.
 */
public class CallbackPostDetails extends Post {
}
