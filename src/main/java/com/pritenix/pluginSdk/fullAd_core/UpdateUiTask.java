/*
 * Binds the four ad buttons once imagesDownloaded is set. Each button gets its image through the
 * loader and an AdClickListener with the item at the matching position and its click_ad1 to
 * click_ad4 key from umengConfig.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.util.Log;

final class UpdateUiTask
  implements Runnable
{
  final FullAdActivity activity;

  UpdateUiTask(FullAdActivity paramFullAdActivity)
  {
    this.activity = paramFullAdActivity;
  }

  public final void run()
  {
    Log.d("FullAdActivity", "updateUi");
    try
    {
      // With imagesDownloaded false, nothing is bound and the buttons keep their current state.
      if (this.activity.imagesDownloaded)
      {
        // Images already cached show at once; the others load in the background and set the
        // background later.
        this.activity.imageLoader.displayImage(((AdItem)this.activity.buttonItems.get(0)).getPicSrc(), this.activity.firstButton);
        this.activity.imageLoader.displayImage(((AdItem)this.activity.buttonItems.get(1)).getPicSrc(), this.activity.secondButton);
        this.activity.imageLoader.displayImage(((AdItem)this.activity.buttonItems.get(2)).getPicSrc(), this.activity.thirdButton);
        this.activity.imageLoader.displayImage(((AdItem)this.activity.buttonItems.get(3)).getPicSrc(), this.activity.fourthButton);
        // Button N is paired with list index N-1 and key click_adN, so the reported key matches
        // the item the listener opens.
        this.activity.firstButton.setOnClickListener(new AdClickListener(this.activity, this.activity.firstButton, (AdItem)this.activity.buttonItems.get(0), (String)this.activity.umengConfig.get("click_ad1")));
        this.activity.secondButton.setOnClickListener(new AdClickListener(this.activity, this.activity.secondButton, (AdItem)this.activity.buttonItems.get(1), (String)this.activity.umengConfig.get("click_ad2")));
        this.activity.thirdButton.setOnClickListener(new AdClickListener(this.activity, this.activity.thirdButton, (AdItem)this.activity.buttonItems.get(2), (String)this.activity.umengConfig.get("click_ad3")));
        this.activity.fourthButton.setOnClickListener(new AdClickListener(this.activity, this.activity.fourthButton, (AdItem)this.activity.buttonItems.get(3), (String)this.activity.umengConfig.get("click_ad4")));
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
