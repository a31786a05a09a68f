/*
 * Null-tolerant getters over org.json: each returns the typed value for a key when the source is
 * non-null and has that key, and otherwise the given default or null. Any exception from the typed
 * getter is printed and answered the same way.
 */
package app.util;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

    @Nullable
    public static JSONObject getJSONObjectOrNull(JSONObject source, String key){
        try {
            // A key whose value is not an object, such as a string or an array, yields null
            // instead of throwing.
            return (source != null && source.has(key)) ? source.getJSONObject(key) : null;
        } catch (Throwable t){
            t.printStackTrace();
            return null;
        }
    }

    public static int getIntOrDefault(JSONObject source, String key, int defaultValue){
        try {
            // org.json converts values where it can, so the string "12" reads as 12 and 3.9 reads
            // as 3; a value that is not numeric yields the default.
            return (source != null && source.has(key)) ? source.getInt(key) : defaultValue;
        } catch (Throwable t){
            t.printStackTrace();
            return defaultValue;
        }
    }

    public static long getLongOrDefault(JSONObject source, String key, long defaultValue){
        try {
            return (source != null && source.has(key)) ? source.getLong(key) : defaultValue;
        } catch (Throwable t){
            t.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean getBooleanOrDefault(JSONObject source, String key, boolean defaultValue){
        try {
            // The strings "true" and "false" are accepted in any case, and any other value yields
            // the default.
            return (source != null && source.has(key)) ? source.getBoolean(key) : defaultValue;
        } catch (Throwable t){
            t.printStackTrace();
            return defaultValue;
        }
    }

    @Nullable
    public static String getStringOrDefault(JSONObject source, String key, @Nullable String defaultValue){
        try {
            return (source != null && source.has(key)) ? source.getString(key) : defaultValue;
        } catch (Throwable t){
            t.printStackTrace();
            return defaultValue;
        }
    }

    @Nullable
    public static JSONArray getJSONArrayOrNull(JSONObject source, String key){
        try {
            return (source != null && source.has(key)) ? source.getJSONArray(key) : null;
        } catch (Throwable t){
            t.printStackTrace();
            return null;
        }
    }
}
