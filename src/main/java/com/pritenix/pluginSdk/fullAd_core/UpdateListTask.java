/*
 * Parses the stored ad JSON into the activity's buttonItems. On the first load it also starts
 * loading the four ad images into throwaway buttons, so the images land in the loader's caches. It
 * then tells the activity the list is ready and saves the JSON to prefs with firstLoad set to
 * false.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageButton;

final class UpdateListTask
  implements Runnable
{
  final FullAdActivity activity;

  UpdateListTask(FullAdActivity paramFullAdActivity)
  {
    this.activity = paramFullAdActivity;
  }

  public final void run()
  {
    try
    {
      // A parse failure is only printed. buttonItems keeps its earlier value, and the null check
      // below decides what happens next.
      this.activity.buttonItems = this.activity.configLoader.parseAdItems(AdDataStore.getJsonData());
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
    try
    {
      Log.d("FullAdActivity", "updateList =========> " + this.activity.imagesDownloaded);
      if ((this.activity.buttonItems != null) && (!this.activity.imagesDownloaded))
      {
        // The list must hold at least four items. With fewer, get throws and the rest of this
        // block is skipped, including the prefs write.
        this.activity.imageLoader.displayImage(((AdItem)this.activity.buttonItems.get(0)).getPicSrc(), new ImageButton(this.activity));
        this.activity.imageLoader.displayImage(((AdItem)this.activity.buttonItems.get(1)).getPicSrc(), new ImageButton(this.activity));
        this.activity.imageLoader.displayImage(((AdItem)this.activity.buttonItems.get(2)).getPicSrc(), new ImageButton(this.activity));
        this.activity.imageLoader.displayImage(((AdItem)this.activity.buttonItems.get(3)).getPicSrc(), new ImageButton(this.activity));
        FullAdActivity.notifyListUpdated(this.activity);
        SharedPreferences.Editor localEditor = this.activity.prefs.edit();
        localEditor.putBoolean("firstLoad", false);
        localEditor.putString("jsonData", AdDataStore.getJsonData());
        localEditor.commit();
      }
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
    }
  }
}
