/*
 * Handles a tap on one of the four ad buttons. It records the ad's package in the activity's
 * exitParams and reports the click key. If the app is already installed, it opens it. If not, it
 * posts a message with what 4096 to the activity's handler, where StatsHandler turns it into a
 * click statistics post, and then opens the ad's click URL in the Play Store or runs the item's
 * click action. A failure on the not-installed path, or an exception while launching an installed
 * app, closes the ad.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.pritenix.pluginSdk.fullAd_core.state.AdState;

import java.util.HashMap;

public final class AdClickListener
  implements View.OnClickListener
{
  final FullAdActivity activity;
  private String clickKey;
  private AdItem adItem;
  private ImageButton button;

  public AdClickListener(FullAdActivity paramFullAdActivity, ImageButton paramImageButton, AdItem paramAdItem, String paramString)
  {
    this.activity = paramFullAdActivity;
    this.button = paramImageButton;
    this.adItem = paramAdItem;
    this.clickKey = paramString;
  }

  public final void onClick(View paramView)
  {
    if (this.activity.exitParams == null)
      this.activity.exitParams = new HashMap();
    // The map is keyed by package, so tapping the same ad twice still leaves one entry.
    // DataStatsThread sends the map's size as the number of distinct ads tapped.
    this.activity.exitParams.put(this.adItem.getPackageName(), 1);
    ClickStatsReporter.getInstance(this.activity).onEvent(this.clickKey);
    if (!this.activity.configLoader.isAppInstalled(this.adItem.getPackageName()))
    {
      try
      {
        String clickAction = this.adItem.getClickAction();
        Uri localUri = Uri.parse(this.adItem.getClickUrl());
        HashMap localHashMap = new HashMap();
        // When the Play Store is present, it gets the click URL directly. Otherwise the item's
        // click action is used, and with a blank or missing click action the ad just closes.
        if (AdDataStore.hasPackage(this.activity, "com.android.vending"))
        {
          localHashMap.put("click_url", this.adItem.getClickUrl());
          localHashMap.put("pic_src", this.adItem.getPicSrc());
          localHashMap.put("version", "2");
          localHashMap.put("group", "2");
          Message localMessage = new Message();
          localMessage.what = 4096;
          localMessage.obj = localHashMap;
          // handler stays null until LooperThreadTask has created it, so a tap before then skips
          // the statistics post instead of failing.
          if (this.activity.handler != null)
            this.activity.handler.sendMessage(localMessage);
          Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
          localIntent.setPackage("com.android.vending");
          this.activity.startActivity(localIntent);
        }
        else if ((clickAction != null) && (!clickAction.trim().equals("")))
        {
          try
          {
            localHashMap.put("click_url", this.adItem.getClickUrl());
            localHashMap.put("pic_src", this.adItem.getPicSrc());
            localHashMap.put("version", "2");
            localHashMap.put("group", "2");
            Message localMessage = new Message();
            localMessage.what = 4096;
            localMessage.obj = localHashMap;
            if (this.activity.handler != null)
              this.activity.handler.sendMessage(localMessage);
            // An exception from this branch is printed and the ad stays open, because the inner
            // catch keeps it from reaching the outer closeAd handlers.
            AdState.handleClickAction(this.activity, clickAction);
          }
          catch (Exception localException3)
          {
            localException3.printStackTrace();
          }
        }
        else
        {
          this.activity.closeAd();
        }
      }
      catch (Exception localException1)
      {
        // An exception from parsing the URL or starting the Play Store intent closes the ad
        // instead of propagating out of the click handler.
        this.activity.closeAd();
      }
      catch (Error localError)
      {
        // Errors as well as exceptions end in closing the ad.
        this.activity.closeAd();
      }
    }
    else
    {
      try
      {
        PackageManager localPackageManager = this.activity.getPackageManager();
        Intent localIntent = localPackageManager.getLaunchIntentForPackage(this.adItem.getPackageName());
        // An installed app without a launch activity gives a null intent, and then the tap does
        // nothing and the ad stays open.
        if (localIntent != null)
        {
          this.activity.startActivity(localIntent);
          this.activity.finish();
        }
      }
      catch (Exception localException2)
      {
        this.activity.closeAd();
      }
    }
  }
}
