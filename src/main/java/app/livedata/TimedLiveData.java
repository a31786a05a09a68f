package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each value is delivered once. Unless resetEnabled is off, the value is replaced by null
 * delayMillis after being set, and that null is swallowed.
 */
@Deprecated
public class TimedLiveData<T> extends LiveData<T> {

    private boolean consumed = true;
    private boolean active;

    // to reset value after marking consumed
    public int delayMillis = 1000;
    private Timer timer = new Timer();
    private TimerTask resetTask;
    private volatile boolean skipNextDispatch;
    public boolean resetEnabled = true;
    public boolean allowNull;

    private void dispatchIfAllowed(Observer<? super T> observer, T value) {

        // A dispatch after the timer fired and before its null arrives is of the value being reset:
        // it is consumed without notifying, and the active phase ends.
        if (skipNextDispatch) {
            consumed = true;
            active = false;
            skipNextDispatch = false;
            return;
        }

        if (!consumed) {
            consumed = true;
            active = true;
            observer.onChanged(value);
        }

        else if (active) {
            observer.onChanged(value);
        }

    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        super.observe(owner, (t) -> dispatchIfAllowed(observer, t));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        throw new IllegalArgumentException("Do not use observeForever for communication between pages to avoid lifecycle security issues");
    }

    @Override
    public void setValue(T value) {

        // The reset's null arrives here through postValue and must pass even with allowNull off.
        // The flag is taken here, on the main thread, so it never outlives this call: a real value
        // set before the reset's null arrives clears it, and the null then leaves that value alone.
        boolean reset = skipNextDispatch && value == null;
        skipNextDispatch = false;
        if (!reset && !allowNull && value == null) return;

        // The reset's null counts as consumed, so no observer, active now or later, receives it.
        consumed = reset;

        // reset active state to false after every set value
        active = false;

        super.setValue(value);

        // Only the latest value's timer survives. A null value schedules none.
        if (resetTask != null) {
            resetTask.cancel();
            timer.purge(); // remove canceled task
        }

        if (value != null) {
            resetTask = new TimerTask() {
                @Override
                public void run() {
                    runReset(TimedLiveData.this);
                }
            };
            // The task runs on the Timer's own thread, so the reset goes through postValue.
            timer.schedule(resetTask, delayMillis);
        }

    }

    public static void runReset(TimedLiveData liveData) {
        liveData.postReset();
    }

    private void postReset() {
        if (resetEnabled) {
            skipNextDispatch = true;
            super.postValue(null);
        } else {
            consumed = true;
            active = false;
        }
    }
}
