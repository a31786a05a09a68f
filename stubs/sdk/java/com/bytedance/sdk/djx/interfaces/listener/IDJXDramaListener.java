// Stand-in for the short-drama SDK (no registry serves it): what its player reports to the app.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXDramaListener {
    default void onDJXClose() {}

    default void onDJXPageChange(int index, Map<String, Object> map) {}

    default void onDJXRequestFail(int code, String msg, Map<String, Object> map) {}

    default void onDJXVideoCompletion(Map<String, Object> map) {}

    default void onDJXVideoContinue(Map<String, Object> map) {}

    default void onDJXVideoPause(Map<String, Object> map) {}

    default void onDJXVideoPlay(Map<String, Object> map) {}

    default void onDurationChange(long duration) {}
}
