package com.briterix.hdwallpaper001.provider.wp.v2.models;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class Comment implements Serializable {
}
