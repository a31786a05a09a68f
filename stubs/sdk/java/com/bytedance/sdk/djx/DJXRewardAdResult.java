// Stand-in for the short-drama SDK (no registry serves it): whether the app's ad earned the reward.
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    public final boolean verified;

    public DJXRewardAdResult(boolean verified) {
        this.verified = verified;
    }
}
