package com.pritenix.pluginSdk.fullAd_core;

public final class FullAdConfig
{
  public static String configHost = null;
  public static String clickHost = null;
  public static boolean suspendEnabled = false;
  public static String extraParam = "";
  public static String suspendPicName = "suspend_pic.png";

  static
  {
    clickHost = "";
    suspendEnabled = true;
    extraParam = "";
    suspendPicName = "suspend_pic.png";
  }
}
