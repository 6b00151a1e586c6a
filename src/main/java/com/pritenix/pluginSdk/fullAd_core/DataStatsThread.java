/*
 * Runs on its own thread and sends one request reporting the config host and how many distinct ad
 * packages were tapped, using the size of exitParams.
 */
package com.pritenix.pluginSdk.fullAd_core;

import com.pritenix.pluginSdk.utils.HttpUtils;

final class DataStatsThread extends Thread
{
  final FullAdActivity activity;

  DataStatsThread(FullAdActivity paramFullAdActivity)
  {
    this.activity = paramFullAdActivity;
  }

  public final void run()
  {
    // exitParams must be non-null. size is read outside the try block, so a null map ends the
    // thread with an exception.
    int i = this.activity.exitParams.size();
    try
    {
      HttpUtils.requestUrl("http://ads.example/joyad/data_stats?content_id=" + FullAdConfig.configHost + "&num=" + i);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
