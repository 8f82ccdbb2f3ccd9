/*
 * Single no-argument callback method, so a lambda can implement it.
 */
package com.briterix.hdwallpaper001.helper;

public interface OnCompleteListener {
    void onComplete();
}
