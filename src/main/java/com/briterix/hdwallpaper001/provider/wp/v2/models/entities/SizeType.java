/*
 * One image variant, whose fields default to empty strings, so absent keys read as empty rather
 * than null.
 */
package com.briterix.hdwallpaper001.provider.wp.v2.models.entities;

import java.io.Serializable;

/**
 * Internal entity of API response
 */
public class SizeType implements Serializable {
    public String file = "";
    public String width = "";
    public String height = "";
    public String mime_type = "";
    public String source_url = "";
}
