// Stand-in for the short-drama SDK (no registry serves it): which drama and episode its player opens.
// The start position and the source are taken and not used: the stand-in player has no media.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public enum DJXDramaEnterFrom { DEFAULT }

    public final long id;
    public final int index;
    public final DJXDramaDetailConfig config;

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig config) {
        this.id = id;
        this.index = index;
        this.config = config;
    }

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(id, index, config);
    }

    public DJXWidgetDramaDetailParams currentDuration(int position) { return this; }

    public DJXWidgetDramaDetailParams fromGid(String gid) { return this; }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) { return this; }
}
