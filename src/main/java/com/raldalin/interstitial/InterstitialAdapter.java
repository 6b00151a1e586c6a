/*
 * The contract each interstitial network implements: set up once with a context, then show and
 * destroy against an activity.
 */
package com.raldalin.interstitial;

import android.app.Activity;
import android.content.Context;

public abstract class InterstitialAdapter {

	public abstract void init(Context context);

	public abstract void show(Activity activity);

	public abstract void destroy(Activity activity);
}
