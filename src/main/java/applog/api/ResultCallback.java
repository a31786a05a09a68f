/*
 * Reports an operation's outcome as either a nullable failure message or a nullable JSON result.
 */
package applog.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ResultCallback {
    void onFail(@Nullable String message);

    void onSuccess(@Nullable JSONObject result);
}
