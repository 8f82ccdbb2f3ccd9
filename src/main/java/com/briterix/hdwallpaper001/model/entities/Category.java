package com.briterix.hdwallpaper001.model.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class Category implements Serializable {
}
