package com.pritenix.pluginSdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Writes the SDK's lines to android.util.Log under one tag; debug lines only while the switch is on.
 */
public final class SdkLogger {
    private static final String TAG = "PluginSdk";
    private static boolean debugEnabled = false;

    // The debug lines are on when the app's assets hold a file of that name.
    public static void initSwitch(Context context, String name) {
        try {
            context.getAssets().open(name).close();
            debugEnabled = true;
        } catch (Exception e) {
            debugEnabled = false;
        }
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
