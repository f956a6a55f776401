/*
 * Holds app, country, a long date-time, MAC, step count and timezone, with plain getters and
 * setters.
 */
package com.rd.rdhttp.bean.http.user;

public class UserStepReq
{
  private String app = "6";
  /**
   * Only app has a default. country and mac stay null, and dateTime, steps and timezone stay 0,
   * until set. Nothing here converts or checks any of them.
   */
  private String country;
  private long dateTime;
  private String mac;
  private int steps;
  private int timezone;
  
  public String getApp()
  {
    return this.app;
  }
  
  public String getCountry()
  {
    return this.country;
  }
  
  public long getDateTime()
  {
    return this.dateTime;
  }
  
  public String getMac()
  {
    return this.mac;
  }
  
  public int getSteps()
  {
    return this.steps;
  }
  
  public int getTimezone()
  {
    return this.timezone;
  }
  
  public void setApp(String appparam)
  {
    this.app = appparam;
  }
  
  public void setCountry(String countryparam)
  {
    this.country = countryparam;
  }
  
  public void setDateTime(long dateTimeparam)
  {
    this.dateTime = dateTimeparam;
  }
  
  public void setMac(String macparam)
  {
    this.mac = macparam;
  }
  
  public void setSteps(int stepsparam)
  {
    this.steps = stepsparam;
  }
  
  public void setTimezone(int timezoneparam)
  {
    this.timezone = timezoneparam;
  }
}
