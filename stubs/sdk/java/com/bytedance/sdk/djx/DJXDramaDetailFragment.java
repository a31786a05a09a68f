// Stand-in for the short-drama SDK's drama-detail player (the SDK is not served and a player is not rebuilt):
// a Fragment built in code that shows the drama's title and episode, plays an episode as a fixed stretch of
// time, moves between episodes, keeps episodes past the free count locked until the app's unlock flow
// rewards them, and calls the drama listener where a player would. One the system restores without its widget
// (after the activity was made again) stays an empty black view until the app puts a new player in its place.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

public class DJXDramaDetailFragment extends Fragment implements IDJXWidget {
    /** How long a stand-in episode plays. */
    static final long EPISODE_MS = 60_000;

    DJXWidgetDramaDetailParams params;
    private DJXDrama drama;
    /** Episodes 1..unlocked play. */
    private int episode, unlocked;
    private boolean playing, resumeOnResume, destroyed;
    private long endAt, remaining;
    private TextView title, state;
    private Button playButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        if (params == null) return root;
        title = text(root, 20);
        state = text(root, 16);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        root.addView(bar);
        button(bar, "上一集").setOnClickListener(v -> moveTo(episode - 1));
        playButton = button(bar, "暂停");
        playButton.setOnClickListener(v -> {
            if (playing) pause();
            else if (drama != null && episode <= unlocked) play(false);
        });
        button(bar, "下一集").setOnClickListener(v -> moveTo(episode + 1));
        if (!params.config.hideBack) button(bar, "返回").setOnClickListener(v -> {
            listener().onDJXClose();
            if (params.config.backListener != null) params.config.backListener.onClick(v);
            else requireActivity().finish();
        });
        return root;
    }

    private TextView text(LinearLayout parent, int sp) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        parent.addView(view);
        return view;
    }

    private Button button(LinearLayout parent, String label) {
        Button button = new Button(parent.getContext());
        button.setText(label);
        parent.addView(button);
        return button;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (params == null) return;
        drama = DJXSdk.drama(params.id);
        unlocked = params.config.freeSet;
        // Like a player, it starts once it is on screen.
        handler.post(() -> show(params.index));
    }

    private IDJXDramaListener listener() {
        return params.config.listener != null ? params.config.listener : new IDJXDramaListener() {};
    }

    private Map<String, Object> map(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        map.put("drama_id", params.id);
        map.put("title", drama == null ? "" : drama.title);
        map.put("total", drama == null ? 0 : drama.total);
        return map;
    }

    /** Plays the episode from its start, or runs the unlock flow when it is locked. */
    private void show(int index) {
        if (destroyed) return;
        handler.removeCallbacks(completion);
        playing = resumeOnResume = false;
        if (drama == null) {
            state.setText("加载失败");
            listener().onDJXRequestFail(-1, "no drama " + params.id, map(index));
            return;
        }
        episode = Math.max(1, Math.min(index, drama.total));
        title.setText(drama.title);
        if (episode <= unlocked) {
            remaining = EPISODE_MS;
            listener().onDurationChange(EPISODE_MS);
            play(true);
        } else {
            state.setText("第" + episode + "集 未解锁");
            playButton.setText("播放");
            unlock(episode);
        }
    }

    /**
     * unlockFlowStart → the app confirms with the count to unlock → showCustomAd → the app's ad reports
     * onRewardVerify: verified unlocks that many episodes after the unlocked ones; then unlockFlowEnd
     * (status null on success), and the episode plays if it is now unlocked.
     */
    private void unlock(int index) {
        IDJXDramaUnlockListener unlockListener = params.config.unlockListener;
        unlockListener.unlockFlowStart(drama, info -> unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
            @Override
            public void onShow(String msg) {
                state.setText("第" + index + "集 看广告解锁中");
            }

            @Override
            public void onRewardVerify(DJXRewardAdResult result) {
                if (result.verified) unlocked += info.count;
                unlockListener.unlockFlowEnd(drama, result.verified ? null : IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_FAILED, map(index));
                if (index != episode) return;
                if (index <= unlocked) show(index);
                else state.setText("第" + index + "集 未解锁");
            }
        }), map(index));
    }

    private void play(boolean fromStart) {
        playing = true;
        endAt = SystemClock.uptimeMillis() + remaining;
        handler.postDelayed(completion, remaining);
        state.setText("第" + episode + "集 播放中");
        playButton.setText("暂停");
        if (fromStart) listener().onDJXVideoPlay(map(episode));
        else listener().onDJXVideoContinue(map(episode));
    }

    private void pause() {
        playing = false;
        handler.removeCallbacks(completion);
        remaining = endAt - SystemClock.uptimeMillis();
        state.setText("第" + episode + "集 已暂停");
        playButton.setText("播放");
        listener().onDJXVideoPause(map(episode));
    }

    private void complete() {
        playing = false;
        state.setText("第" + episode + "集 播放完毕");
        listener().onDJXVideoCompletion(map(episode));
        if (params.config.infiniteScroll) moveTo(episode + 1);
    }

    private void moveTo(int index) {
        if (drama == null || destroyed || index < 1 || index > drama.total || index == episode) return;
        listener().onDJXPageChange(index, map(index));
        show(index);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing) {
            pause();
            resumeOnResume = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeOnResume) {
            resumeOnResume = false;
            play(false);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /** Reloads the drama and shows the current episode again. */
    @Override
    public void refresh() {
        if (state == null) return;
        drama = DJXSdk.drama(params.id);
        show(episode);
    }

    @Override
    public void destroy() {
        destroyed = true;
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }
}
