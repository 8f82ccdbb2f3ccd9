/*
 * Single no-argument callback; it passes no error details to implementers.
 */
package com.briterix.hdwallpaper001.helper;

public interface OnErrorListener {
    void onError();
}
