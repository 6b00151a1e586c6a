/*
 * Runs off the main thread and posts at most one notification a day, picking one of six fixed
 * messages at random and opening this app's launch activity when tapped. The time of the last post
 * is kept in the receiver's noticePrefs under last_boot_time. The first run only stores the
 * current time, so nothing is shown until a full day has passed.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.format.DateUtils;

import com.pritenix.pluginSdk.utils.SdkLogger;

final class BootNotificationTask
  implements Runnable
{
  final GameReceiver receiver;

  BootNotificationTask(GameReceiver paramGameReceiver)
  {
    this.receiver = paramGameReceiver;
  }

  public final void run()
  {
    String[] messages = { "Hey! A fun and exciting mission is waiting for us!", "She invites you to play the game. Come and have a look!", " You must love this new game!", "Something new is waiting for you!", "There is something new in the store. Come on and have a look!", "Time to have a rest. Come and relax yourself" };
    long lastBootTime = this.receiver.noticePrefs.getLong("last_boot_time", 0L);
    if (lastBootTime == 0L)
    {
      lastBootTime = System.currentTimeMillis();
      this.receiver.noticePrefs.edit().putLong("last_boot_time", lastBootTime).commit();
    }
    if (lastBootTime + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis())
    {
      try
      {
        // Waits ten seconds before posting. The new timestamp is written only after this pause.
        Thread.sleep(10000L);
      }
      catch (Exception localException)
      {
      }
      this.receiver.noticePrefs.edit().putLong("last_boot_time", System.currentTimeMillis()).commit();
      ApplicationInfo localApplicationInfo = ((Context)this.receiver.contextRef.get()).getApplicationInfo();
      // Math.random() is below 1, so the index runs from 0 to 5. For example, 0.99 times 6 gives
      // 5.94, which truncates to 5, the last message.
      int i = (int)(Math.random() * messages.length);
      String message = messages[i];
      String appLabel = (String)((Context)this.receiver.contextRef.get()).getPackageManager().getApplicationLabel(localApplicationInfo);
      Notification localNotification = new Notification();
      localNotification.icon = android.R.drawable.btn_star_big_on;
      localNotification.tickerText = message;
      localNotification.when = System.currentTimeMillis();
      localNotification.flags = Notification.FLAG_AUTO_CANCEL;
      localNotification.defaults = Notification.DEFAULT_LIGHTS;
      // Tapping the notification opens this app's own launch activity.
      Intent localIntent = ((Context)this.receiver.contextRef.get()).getPackageManager().getLaunchIntentForPackage(((Context)this.receiver.contextRef.get()).getPackageName());
      PendingIntent localPendingIntent = PendingIntent.getActivity((Context)this.receiver.contextRef.get(), 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      // The notify call below uses id 0, the same id GiveNotificationTask uses, so either
      // notification replaces the other while it is shown.
      localNotification.setLatestEventInfo((Context)this.receiver.contextRef.get(), appLabel, message, localPendingIntent);
      ((NotificationManager)((Context)this.receiver.contextRef.get()).getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, localNotification);
      SdkLogger.info("召回");
    }
  }
}
