package com.cp.sdk.common.utils;

/** Facts of the phone's system. */
public class DeviceInfoHelper {

    /** The MIUI version (system property ro.miui.ui.version.name), "" on other systems. */
    public static Object getMIUIVersion() {
        try {
            // SystemProperties is not public, so it is reached by reflection. Any failure gives
            // the same result as a missing property.
            Object version = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "ro.miui.ui.version.name");
            return version == null ? "" : version;
        } catch (Throwable t) {
            return "";
        }
    }
}
