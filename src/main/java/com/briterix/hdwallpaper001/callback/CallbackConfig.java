package com.briterix.hdwallpaper001.callback;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class CallbackConfig implements Serializable {
}
