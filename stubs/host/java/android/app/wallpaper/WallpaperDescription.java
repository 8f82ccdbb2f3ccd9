package android.app.wallpaper;

/**
 * STAND-IN for a class of the host that Robolectric lacks (test classpath only). Robolectric 4.18.1's ShadowWallpaperManager declares methods that take this
 * API-36 class; android-all for SDK 35 lacks it, so WallpaperManager's static init fails with
 * NoClassDefFoundError unless some class of this name is on the test classpath. Never used at runtime.
 */
public final class WallpaperDescription {
    /**
     * No members, unlike the platform class.
     */
    private WallpaperDescription() {}
}
