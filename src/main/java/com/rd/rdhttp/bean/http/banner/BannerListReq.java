/*
 * Carries a banner list request with defaults of app "6" and device type "HOME"; setters can
 * override either value.
 */
package com.rd.rdhttp.bean.http.banner;

public class BannerListReq
{
  private String app = "6";
  private String deviceType = "HOME";
  
  public String getApp()
  {
    return this.app;
  }
  
  public String getDeviceType()
  {
    return this.deviceType;
  }
  
  public void setApp(String appparam)
  {
    this.app = appparam;
  }
  
  public void setDeviceType(String deviceTypeparam)
  {
    this.deviceType = deviceTypeparam;
  }
}
