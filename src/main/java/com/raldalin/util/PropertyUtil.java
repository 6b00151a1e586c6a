package com.raldalin.util;

import android.content.Context;

import com.pritenix.pluginSdk.utils.ConfigFileLoader;

public class PropertyUtil {

	// A key of the raldalin.properties asset; the default when it is absent.
	public static String getProperty(Context context, String key, String defaultValue) {
		return ConfigFileLoader.loadProperties("raldalin.properties", context).getProperty(key, defaultValue);
	}
}
