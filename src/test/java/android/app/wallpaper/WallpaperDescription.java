// Stand-in for a framework class of Android 16 that the host lacks at SDK 35: Robolectric 4.18.1's
// ShadowWallpaperManager names it in its fields and methods, so WallpaperManager cannot load without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
