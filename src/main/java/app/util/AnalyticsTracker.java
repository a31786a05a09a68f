package app.util;

public class AnalyticsTracker {

    private static final String TAG = "- CK_VIDEO -";

    /**
     * Reads element 2 of a fresh stack trace as the class that called this method's caller. Any
     * failure returns the fixed text instead.
     */
    private static String callerClassName() {
        try {
            StackTraceElement[] stElements = new RuntimeException("System.out").getStackTrace();
            if (stElements.length >= 2 ) {
                String callerClassName = stElements[2].getClassName();
                return callerClassName;
            }
        } catch (Throwable ignored) { }
        return "Class Not Fount!";
    }

    public static void logException(Throwable t){

    }

    public static void logWarn(String msg){

    }

    public static void logDebug(String msg){

    }
}
