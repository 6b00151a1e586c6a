/*
 * A lazily created, process-wide instance holds one map filled by addSupportInterstitial. A second
 * adapter under the same name replaces the first. InterstitialPlayhavenTest reads the map directly
 * to see which adapters registered.
 */
package com.raldalin.util;

import android.content.Context;

import com.raldalin.interstitial.InterstitialAdapter;

import java.util.HashMap;
import java.util.Map;

// Keeps the interstitial adapters that initialised, by network name.
public class InterstitialUtil {

	private static InterstitialUtil instance;
	public final Map<String, InterstitialAdapter> interstitials = new HashMap<String, InterstitialAdapter>();

	public static InterstitialUtil getInstance(Context context) {
		if(instance == null) {
			instance = new InterstitialUtil();
		}
		return instance;
	}

	public void addSupportInterstitial(String name, InterstitialAdapter adapter) {
		interstitials.put(name, adapter);
	}
}
