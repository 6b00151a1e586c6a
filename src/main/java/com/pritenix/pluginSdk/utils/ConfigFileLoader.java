package com.pritenix.pluginSdk.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public final class ConfigFileLoader {

    // A properties file from the assets; empty Properties when it is missing.
    public static Properties loadProperties(String asset, Context context) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(asset);
            properties.load(in);
            in.close();
        } catch (Exception e) {
            SdkLogger.logError("load " + asset + " failed");
        }
        return properties;
    }
}
