/*
 * Counts down whole seconds on the main thread by sending itself messages whose obj holds the
 * seconds left, calling onTick each second and onFinish at zero. start restarts from the
 * constructor's count, and cancel drops pending messages. pause and reset only toggle whether
 * ticks count down.
 */
package king.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class CountdownTimer implements CountdownController {

  private boolean paused;
  private int totalSeconds;

  private final Handler tickHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull final Message msg) {
      super.handleMessage(msg);
      int seconds = (int) msg.obj;
      if (seconds == 0) {
        onFinish();
      } else {
        // While paused the handler keeps rescheduling without counting down.
        if (!paused) {
          // Post-decrement passes the current value: starting with 3 gives onTick(3), onTick(2)
          // and onTick(1) one second apart, then onFinish a second later.
          onTick(seconds--);
        }
        final Message message = obtainMessage();
          message.obj = seconds;
          sendMessageDelayed(message, 1000L);
        }
      }
    };

    public CountdownTimer(final int seconds) {
    totalSeconds = seconds;
    }

    @Override
    public void start() {
    paused = false;
    // Clearing pending messages first keeps a restart from running two message chains at once.
    tickHandler.removeCallbacksAndMessages(null);
    final Message message = tickHandler.obtainMessage();
    message.obj = totalSeconds;
    tickHandler.sendMessage(message);
    }

    @Override
    public void cancel() {
    tickHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void pause() {
    paused = true;
    }

    @Override
    public boolean isPaused() {
      return paused;
    }

    public abstract void onTick(int seconds);

    public abstract void onFinish();

    @Override
    public void reset() {
    paused = false;
  }
}
