/*
 * Handles the positive button of the notification consent dialog. It stores accept_notification as
 * "true" and reports the confirm_click event key, which it reads from the activity's umengConfig.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class AcceptClickListener
  implements DialogInterface.OnClickListener
{
  private final SharedPreferences prefs;
  private final Context context;

  AcceptClickListener(SharedPreferences paramSharedPreferences, Context paramContext)
  {
    this.prefs = paramSharedPreferences;
    this.context = paramContext;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // commit writes synchronously, so the value is saved before the click event is reported.
    this.prefs.edit().putString("accept_notification", "true").commit();
    // The context must be a FullAdActivity or this cast throws.
    ClickStatsReporter.getInstance(this.context).onEvent((String)((FullAdActivity)this.context).umengConfig.get("confirm_click"));
  }
}
