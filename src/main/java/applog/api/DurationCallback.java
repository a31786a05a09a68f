/*
 * Receives callbacks for a timer passed to AppLogApi.setTimer: a start notice, duration values,
 * and a nullable JSON result on end.
 */
package applog.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface DurationCallback {
    void onDuration(long duration);

    void onEnd(@Nullable JSONObject result);

    void onStart();
}
