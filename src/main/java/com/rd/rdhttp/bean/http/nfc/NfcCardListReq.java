/*
 * Carries an NFC card list request with defaults of app "6" and device type "NFC"; setters can
 * replace either value.
 */
package com.rd.rdhttp.bean.http.nfc;

public class NfcCardListReq
{
  private String app = "6";
  private String deviceType = "NFC";
  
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
