/*
 * Loads ad images into ImageButtons using a memory cache, a file cache on external storage, and
 * background downloads. displayImage first checks drawableCache, then the image file. Otherwise it
 * submits an ImageLoadTask to a pool of five threads, which downloads through openUrlStream,
 * stores the result in drawableCache, posts it to mainHandler for ImageButtonCallback to apply,
 * and writes it to disk through saveImage. Cached images are applied at once; downloaded ones
 * arrive later on the handler's thread.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageButton;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncImageLoader
{
  /**
   * Maps an image URL to a SoftReference to its Drawable, so entries can be cleared under memory
   * pressure. Pool threads write to it and displayImage reads it.
   */
  public Map drawableCache = new HashMap();
  private ExecutorService executor = Executors.newFixedThreadPool(5);
  /**
   * Built with the no-argument constructor, this handler is bound to the looper of the thread that
   * creates the loader. That is the thread where downloaded drawables are delivered.
   */
  final Handler mainHandler = new Handler();
  private final String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/JoyAppstore/downloads";

  /**
   * Returns null instead of throwing when the URL is malformed or the connection fails.
   */
  public static InputStream openUrlStream(String paramString)
  {
    InputStream localInputStream;
    try
    {
      localInputStream = ((HttpURLConnection)new URL(paramString).openConnection()).getInputStream();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localInputStream = null;
    }
    return localInputStream;
  }

  private Drawable loadCachedDrawable(String paramString)
  {
    BitmapDrawable localBitmapDrawable = null;
    if (paramString != null)
    {
      // The cache file name is the URL's last path segment, lower-cased. For example, a URL ending
      // in /Banner.PNG maps to image/banner.png under the download folder, so two URLs with the
      // same final segment share one file.
      String imagePath = this.downloadDir + "/image/" + paramString.substring(paramString.lastIndexOf("/") + 1).toLowerCase();
      if (new File(imagePath).exists())
      {
        Bitmap localBitmap = BitmapFactory.decodeFile(imagePath, null);
        if ((localBitmap != null) && (localBitmap.toString().length() > 3))
          localBitmapDrawable = new BitmapDrawable(localBitmap);
      }
    }
    return localBitmapDrawable;
  }

  public final void saveImage(Drawable paramDrawable, String paramString)
  {
    try
    {
      Bitmap localBitmap = ((BitmapDrawable)paramDrawable).getBitmap();
      String fileName = paramString.substring(paramString.lastIndexOf("/") + 1).toLowerCase();
      File localFile = new File(this.downloadDir + "/image/" + fileName);
      System.out.println(this.downloadDir + "/image/" + fileName);
      // The folders and file are created only while external storage is mounted. Otherwise the
      // write below fails, and the exception is swallowed.
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
      {
        File downloadFolder = new File(this.downloadDir);
        File imageFolder = new File(this.downloadDir + "/image");
        if (!downloadFolder.exists())
          downloadFolder.mkdirs();
        if (!imageFolder.exists())
          imageFolder.mkdirs();
        if (!localFile.exists())
          localFile.createNewFile();
      }
      BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(localFile));
      // PNG ignores the quality argument, so the saved file is lossless.
      localBitmap.compress(Bitmap.CompressFormat.PNG, 100, localBufferedOutputStream);
      localBufferedOutputStream.flush();
      localBufferedOutputStream.close();
    }
    catch (Exception localException)
    {
    }
  }

  public final void displayImage(String paramString, ImageButton paramImageButton)
  {
    ImageButtonCallback localImageButtonCallback = new ImageButtonCallback(this, paramImageButton);
    Drawable localDrawable;
    found:
    {
      // A URL whose soft reference has been cleared goes straight to a new download without
      // checking the file cache, because the file check is reached only when the key is absent.
      if (this.drawableCache.containsKey(paramString))
      {
        SoftReference localSoftReference = (SoftReference)this.drawableCache.get(paramString);
        if (localSoftReference.get() != null)
        {
          localDrawable = (Drawable)localSoftReference.get();
          break found;
        }
      }
      else if (loadCachedDrawable(paramString) != null)
      {
        localDrawable = loadCachedDrawable(paramString);
        break found;
      }
      // For a network load the button is left unchanged now and gets its background later, when
      // ImageButtonCallback runs.
      this.executor.submit(new ImageLoadTask(this, paramString, localImageButtonCallback));
      localDrawable = null;
    }
    if (localDrawable != null)
      paramImageButton.setBackgroundDrawable(localDrawable);
  }
}
