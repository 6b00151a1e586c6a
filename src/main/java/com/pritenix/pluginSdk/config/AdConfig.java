package com.pritenix.pluginSdk.config;

import android.os.Environment;

import com.pritenix.pluginSdk.utils.AesCipher;
import com.pritenix.pluginSdk.utils.SdkLogger;

import org.json.JSONObject;

public final class AdConfig
{
  public static int sdkVersionCode = 103;
  public static String adRequestUrl = "";
  public static String adRequestUrlPrimary = "";
  public static String adRequestUrlFallback = "";

  public static String adRequestUrlLine2 = "";
  public static String adRequestUrlLine2Primary = "";
  public static String adRequestUrlLine2Fallback = "";

  public static String adRequestUrlLine3 = "";
  public static String adRequestUrlLine3Primary = "";
  public static String adRequestUrlLine3Fallback = "";

  public static String adRequestUrlLine4 = "";
  public static String adRequestUrlLine4Primary = "";
  public static String adRequestUrlLine4Fallback = "";

  public static String adRequestUrlLine5 = "";
  public static String adRequestUrlLine5Primary = "";
  public static String adRequestUrlLine5Fallback = "";

  public static String resourceUrl = "";
  public static String appUrl = "";
  public static String logUrl = "";

  public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

  public static String downloadDirName      = "download";
  public static String picDirName           = "Pic";
  public static String popAdDirName         = "PopAd";
  public static String baseDir              = externalStoragePath + "/" + downloadDirName + "/";
  public static String picDir               = baseDir + picDirName + "/";
  public static String picDirAlt            = baseDir + picDirName + "/";
  public static String popAdDir             = baseDir + popAdDirName + "/";
  public static String popAdDirAlt          = baseDir + popAdDirName + "/";

  public static String cacheDir             = baseDir + "Cache/";
  public static String cacheDirAlt          = baseDir + "Cache/";
  public static String appDir               = baseDir + "App/";
  public static String appDirAlt            = baseDir + "App/";
  public static String configDirName        = "config";
  public static String configDir            = baseDir + configDirName + "/";
  public static String proConfigFile        = configDir + "dk.pro";

  public static boolean enabled = false;

  public static String popExt   = ".pop";
  public static String nuadExt  = ".nuad";
  public static String nzipadExt= ".nzipad";
  public static String nadExt   = ".nad";
  public static String sfdExt   = ".sfd";
  public static String msgExt   = ".msg";
  public static String iniExt   = ".ini";
  public static String susExt   = ".sus";
  public static String swbExt   = ".swb";

  public static void updateDomains(String addrStr)
  {
    try {
      if(adRequestUrl.equals("")){
        String ap = "ABC12345";
        String ds = "919EC270D208C21B7D038F9CF33993CE";
        String domain;
        try {
          domain = AesCipher.decrypt(ap, ds);
          adRequestUrl = adRequestUrlPrimary = adRequestUrlFallback
              = "http://data." + domain + "/androidplus/?c=plug3&a=request";
          adRequestUrlLine2 = adRequestUrlLine2Primary
              = adRequestUrlLine2Fallback
              = "http://data." + domain + "/androidplus/?c=plugsite2&a=request";
          adRequestUrlLine3 = adRequestUrlLine3Primary
              = adRequestUrlLine3Fallback
              = "http://data." + domain + "/androidplus/?c=plugsite3&a=request";
          adRequestUrlLine4 = adRequestUrlLine4Primary
              = adRequestUrlLine4Fallback
              = "http://data." + domain + "/androidplus/?c=plugsite4&a=request";
          adRequestUrlLine5 = adRequestUrlLine5Primary
              = adRequestUrlLine5Fallback
              = "http://data." + domain + "/androidplus/?c=plugsite5&a=request";
          resourceUrl = "http://res2." + domain + "/apps/";
          appUrl      = "http://apps." + domain;
          logUrl      = "http://log." + domain + "/androidplus/?c=pluginlog&a=write";
        } catch (Exception e) {
          domain = "adhost.example";
          adRequestUrl = adRequestUrlPrimary = adRequestUrlFallback = "http://data." + domain + "/androidplus/?c=plug3&a=request";
          adRequestUrlLine2 = adRequestUrlLine2Primary = adRequestUrlLine2Fallback = "http://data." + domain + "/androidplus/?c=plugsite2&a=request";
          adRequestUrlLine3 = adRequestUrlLine3Primary = adRequestUrlLine3Fallback = "http://data." + domain + "/androidplus/?c=plugsite3&a=request";
          adRequestUrlLine4 = adRequestUrlLine4Primary = adRequestUrlLine4Fallback = "http://data." + domain + "/androidplus/?c=plugsite4&a=request";
          adRequestUrlLine5 = adRequestUrlLine5Primary = adRequestUrlLine5Fallback = "http://data." + domain + "/androidplus/?c=plugsite5&a=request";
          resourceUrl = "http://res2." + domain + "/apps/";
          appUrl      = "http://apps." + domain;
          logUrl      = "http://log." + domain + "/androidplus/?c=pluginlog&a=write";
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      SdkLogger.log("初始化一些地址出错！");
    }
    try
    {
      if (addrStr == null || addrStr.trim().equals(""))
      {
        return;
      }

      JSONObject addrObj = new JSONObject(addrStr);
      SdkLogger.logDebug("addrObj " + addrStr);
      String oDomain;
      oDomain = addrObj.optString("1_line_domain");
      if (oDomain != null && !oDomain.trim().equals(""))
      {
        adRequestUrl = adRequestUrlPrimary = adRequestUrlFallback = "http://data." + oDomain + "/androidplus/?c=plug3&a=request";
        resourceUrl = "http://res2." + oDomain + "/apps/";
        appUrl      = "http://apps." + oDomain;
        logUrl      = "http://log." + oDomain + "/androidplus/?c=pluginlog&a=write";
        SdkLogger.logDebug("AD_URL " + adRequestUrl);
      }

      oDomain = addrObj.optString("2_line_domain");
      if (oDomain != null && !oDomain.trim().equals(""))
      {
        adRequestUrlLine2 = adRequestUrlLine2Primary = adRequestUrlLine2Fallback = "http://data." + oDomain + "/androidplus/?c=plugsite2&a=request";
        resourceUrl = "http://res2." + oDomain + "/apps/";
        appUrl      = "http://apps." + oDomain;
        logUrl      = "http://log." + oDomain + "/androidplus/?c=pluginlog&a=write";
        SdkLogger.logDebug("AD1_URL " + adRequestUrlLine2);
      }

      oDomain = addrObj.optString("3_line_domain");
      if (oDomain != null && !oDomain.trim().equals(""))
      {
        adRequestUrlLine3 = adRequestUrlLine3Primary = adRequestUrlLine3Fallback = "http://data." + oDomain + "/androidplus/?c=plugsite3&a=request";
        resourceUrl = "http://res2." + oDomain + "/apps/";
        appUrl      = "http://apps." + oDomain;
        logUrl      = "http://log." + oDomain + "/androidplus/?c=pluginlog&a=write";
        SdkLogger.logDebug("AD2_URL " + adRequestUrlLine3);
      }

      oDomain = addrObj.optString("4_line_domain");
      if (oDomain != null && !oDomain.trim().equals(""))
      {
        adRequestUrlLine4 = adRequestUrlLine4Primary = adRequestUrlLine4Fallback = "http://data." + oDomain + "/androidplus/?c=plugsite4&a=request";
        resourceUrl = "http://res2." + oDomain + "/apps/";
        appUrl      = "http://apps." + oDomain;
        logUrl      = "http://log." + oDomain + "/androidplus/?c=pluginlog&a=write";
        SdkLogger.logDebug("AD3_URL " + adRequestUrlLine4);
      }

      oDomain = addrObj.optString("5_line_domain");
      if (oDomain != null && !oDomain.trim().equals(""))
      {
        adRequestUrlLine5 = adRequestUrlLine5Primary = adRequestUrlLine5Fallback = "http://data." + oDomain + "/androidplus/?c=plugsite5&a=request";
        resourceUrl = "http://res2." + oDomain + "/apps/";
        appUrl      = "http://apps." + oDomain;
        logUrl      = "http://log." + oDomain + "/androidplus/?c=pluginlog&a=write";
        SdkLogger.logDebug("AD4_URL " + adRequestUrlLine5);
      }
      SdkLogger.logDebug("Finish !");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
