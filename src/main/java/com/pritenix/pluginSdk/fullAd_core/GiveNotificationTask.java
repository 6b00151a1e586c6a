/*
 * Posts, at most once per give_delay hours, a notification promoting the next stored app that is
 * not already installed; tapping it opens that app's Play Store page. It first refreshes the list
 * through GameReceiver.updateGiveInfos. It then reads version, give_delay and next_give_time from
 * givePrefs and moves give_sup_id forward through the give_sup_N entries.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;

import com.pritenix.pluginSdk.utils.SdkLogger;

final class GiveNotificationTask
  implements Runnable
{
  final GameReceiver receiver;

  GiveNotificationTask(GameReceiver paramGameReceiver)
  {
    this.receiver = paramGameReceiver;
  }

  public final void run()
  {
    GameReceiver.updateGiveInfos(this.receiver);
    SdkLogger.info("give-some");
    int version = this.receiver.givePrefs.getInt("version", 0);
    int giveDelay = this.receiver.givePrefs.getInt("give_delay", 24);
    long nextGiveTime = this.receiver.givePrefs.getLong("next_give_time", 0L);
    // The first run only records the time, so the first promotion comes after a full delay period.
    if (nextGiveTime == 0L)
    {
      nextGiveTime = System.currentTimeMillis();
      this.receiver.givePrefs.edit().putLong("next_give_time", nextGiveTime).commit();
    }
    // The delay is in hours: give_delay 24 gives 3600000 * 24 = 86400000 ms, which is one day. A
    // version of 0 means no list has been loaded, so nothing is posted.
    if ((version > 0) && (giveDelay > 0) && (nextGiveTime + 3600000 * giveDelay < System.currentTimeMillis()))
    {
      try
      {
        Thread.sleep(10000L);
      }
      catch (Exception localException)
      {
      }
      this.receiver.givePrefs.edit().putLong("next_give_time", System.currentTimeMillis()).commit();
      int giveId = this.receiver.givePrefs.getInt("give_sup_id", 0);
      String message;
      String packageName;
      // Skip entries whose app is already installed.
      do
      {
        String giveInfo = this.receiver.givePrefs.getString("give_sup_" + giveId, "");
        // Each entry has the form package||message, and the split yields the parts around the
        // double bar. An empty entry, or one with fewer than two parts, ends the search.
        String[] giveParts = giveInfo.split("\\|\\|");
        if (("".equals(giveInfo)) || (giveParts.length < 2))
        {
          Log.i("GameReceiver", "give info is empty");
          message = "";
          packageName = "";
          // When the list runs out, give_sup_id stays at the missing index. Every later run then
          // stops here until a new version clears the prefs.
          break;
        }
        SharedPreferences.Editor localEditor = this.receiver.givePrefs.edit();
        giveId++;
        // The counter advances before the installed check, so a skipped entry is not tried again.
        localEditor.putInt("give_sup_id", giveId).commit();
        packageName = giveParts[0];
        message = giveParts[1];
      }
      while (this.receiver.isPackageInstalled(packageName));
      if ((!"".equals(packageName)) && (!"".equals(message)))
      {
        ApplicationInfo localApplicationInfo = ((Context)this.receiver.contextRef.get()).getApplicationInfo();
        String appLabel = (String)((Context)this.receiver.contextRef.get()).getPackageManager().getApplicationLabel(localApplicationInfo);
        Notification localNotification = new Notification();
        localNotification.icon = android.R.drawable.btn_star_big_on;
        localNotification.tickerText = message;
        localNotification.when = System.currentTimeMillis();
        localNotification.flags = Notification.FLAG_AUTO_CANCEL;
        localNotification.defaults = Notification.DEFAULT_LIGHTS;
        // Tapping opens the Play Store details page for the promoted package.
        Uri localUri = Uri.parse("market://details?id=" + packageName);
        Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
        localIntent.setPackage("com.android.vending");
        PendingIntent localPendingIntent = PendingIntent.getActivity((Context)this.receiver.contextRef.get(), 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notify call below uses id 0, which BootNotificationTask also uses, so either
        // notification replaces the other.
        localNotification.setLatestEventInfo((Context)this.receiver.contextRef.get(), appLabel, message, localPendingIntent);
        ((NotificationManager)((Context)this.receiver.contextRef.get()).getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, localNotification);
        SdkLogger.info("give!");
      }
      return;
    }
  }
}
