/*
 * Reads the ad wall's inputs from three places: properties files and pictures in the app's assets,
 * the ad list fetched over HTTP from AdConfig.adRequestUrl, and the package manager for installed
 * apps. The constructor pushes DomainConfig's JSON into AdConfig, so the request and log addresses
 * carry the configured domains before getJsonData reads them. loadConfig builds on loadProperties,
 * and parseAdItems turns fetched text into the same AdItem shape that loadConfig builds from the
 * button keys. Failures come back as null (pictures, parsed lists, fetched text), false (package
 * checks) or an empty map rather than as exceptions.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.pritenix.pluginSdk.config.AdConfig;
import com.pritenix.pluginSdk.utils.ConfigFileLoader;
import com.pritenix.pluginSdk.utils.DomainConfig;
import com.pritenix.pluginSdk.utils.HttpUtils;
import com.pritenix.pluginSdk.utils.SdkUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// The wall's configuration and ad data: the assets, the stored and fetched ad list, installed packages.
public final class AdDataStore
{
  private final Context context;

  public AdDataStore(Context paramContext)
  {
    this.context = paramContext;
    // Runs on every construction; SdkUtilsTest shows updateDomains rebuilding the data, log,
    // resource and app addresses, with an empty domain keeping the default for its line.
    AdConfig.updateDomains(DomainConfig.getInstance(paramContext).toJson());
  }

  public static boolean hasPackage(Context paramContext, String paramString)
  {
    try
    {
      // getPackageInfo throws for a package that isn't installed, and the catch below turns that,
      // or any other failure, into false.
      paramContext.getPackageManager().getPackageInfo(paramString, 0);
      return true;
    }
    catch (Exception localException)
    {
      return false;
    }
  }

  public final boolean isAppInstalled(String paramString)
  {
    return hasPackage(this.context, paramString);
  }

  // ltpromt.txt as Strings, with button1..button4 as AdItems written package||picture||click url||click action.
  public final Map loadConfig(String paramString)
  {
    // A mutable copy, because the four button values are replaced by AdItems while every other key
    // keeps its String value.
    HashMap localHashMap = new HashMap(loadProperties(paramString));
    for (int i = 1; i <= 4; i++)
    {
      // Limit -1 keeps trailing empty fields, so "pkg||pic||||" gives four parts, and fewer
      // separators just leave later fields empty through the length checks. A missing buttonN key
      // reaches split as the text "null" through String.valueOf, giving an item whose package name
      // is that text.
      String[] parts = String.valueOf(localHashMap.get("button" + i)).split("\\|\\|", -1);
      AdItem localAdItem = new AdItem();
      localAdItem.setPackageName(parts[0]);
      localAdItem.setPicSrc(parts.length > 1 ? parts[1] : "");
      localAdItem.setClickUrl(parts.length > 2 ? parts[2] : "");
      localAdItem.setClickAction(parts.length > 3 ? parts[3] : "");
      localHashMap.put("button" + i, localAdItem);
    }
    return localHashMap;
  }

  public final Map loadProperties(String paramString)
  {
    return ConfigFileLoader.loadProperties(paramString, this.context);
  }

  public final BitmapDrawable loadDrawable(String paramString)
  {
    try
    {
      // A missing asset makes open throw, which returns null, so callers must check the drawable
      // before use.
      InputStream localInputStream = this.context.getAssets().open(paramString);
      BitmapDrawable localBitmapDrawable = new BitmapDrawable(this.context.getResources(), localInputStream);
      localInputStream.close();
      return localBitmapDrawable;
    }
    catch (Exception localException)
    {
      return null;
    }
  }

  // The ad list JSON (an array of items) into AdItems; null when the text holds no list.
  public final List parseAdItems(String paramString)
  {
    try
    {
      // Only a top-level JSON array parses: null text or an object such as {"list":[]} throws and
      // gives null, as SdkUtilsTest checks. An element that is not an object throws as well, so
      // one bad entry discards the whole list.
      JSONArray localJSONArray = new JSONArray(paramString);
      ArrayList localArrayList = new ArrayList();
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        JSONObject localJSONObject = localJSONArray.getJSONObject(i);
        AdItem localAdItem = new AdItem();
        // getJsonString returns the default for a missing or empty key (see SdkUtilsTest), so
        // every field is at worst an empty string.
        localAdItem.setPackageName(SdkUtils.getJsonString(localJSONObject, "package_name", ""));
        localAdItem.setPicSrc(SdkUtils.getJsonString(localJSONObject, "pic_src", ""));
        localAdItem.setClickUrl(SdkUtils.getJsonString(localJSONObject, "click_url", ""));
        localAdItem.setClickAction(SdkUtils.getJsonString(localJSONObject, "click_action", ""));
        localArrayList.add(localAdItem);
      }
      return localArrayList;
    }
    catch (Exception localException)
    {
      return null;
    }
  }

  public static String getJsonData()
  {
    // A blocking GET on the calling thread that reads adRequestUrl at call time and returns the
    // body, or null on any failure or non-200 status.
    return HttpUtils.requestUrl(AdConfig.adRequestUrl);
  }
}
