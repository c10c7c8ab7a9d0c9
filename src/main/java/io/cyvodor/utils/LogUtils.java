/*
 * Thin wrappers over android.util.Log under one tag: debug for plain messages, and warning or
 * error with the exception's stack trace.
 */
package io.cyvodor.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "cyvodor";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Exception error) {
        Log.w(TAG, error.toString(), error);
    }

    public static void logError(Exception error) {
        Log.e(TAG, error.toString(), error);
    }
}
