package com.utils;

import android.util.Log;

/** Debug logger; an instance also serves the screens as a plain placeholder object. */
public class DebugLog {
    private static final String TAG = "PlayerWhist";

    public DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
