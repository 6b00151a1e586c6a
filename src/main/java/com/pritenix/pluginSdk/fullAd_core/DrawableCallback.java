/*
 * Receives a finished image; ImageButtonCallback applies it to a button.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.graphics.drawable.Drawable;

public abstract interface DrawableCallback
{
  public abstract void onDrawableReady(Drawable paramDrawable);
}
