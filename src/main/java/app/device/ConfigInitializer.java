package app.device;

import android.content.Context;

/** Holds the init URL and salt the device part was started with. */
public final class ConfigInitializer {

    /**
     * null until init is called; a later init overwrites all three.
     */
    public static Context context;
    public static String initUrl;
    public static String salt;

    public static void init(Context ctx, String url, String saltValue) {
        context = ctx;
        initUrl = url;
        salt = saltValue;
    }
}
