/*
 * Deprecated callback that receives a non-null JSONObject; AppLogApi accepts it in addJsonCallback
 * and returns one from getPageListener.
 */
package applog.api;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface JsonCallback {
    void onJson(@NonNull JSONObject json);
}
