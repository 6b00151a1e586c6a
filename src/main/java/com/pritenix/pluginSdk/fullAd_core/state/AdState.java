/*
 * A lazily created single instance plus a static helper that opens an action string as an
 * ACTION_VIEW intent, so whichever activity handles that URI receives it; startActivity throws
 * ActivityNotFoundException when none does.
 */
package com.pritenix.pluginSdk.fullAd_core.state;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AdState
{
  private static AdState instance;

  public static AdState getInstance()
  {
    if (instance == null)
      instance = new AdState();
    return instance;
  }

  public static void handleClickAction(Context paramContext, String action)
  {
    paramContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
  }
}
