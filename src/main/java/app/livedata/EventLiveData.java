/*
 * A LiveData that delivers each value at most once per view-model store. A map keyed by the
 * store's identity hash holds a delivered flag; setValue clears every flag, and each wrapped
 * observer sets its store's flag before notifying, so observers that share a store share one
 * delivery.
 */
package app.livedata;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class EventLiveData<T> extends LiveData<T> {

    private final HashMap<Integer, Boolean> observerStates = new HashMap<>();

    public boolean allowNullValues;

    public EventLiveData() {
        super();
    }

    @Override
    public void setValue(T value) {
        // A rejected null leaves both the value and the flags untouched.
        if (value == null && !allowNullValues) return;
        for (Map.Entry<Integer, Boolean> state : observerStates.entrySet()) {
            state.setValue(false);
        }
        super.setValue(value);
    }

    private void dispatchIfPending(Integer key, Observer<? super T> observer, T value) {
        if (!observerStates.get(key)) {
            observerStates.put(key, true);
            if (value != null || allowNullValues) {
                observer.onChanged(value);
            }
        }
    }

    // merge states of all viewmodel store, keyed by the store's identity hash code
    private void observeInternal(@NonNull Integer vmId, @NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // A store seen for the first time starts as delivered, so the value already held is not
        // replayed on registration; a known store keeps its flag, so a value it has not yet
        // received still arrives.
        if (observerStates.get(vmId) == null) observerStates.put(vmId, true); // mark observer first

        super.observe(owner, t -> dispatchIfPending(vmId, observer, t));
    }

    public void observeInActivity(@NonNull AppCompatActivity activity, @NonNull final Observer<? super T> observer) {
        observeInternal(System.identityHashCode(activity.getViewModelStore()), activity, observer);
    }

    public void observeInFragment(@NonNull Fragment fragment, @NonNull final Observer<? super T> observer) {
        // Uses the fragment's view lifecycle, so it must be called while the fragment's view
        // exists.
        LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
        observeInternal(System.identityHashCode(fragment.getViewModelStore()), lifecycleOwner, observer);
    }

    public void clear(){
        // Calls LiveData's setValue directly, skipping this class's override: the null is stored
        // without clearing any flags and without checking allowNullValues.
        super.setValue(null);
    }
}
