/*
 * Holds app, country, MAC, page, timezone and type for a ranking query, with plain getters and
 * setters.
 */
package com.rd.rdhttp.bean.http.user;

public class RankingListReq
{
  private String app = "6";
  /**
   * Only app has a default. The country, mac and type strings stay null, and page and timezone
   * stay 0, until their setters are called.
   */
  private String country;
  private String mac;
  private int page;
  private int timezone;
  private String type;
  
  public String getApp()
  {
    return this.app;
  }
  
  public String getCountry()
  {
    return this.country;
  }
  
  public String getMac()
  {
    return this.mac;
  }
  
  public int getPage()
  {
    return this.page;
  }
  
  public int getTimezone()
  {
    return this.timezone;
  }
  
  public String getType()
  {
    return this.type;
  }
  
  public void setApp(String appparam)
  {
    this.app = appparam;
  }
  
  public void setCountry(String countryparam)
  {
    this.country = countryparam;
  }
  
  public void setMac(String macparam)
  {
    this.mac = macparam;
  }
  
  public void setPage(int pageparam)
  {
    this.page = pageparam;
  }
  
  public void setTimezone(int timezoneparam)
  {
    this.timezone = timezoneparam;
  }
  
  public void setType(String typeparam)
  {
    this.type = typeparam;
  }
}
