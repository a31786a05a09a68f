/*
 * Three-stage outcome callbacks paired with an EventListener in AppLogApi.addEventListeners; each
 * stage may deliver a null JSON result.
 */
package applog.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventCallbacks {
    void onFailure(@Nullable JSONObject result);

    void onStart(@Nullable JSONObject result);

    void onSuccess(@Nullable JSONObject result);
}
