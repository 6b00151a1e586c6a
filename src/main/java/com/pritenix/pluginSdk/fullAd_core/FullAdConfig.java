/*
 * Writable static settings shared across the package: two hosts, a suspend switch, its picture's
 * asset name, and an extra parameter.
 */
package com.pritenix.pluginSdk.fullAd_core;

public final class FullAdConfig
{
  public static String configHost = null;
  public static String clickHost = "";
  public static boolean suspendEnabled = true;
  public static String extraParam = "";
  public static String suspendPicName = "suspend_pic.png";
}
