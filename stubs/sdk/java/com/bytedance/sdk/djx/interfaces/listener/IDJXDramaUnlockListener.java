// Stand-in for the short-drama SDK (no registry serves it): the app's side of unlocking an episode.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    /** The app shows its own ad and answers through the callback. */
    default void showCustomAd(DJXDrama drama, CustomAdCallback callback) {}

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map);

    /** status is null when the episodes were unlocked. */
    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map);

    interface CustomAdCallback {
        void onShow(String msg);

        void onRewardVerify(DJXRewardAdResult result);
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    enum UnlockErrorStatus { REWARD_FAILED }
}
