/*
 * Reads the device's ANDROID_ID secure setting through the context's content resolver.
 */
package com.pritenix.pluginSdk.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
