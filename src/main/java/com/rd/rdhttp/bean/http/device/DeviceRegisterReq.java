/*
 * Holds app, firmware version and MAC strings with plain getters and setters. App starts as "6"
 * and the other two start as empty strings.
 */
package com.rd.rdhttp.bean.http.device;

public class DeviceRegisterReq
{
  private String app = "6";
  private String firmwareVersion = "";
  private String mac = "";
  
  public String getApp()
  {
    return this.app;
  }
  
  public String getFirmwareVersion()
  {
    return this.firmwareVersion;
  }
  
  public String getMac()
  {
    return this.mac;
  }
  
  public void setApp(String appparam)
  {
    this.app = appparam;
  }
  
  public void setFirmwareVersion(String firmwareVersionparam)
  {
    this.firmwareVersion = firmwareVersionparam;
  }
  
  public void setMac(String macparam)
  {
    this.mac = macparam;
  }
}
