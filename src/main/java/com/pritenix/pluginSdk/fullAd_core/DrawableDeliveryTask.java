/*
 * Hands a downloaded drawable to its callback. ImageLoadTask posts this to the loader's
 * mainHandler, so the callback runs on that handler's thread instead of the download thread.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.graphics.drawable.Drawable;

final class DrawableDeliveryTask
  implements Runnable
{
  final ImageLoadTask task;
  private final DrawableCallback callback;
  private final Drawable drawable;

  DrawableDeliveryTask(ImageLoadTask paramImageLoadTask, DrawableCallback paramDrawableCallback, Drawable paramDrawable)
  {
    this.task = paramImageLoadTask;
    this.callback = paramDrawableCallback;
    this.drawable = paramDrawable;
  }

  public final void run()
  {
    this.callback.onDrawableReady(this.drawable);
  }
}
