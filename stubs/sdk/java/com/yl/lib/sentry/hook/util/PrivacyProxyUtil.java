// Stand-in for PrivacySentry (no registry serves it): records a privacy-relevant call in the app's log.
package com.yl.lib.sentry.hook.util;

import android.util.Log;

public class PrivacyProxyUtil {
    public static class Util {
        public static void doFilePrinter(String funName, String methodDocumentDesc) {
            Log.i("PrivacySentry", funName + ": " + methodDocumentDesc);
        }
    }
}
