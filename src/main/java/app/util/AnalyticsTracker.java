/*
 * Writes Android log entries under one fixed tag, and prefixes each message with the class name of
 * the code that called the logging method, read from a fresh stack trace.
 */
package app.util;

import android.util.Log;

public class AnalyticsTracker {

    private static final String TAG = "- CK_VIDEO -";

    private static String callerClassName() {
        try {
            StackTraceElement[] stElements = new RuntimeException("System.out").getStackTrace();
            if (stElements.length >= 2 ) {
                // In this trace, index 0 is callerClassName, index 1 is the public logging method
                // and index 2 is its caller.
                return stElements[2].getClassName();
            }
        } catch (Throwable ignored) { }
        return "Class Not Fount!";
    }

    public static void logException(Throwable t){
        Log.e(TAG, callerClassName(), t);
    }

    public static void logWarn(String msg){
        Log.w(TAG, callerClassName() + " " + msg);
    }

    public static void logDebug(String msg){
        Log.d(TAG, callerClassName() + " " + msg);
    }

    public static void log(String msg){
        Log.d(TAG, callerClassName() + " " + msg);
    }

    public static void track(String event){
        Log.i(TAG, callerClassName() + " track " + event);
    }
}
