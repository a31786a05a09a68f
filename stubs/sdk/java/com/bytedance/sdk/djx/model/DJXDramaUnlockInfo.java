// Stand-in for the short-drama SDK (no registry serves it): the app's answer to an unlock flow.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    /** How many episodes, after the unlocked ones, the reward unlocks. */
    public final int count;
    public final DJXDramaUnlockMethod method;
    public final boolean flag;

    public DJXDramaUnlockInfo(long dramaId, int count, DJXDramaUnlockMethod method, boolean flag) {
        this.dramaId = dramaId;
        this.count = count;
        this.method = method;
        this.flag = flag;
    }
}
