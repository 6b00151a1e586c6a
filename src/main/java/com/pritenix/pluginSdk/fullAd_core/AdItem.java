/*
 * Holds one ad's click action, click URL, package name and image source. AdClickListener reads all
 * four, and the update tasks use the image source to load the button images.
 */
package com.pritenix.pluginSdk.fullAd_core;

public final class AdItem
{
  private String clickAction;
  private String clickUrl;
  private String packageName;
  private String picSrc;

  public final String getClickUrl()
  {
    return this.clickUrl;
  }

  public final void setClickUrl(String paramString)
  {
    this.clickUrl = paramString;
  }

  public final String getPackageName()
  {
    return this.packageName;
  }

  public final void setPackageName(String paramString)
  {
    this.packageName = paramString;
  }

  public final String getPicSrc()
  {
    return this.picSrc;
  }

  public final void setPicSrc(String paramString)
  {
    this.picSrc = paramString;
  }

  public final String getClickAction()
  {
    return this.clickAction;
  }

  public final void setClickAction(String paramString)
  {
    this.clickAction = paramString;
  }
}
