/*
 * Processes click statistics messages on the LooperThreadTask thread. A message with what 4096
 * posts its map as UTF-8 parameters; any other code does nothing.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.os.Handler;
import android.os.Message;

import com.pritenix.pluginSdk.utils.HttpUtils;
import com.pritenix.pluginSdk.utils.SdkLogger;

import java.util.Map;

final class StatsHandler extends Handler
{
  final LooperThreadTask task;

  StatsHandler(LooperThreadTask paramLooperThreadTask)
  {
    this.task = paramLooperThreadTask;
  }

  public final void handleMessage(Message paramMessage)
  {
    Boolean localBoolean = Boolean.FALSE;
    switch (paramMessage.what)
    {
    case 4096:
      localBoolean = HttpUtils.postParams((Map)paramMessage.obj, "UTF-8", "http://ads.example/joyad/click2_stats");
      break;
    default:
      break;
    }
    // Only a successful post is logged. A failed post is dropped without a retry.
    if (localBoolean)
      SdkLogger.logDebug("fullAd_commitLog_success!");
    super.handleMessage(paramMessage);
  }
}
