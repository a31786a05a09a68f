// Stand-in for PrivacySentry (no registry serves it): notes in the app's log that the privacy terms were shown and agreed.
package com.yl.lib.sentry.hook;

import android.util.Log;

public class PrivacySentry {
    public static class Privacy {
        public static void updatePrivacyShow() {
            Log.i("PrivacySentry", "privacy shown");
        }
    }
}
