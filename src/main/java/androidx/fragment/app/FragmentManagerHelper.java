package androidx.fragment.app;

/**
 * Reaches FragmentManager's package-private noteStateNotSaved(), so that fragment transactions after
 * onSaveInstanceState or onStop are not refused.
 */
public class FragmentManagerHelper {
    /**
     * This class must stay in package androidx.fragment.app, or it loses access to the
     * package-private call.
     */
    public static void noteStateNotSaved(FragmentManager manager) {
        manager.noteStateNotSaved();
    }
}
