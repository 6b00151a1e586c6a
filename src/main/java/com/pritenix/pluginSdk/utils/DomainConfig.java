/*
 * Loads the properties asset "xconfig" once and decrypts five line-domain entries with AesCipher,
 * using the asset's "config" property as the seed. getInstance builds the single instance on its
 * first call, and toJson reports the decrypted values. toJson therefore only has data after
 * getInstance has run.
 */
package com.pritenix.pluginSdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public final class DomainConfig {

    private static DomainConfig instance = null;
    private static Context appContext = null;
    private static Properties config = null;
    private static String configKey = null;
    private static String line1Domain = null;
    private static String line2Domain = null;
    private static String line3Domain = null;
    private static String line4Domain = null;
    private static String line5Domain = null;

    private DomainConfig() {
        InputStream inputStream;
        try {
            inputStream = appContext.getAssets().open("xconfig");
        } catch (Exception error) {
            inputStream = null;
        }

        config = new Properties();

        try {
            config.load(inputStream);
            inputStream.close();
        } catch (IOException error) {
            Log.e("XClass", "Load property file failed");
        }

        // configKey must be set before the decrypt calls below, because decrypt passes it to
        // AesCipher as the seed.
        configKey = config.getProperty("config");
        line1Domain = decrypt(config.getProperty("line_1"));
        line2Domain = decrypt(config.getProperty("line_2"));
        line3Domain = decrypt(config.getProperty("line_3"));
        line4Domain = decrypt(config.getProperty("line_4"));
        line5Domain = decrypt(config.getProperty("line_5"));
    }

    public static DomainConfig getInstance(Context context) {
        // This is set on every call, before construction, because the constructor reads appContext
        // to open the asset. Later calls replace the stored context but never rebuild the
        // instance.
        appContext = context;

        if (instance == null) {
            instance = new DomainConfig();
        }

        return instance;
    }

    public static String toJson() {
        JSONObject configJson = new JSONObject();

        try {
            // org.json drops a key whose value is null, so before getInstance the result is an
            // empty object.
            configJson.put("1_line_domain", line1Domain);
            configJson.put("2_line_domain", line2Domain);
            configJson.put("3_line_domain", line3Domain);
            configJson.put("4_line_domain", line4Domain);
            configJson.put("5_line_domain", line5Domain);
        } catch (JSONException error) {
            error.printStackTrace();
        }
        return configJson.toString();
    }

    private static String decrypt(String content) {
        String decrypted = "";
        try {
            // Any failure, including a missing entry or a wrong seed, is logged and yields an
            // empty string instead of an exception.
            decrypted = AesCipher.decrypt(configKey, content);
        } catch (Exception error) {
            error.printStackTrace();
        }

        return decrypted;
    }

}
