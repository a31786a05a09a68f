// Stand-in for the short-drama SDK (no registry serves it): settings of its drama-detail player. Options
// for parts the stand-in player does not have (script tips, cellular toast, more, bottom info, reward
// dialog, SDK ads) are taken and have no effect.
package com.bytedance.sdk.djx.model;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    /** Episodes 1..freeSet play without unlocking. */
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener listener;
    public boolean infiniteScroll, hideBack;
    public View.OnClickListener backListener;

    private DJXDramaDetailConfig(int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(freeSet, unlockListener);
    }

    /** Moves on to the next episode when one ends. */
    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) { infiniteScroll = enabled; return this; }

    public DJXDramaDetailConfig setScriptTipsTopMargin(int margin) { return this; }

    /** A null listener makes the back button close the activity. */
    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener listener) {
        hideBack = hide;
        backListener = listener;
        return this;
    }

    public DJXDramaDetailConfig hideCellularToast(boolean hide) { return this; }

    public DJXDramaDetailConfig hideMore(boolean hide) { return this; }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) { return this; }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) { this.listener = listener; return this; }

    public DJXDramaDetailConfig adListener(IDJXAdListener listener) { return this; }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) { return this; }
}
