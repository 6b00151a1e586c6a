/*
 * Closes the full-screen ad when the close view is tapped. Any exception from closeAd is printed
 * instead of reaching the click dispatch.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.view.View;

final class CloseClickListener
  implements View.OnClickListener
{
  final FullAdActivity activity;

  CloseClickListener(FullAdActivity paramFullAdActivity)
  {
    this.activity = paramFullAdActivity;
  }

  public final void onClick(View paramView)
  {
    try
    {
      this.activity.closeAd();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
