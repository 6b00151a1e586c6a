/*
 * Gathers static helpers for the SDK: lenient parsing of numbers, flags and JSON strings, ad URL
 * choice by amount, network and device checks, and reading the asset file cha.txt. isRunEnabled
 * caches the cha.txt "run" flag in SharedPreferences on first use. appendDeviceParams adds device
 * and locale query parameters to a URL, using getDeviceId2 and getAppId.
 */
package com.pritenix.pluginSdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONObject;

import com.pritenix.pluginSdk.config.AdConfig;

public final class SdkUtils {
    /**
     * This is evaluated once, when the class loads, so it does not follow later mounts or
     * removals.
     */
    public static boolean sdCardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

    /**
     * Returns 0 for null, empty or unparsable input, including values beyond int range such as
     * "3000000000".
     */
    public static int toIntOrZero(String str) {
        try {
            if (str == null) {
                return 0;
            }
            if (str.equals("")) {
                return 0;
            }
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    // 按数值区间和线路序号选择地址
    public static String getChannelByAmount(int urlIndex, String amount) {
        // Brackets are checked in rising order, and each upper bound is exclusive. For example,
        // "150000" fails < 10000 and < 100000 but passes < 200000, so urlIndex 1 gives
        // adRequestUrlLine3Primary. Null, empty or negative amounts parse to at most 0 and fall in
        // the first bracket. Any urlIndex outside 0 to 2 gets that bracket's base URL.
        if (toIntOrZero(amount) < 10000) {
            switch (urlIndex) {
                case 0:
                    return AdConfig.adRequestUrl;
                case 1:
                    return AdConfig.adRequestUrlPrimary;
                case 2:
                    return AdConfig.adRequestUrlFallback;
                default:
                    return AdConfig.adRequestUrl;
            }
        } else if (toIntOrZero(amount) < 100000) {
            switch (urlIndex) {
                case 0:
                    return AdConfig.adRequestUrlLine2;
                case 1:
                    return AdConfig.adRequestUrlLine2Primary;
                case 2:
                    return AdConfig.adRequestUrlLine2Fallback;
                default:
                    return AdConfig.adRequestUrlLine2;
            }
        } else if (toIntOrZero(amount) < 200000) {
            switch (urlIndex) {
                case 0:
                    return AdConfig.adRequestUrlLine3;
                case 1:
                    return AdConfig.adRequestUrlLine3Primary;
                case 2:
                    return AdConfig.adRequestUrlLine3Fallback;
                default:
                    return AdConfig.adRequestUrlLine3;
            }
        } else if (toIntOrZero(amount) < 300000) {
            switch (urlIndex) {
                case 0:
                    return AdConfig.adRequestUrlLine4;
                case 1:
                    return AdConfig.adRequestUrlLine4Primary;
                case 2:
                    return AdConfig.adRequestUrlLine4Fallback;
                default:
                    return AdConfig.adRequestUrlLine4;
            }
        } else {
            switch (urlIndex) {
                case 0:
                    return AdConfig.adRequestUrlLine5;
                case 1:
                    return AdConfig.adRequestUrlLine5Primary;
                case 2:
                    return AdConfig.adRequestUrlLine5Fallback;
                default:
                    return AdConfig.adRequestUrlLine5;
            }
        }
    }

    public static String getJsonString(JSONObject json, String key, String fallback) {
        try {
            // A missing key and an empty string both give fallback. Any exception, such as from a
            // null json, also gives fallback.
            return json.has(key) ? json.getString(key).equals("") ? fallback : json.getString(key) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    public static boolean isNotMinusOne(String value) {
        try {
            // A null value throws here and is reported as false, so only a non-null value other
            // than "-1" returns true.
            return !value.equals("-1");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Needs an active network that reports both isConnected and state CONNECTED. Any
            // exception is logged and counts as not connected.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        return false;
    }

    public static String getDeviceId2(Context context) {
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // A null device id becomes an empty string.
        if (deviceId == null) {
            return "";
        }
        return deviceId;
    }

    public static String getAppId(Context context) {
        try {
            InputStream open = context.getAssets().open("cha.txt");
            Properties properties = new Properties();
            properties.load(open);
            open.close();
            // Returns null if the file has no gameId entry. Only a failure to open or read the
            // file gives an empty string.
            return properties.getProperty("gameId");
        } catch (Exception e) {
            SdkLogger.logError("\u627echa.txt\uff0c\u83b7\u53d6appId\u65f6\u51fa\u9519");
            return "";
        }
    }

    private static boolean readRunFlag(Context context) {
        try {
            InputStream open = context.getAssets().open("cha.txt");
            Properties properties = new Properties();
            properties.load(open);
            open.close();
            // A missing file or property counts as false.
            return isTrue(properties.getProperty("run"));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isTrue(String str) {
        try {
            if (str == null) {
                return false;
            }
            // Only the exact lowercase "true" counts; "TRUE" or " true" give false.
            if (str.equals("true")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    // 首次读取时从 cha.txt 取值并缓存到 SharedPreferences
    public static boolean isRunEnabled(Context context) {
        // Once stored, the cached value wins over cha.txt, so later changes to the asset are not
        // seen until the preference is cleared.
        String runFlag = context.getSharedPreferences("GameType", Context.MODE_PRIVATE).getString("run", null);
        if (runFlag == null) {
            boolean assetFlag = readRunFlag(context);
            try {
                // A failed commit is ignored, and the flag read from the asset is still returned
                // for this call.
                context.getSharedPreferences("GameType", Context.MODE_PRIVATE).edit().putString("run", String.valueOf(assetFlag)).commit();
            } catch (Exception e) {
            }
            runFlag = String.valueOf(assetFlag);
        }
        return isTrue(runFlag);
    }

    public static String appendDeviceParams(String url, Context context) {
        // URLs not starting with "http" come back unchanged.
        if (url.startsWith("http") || url.startsWith("https")) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(url);
            if (url.indexOf("?") >= 0) {
                stringBuffer.append("&androidId=");
            } else {
                stringBuffer.append("?androidId=");
            }
            stringBuffer.append(DeviceUtils.getAndroidId(context));
            stringBuffer.append("&imei=");
            stringBuffer.append(getDeviceId2(context));
            stringBuffer.append("&appid=");
            stringBuffer.append(getAppId(context));
            stringBuffer.append("&counrty=");
            stringBuffer.append(Locale.getDefault().getCountry());
            stringBuffer.append("&language=");
            stringBuffer.append(Locale.getDefault().getLanguage());
            url = stringBuffer.toString();
        }
        return url;
    }
}
