// Not app code: Robolectric 4.18.1's wallpaper shadow names this API 36 type, which android-all 35 lacks,
// so WallpaperManager could not load under SDK 35. This empty type lets it load; nothing uses it.
package android.app.wallpaper;

/**
 * Keep it empty and in this package; only its name is needed.
 */
public final class WallpaperDescription {
}
