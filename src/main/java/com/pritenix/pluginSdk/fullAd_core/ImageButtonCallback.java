/*
 * Applies a loaded drawable as the background of one ImageButton. AsyncImageLoader.displayImage
 * creates one for each call, and ImageLoadTask delivers to it through the loader's handler.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

final class ImageButtonCallback
  implements DrawableCallback
{
  final AsyncImageLoader loader;
  private final ImageButton button;

  ImageButtonCallback(AsyncImageLoader paramAsyncImageLoader, ImageButton paramImageButton)
  {
    this.loader = paramAsyncImageLoader;
    this.button = paramImageButton;
  }

  @Override
  public final void onDrawableReady(Drawable paramDrawable)
  {
    this.button.setBackgroundDrawable(paramDrawable);
  }
}
