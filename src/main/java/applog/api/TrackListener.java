/*
 * Observes tracking stages keyed by a long id and a string, registered via
 * AppLogApi.addTrackListener; the start and event stages carry optional JSON data, the end stage
 * carries none.
 */
package applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface TrackListener {
    void onTrackEnd(long id, @NonNull String str);

    void onTrackEvent(long id, @NonNull String str, @Nullable JSONObject data);

    void onTrackStart(long id, @NonNull String str, @Nullable JSONObject data);
}
