package com.pritenix.pluginSdk.utils;

import android.content.Context;

/**
 * Start log: requests the address with the tag and the device parameters, off the main thread.
 */
public final class Util_PostLog {

    public static void postBaseLog(final Context context, final String url, final String tag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.requestUrl(SdkUtils.appendDeviceParams(url, context) + "&tag=" + tag);
                } catch (Exception e) {
                    SdkLogger.logError("postBaseLog failed: " + e);
                }
            }
        }).start();
    }
}
