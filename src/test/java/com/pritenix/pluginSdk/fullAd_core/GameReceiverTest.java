/*
 * Tests the notifications that follow a boot broadcast, driven by values stored in the
 * ltad_notice_receiver and ltad_give_infos preferences. bootAndWaitForNotification sends
 * ACTION_BOOT_COMPLETED, polls with FullAdActivityTest.waitUntil until exactly one notification
 * exists, and returns the intent saved in that notification's PendingIntent. One test checks the
 * recall notice that opens FullAdActivity, the other the offer of an app that isn't installed yet.
 */
package com.pritenix.pluginSdk.fullAd_core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameReceiverTest {
  Application app = RuntimeEnvironment.getApplication();

  Intent bootAndWaitForNotification() throws Exception {
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    FullAdActivityTest.waitUntil(() -> shadowOf(manager).size() == 1);
    Notification notification = shadowOf(manager).getNotification(0);
    return shadowOf(notification.contentIntent).getSavedIntent();
  }

  @Test
  public void recallNotificationOpensTheGameOnceADayHasPassed() throws Exception {
    SharedPreferences notice = app.getSharedPreferences("ltad_notice_receiver", 0);
    // Notifications accepted and a last boot just over a day ago: 86400000 ms is 24 hours, plus
    // 60000 ms, one more minute.
    notice.edit().putString("accept_notification", "true").putLong("last_boot_time", System.currentTimeMillis() - 86400000L - 60000L).commit();
    Intent opened = bootAndWaitForNotification();
    assertEquals(FullAdActivity.class.getName(), opened.getComponent().getClassName());
    // The recall must restamp last_boot_time with the current time, within the last minute.
    assertTrue(notice.getLong("last_boot_time", 0) > System.currentTimeMillis() - 60000L);
  }

  @Test
  public void giveNotificationNamesTheFirstAppNotInstalled() throws Exception {
    // Three days since the last boot, give_delay 1, a next_give_time two hours past (7200000 ms),
    // and two candidates each written as package||title.
    long lastBoot = System.currentTimeMillis() - 3 * 86400000L;
    app.getSharedPreferences("ltad_notice_receiver", 0).edit().putLong("last_boot_time", lastBoot).commit();
    app.getSharedPreferences("ltad_give_infos", 0).edit().putInt("version", 1).putInt("give_delay", 1)
        .putLong("next_give_time", System.currentTimeMillis() - 7200000L)
        .putString("give_sup_0", "com.example.installed||Try Installed").putString("give_sup_1", "com.example.fresh||Try Fresh").commit();
    // Installing the first candidate must make the notification skip it and open the second's
    // market page in the Play Store.
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    shadowOf(app.getPackageManager()).installPackage(installed);
    Intent opened = bootAndWaitForNotification();
    assertEquals("market://details?id=com.example.fresh", opened.getDataString());
    assertEquals("com.android.vending", opened.getPackage());
    // After give_sup_1 is offered, give_sup_id must be 2, one past that index.
    assertEquals(2, app.getSharedPreferences("ltad_give_infos", 0).getInt("give_sup_id", 0));
    // Not accepted: the recall task never ran, so it left last_boot_time as it was.
    assertEquals(lastBoot, app.getSharedPreferences("ltad_notice_receiver", 0).getLong("last_boot_time", 0));
  }
}
