package com.briterix.hdwallpaper001.model;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class PostComment implements Serializable {
}
