/*
 * Listener for tracked events, registered through AppLogApi.addEventCallback or addEventListeners.
 * onEvent gets a name with nullable JSON properties; onEventInfo gets a category, tag and label
 * form with two long values and an extra JSON string.
 */
package applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(@NonNull String eventName, @Nullable JSONObject properties);

    void onEventInfo(@NonNull String category, @NonNull String tag, String label, long value, long extValue, String extraJson);
}
