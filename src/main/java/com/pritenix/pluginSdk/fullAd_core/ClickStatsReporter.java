/*
 * Builds each report as a small form map (an event name or a session duration), adds the app key
 * and channel stored by init, and posts it to AdConfig.logUrl from a new thread per report. resume
 * stamps the session start and pause sends the milliseconds elapsed since then, so pause relies on
 * resume having run first. init must come before the reports, or they carry empty app key and
 * channel values.
 */
package com.pritenix.pluginSdk.fullAd_core;

import android.content.Context;

import com.pritenix.pluginSdk.config.AdConfig;
import com.pritenix.pluginSdk.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

// Posts the wall's events and session lengths to the log address, off the main thread.
public final class ClickStatsReporter
{
  private static ClickStatsReporter instance;
  private static long sessionStart = 0L;
  private String appKey = "";
  private String channel = "";

  public static ClickStatsReporter getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new ClickStatsReporter();
    return instance;
  }

  public final void init(String paramAppKey, String paramChannel)
  {
    this.appKey = paramAppKey;
    this.channel = paramChannel;
  }

  public final void onEvent(String paramEvent)
  {
    // Null or empty names send nothing; FullAdActivityTest checks that no request ends with an
    // empty event field.
    if ((paramEvent == null) || (paramEvent.equals("")))
      return;
    HashMap localHashMap = new HashMap();
    localHashMap.put("event", paramEvent);
    post(localHashMap);
  }

  public static void resume(Context paramContext)
  {
    sessionStart = System.currentTimeMillis();
  }

  public static void pause(Context paramContext)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("duration", String.valueOf(System.currentTimeMillis() - sessionStart));
    getInstance(paramContext).post(localHashMap);
  }

  private void post(final Map paramMap)
  {
    // Added last, so these keys overwrite any same-named keys the caller put in the map.
    paramMap.put("appkey", this.appKey);
    paramMap.put("channel", this.channel);
    new Thread(new Runnable()
    {
      public void run()
      {
        HttpUtils.postParams(paramMap, "UTF-8", AdConfig.logUrl);
      }
    }).start();
  }
}
