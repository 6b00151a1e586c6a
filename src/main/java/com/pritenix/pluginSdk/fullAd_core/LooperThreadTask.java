/*
 * Turns its thread into a looper thread and installs a StatsHandler on the activity, so statistics
 * posts run there instead of on the UI thread.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.os.Looper;

final class LooperThreadTask
  implements Runnable
{
  final FullAdActivity activity;

  LooperThreadTask(FullAdActivity paramFullAdActivity)
  {
    this.activity = paramFullAdActivity;
  }

  public final void run()
  {
    try
    {
      Looper.prepare();
      this.activity.handler = new StatsHandler(this);
      // loop() blocks until the looper quits, which keeps the handler able to receive messages.
      Looper.loop();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
