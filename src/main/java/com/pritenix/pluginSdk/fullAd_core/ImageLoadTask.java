/*
 * Downloads one image on the loader's thread pool, caches it in memory, delivers it to the
 * callback through mainHandler, and then saves it to the file cache.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

final class ImageLoadTask
  implements Runnable
{
  final AsyncImageLoader loader;
  private final String imageUrl;
  private final DrawableCallback callback;

  ImageLoadTask(AsyncImageLoader paramAsyncImageLoader, String paramString, DrawableCallback paramDrawableCallback)
  {
    this.loader = paramAsyncImageLoader;
    this.imageUrl = paramString;
    this.callback = paramDrawableCallback;
  }

  public final void run()
  {
    try
    {
      Drawable localDrawable = Drawable.createFromStream(AsyncImageLoader.openUrlStream(this.imageUrl), null);
      // Stored as a SoftReference keyed by the URL, so displayImage can reuse it until memory
      // pressure clears it.
      this.loader.drawableCache.put(this.imageUrl, new SoftReference(localDrawable));
      this.loader.mainHandler.post(new DrawableDeliveryTask(this, this.callback, localDrawable));
      this.loader.saveImage(localDrawable, this.imageUrl);
      return;
    }
    catch (Exception localException)
    {
      // The loader submits this task, so the wrapped exception is held in the unused Future
      // instead of ending a pool thread.
      throw new RuntimeException(localException);
    }
  }
}
