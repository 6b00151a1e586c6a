/*
 * Starts background notification work based on settings loaded from ltconfig/ltpromt.txt by
 * ConfigFileLoader. Recall notifications from BootNotificationTask need the stored
 * accept_notification value to be "true" and openNotify to be true. Promotion notifications from
 * GiveNotificationTask need only giveYouSup to be true. Both tasks run on new threads and share
 * this receiver's contextRef and preference fields. GiveNotificationTask first calls
 * updateGiveInfos to refresh the promotion list it steps through.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.util.Log;

import com.pritenix.pluginSdk.utils.AesCipher;
import com.pritenix.pluginSdk.utils.ConfigFileLoader;
import com.pritenix.pluginSdk.utils.SdkLogger;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

public class GameReceiver extends BroadcastReceiver
{
  /**
   * Weak reference to the broadcast context. The task threads call get() on each use, and get()
   * returns null once the context has been collected.
   */
  WeakReference contextRef;
  SharedPreferences noticePrefs;
  SharedPreferences givePrefs;

  // Refreshes the stored give list from the remote config at most once a day.
  static void updateGiveInfos(GameReceiver paramGameReceiver)
  {
    // last_upd_time is 0 before the first refresh, so this check passes on first use. After that
    // it passes again only once more than a day has gone by, and any exception during the refresh
    // is swallowed.
    if (paramGameReceiver.givePrefs.getLong("last_upd_time", 0L) + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis())
      try
      {
        URL localURL = new URL(AesCipher.decrypt("ABC12345", "5A582A22BE22D56419A1BA01C5CFF4B3DCAE485F2B5498C12E49184B36C82BE138F6D84B72B0F746CBF34091F866FE898617E7901A3E6DDE053D82AF4F42AAB1"));
        HttpURLConnection localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
        localHttpURLConnection.connect();
        if (localHttpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
        {
          SharedPreferences.Editor localEditor = paramGameReceiver.givePrefs.edit();
          Properties localProperties = new Properties();
          localProperties.load(localHttpURLConnection.getInputStream());
          int version = Integer.parseInt(localProperties.getProperty("version", "0"));
          int storedVersion = paramGameReceiver.givePrefs.getInt("version", 0);
          // Only a positive version that differs from the stored one replaces the list. clear()
          // also drops give_sup_id and next_give_time, so the rotation and the delay timer both
          // start over. A missing give_delay defaults to 24, and a non-numeric value throws and
          // ends the refresh.
          if ((version > 0) && (version != storedVersion))
          {
            localEditor.clear().commit();
            String giveDelay = localProperties.getProperty("give_delay", "24");
            localEditor.putInt("version", version).commit();
            localEditor.putInt("give_delay", Integer.parseInt(giveDelay)).commit();
            // Entries are read as give_sup_0, give_sup_1 and so on, stopping at the first missing
            // or empty one. For example, with only give_sup_0 and give_sup_2 present, only
            // give_sup_0 is stored.
            int index = 0;
            while (true)
            {
              String giveInfo = localProperties.getProperty("give_sup_" + index, "");
              if ("".equals(giveInfo))
                break;
              localEditor.putString("give_sup_" + index, giveInfo).commit();
              index++;
            }
          }
          // Stamped after any response with HTTP 200, even when the version is unchanged, so the
          // next fetch waits another day.
          localEditor.putLong("last_upd_time", System.currentTimeMillis()).commit();
        }
      }
      catch (Exception localException)
      {
      }
  }

  public final boolean isPackageInstalled(String paramString)
  {
    boolean flag = false;
    // A null or empty name counts as not installed.
    if ((paramString == null) || ("".equals(paramString)))
      return flag;
    try
    {
      ((Context)this.contextRef.get()).getPackageManager().getApplicationInfo(paramString, PackageManager.GET_UNINSTALLED_PACKAGES);
      flag = true;
    }
    catch (Exception localException)
    {
      flag = false;
    }
    return flag;
  }

  public void onReceive(Context paramContext, Intent paramIntent)
  {
    Log.i("GameReceiver", "onReceive");
    Properties localProperties = ConfigFileLoader.loadProperties("ltconfig/ltpromt.txt", paramContext);
    if ("true".equals(paramContext.getSharedPreferences("ltad_notice_receiver", Context.MODE_PRIVATE).getString("accept_notification", "false")))
    {
      this.contextRef = new WeakReference(paramContext);
      this.noticePrefs = paramContext.getSharedPreferences("ltad_notice_receiver", Context.MODE_PRIVATE);
      if (localProperties.getProperty("openNotify", "false").equalsIgnoreCase("true"))
      {
        SdkLogger.info("召回通知：");
        new Thread(new BootNotificationTask(this)).start();
      }
    }
    // This branch does not check accept_notification.
    if (localProperties.getProperty("giveYouSup", "false").equalsIgnoreCase("true"))
    {
      this.givePrefs = paramContext.getSharedPreferences("ltad_give_infos", Context.MODE_PRIVATE);
      this.contextRef = new WeakReference(paramContext);
      SdkLogger.info("give通知：");
      new Thread(new GiveNotificationTask(this)).start();
    }
  }
}
