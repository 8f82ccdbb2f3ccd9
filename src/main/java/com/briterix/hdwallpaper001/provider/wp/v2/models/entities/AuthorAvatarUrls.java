/*
 * Holds avatar image URLs keyed by pixel size.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Internal entity of API response
 */

public class AuthorAvatarUrls implements Serializable {
    /**
     * The numeric JSON keys 24, 48 and 96 map to these three fields, and each keeps its empty
     * default when its key is absent.
     */
    @SerializedName("24")
    @Expose
    public String small = "";

    @SerializedName("48")
    @Expose
    public String medium = "";

    @SerializedName("96")
    @Expose
    public String large = "";
}
