/*
 * Holds two int type codes and four strings (language, major version, screen size and screen type)
 * with plain getters and setters.
 */
package com.rd.rdhttp.bean.http.device;

public class GarveBexNewReq
{
  private int angleType = 0;
  private int deviceType = 0;
  private String lang = "";
  /**
   * majorVersion starts at "1", while the other strings start empty and the ints start at 0. An
   * untouched instance therefore still carries a version.
   */
  private String majorVersion = "1";
  private String screenSize = "";
  private String screenType = "";
  
  public int getAngleType()
  {
    return this.angleType;
  }
  
  public int getDeviceType()
  {
    return this.deviceType;
  }
  
  public String getLang()
  {
    return this.lang;
  }
  
  public String getMajorVersion()
  {
    return this.majorVersion;
  }
  
  public String getScreenSize()
  {
    return this.screenSize;
  }
  
  public String getScreenType()
  {
    return this.screenType;
  }
  
  public void setAngleType(int angleTypeparam)
  {
    this.angleType = angleTypeparam;
  }
  
  public void setDeviceType(int deviceTypeparam)
  {
    this.deviceType = deviceTypeparam;
  }
  
  public void setLang(String langparam)
  {
    this.lang = langparam;
  }
  
  public void setMajorVersion(String majorVersionparam)
  {
    this.majorVersion = majorVersionparam;
  }
  
  public void setScreenSize(String screenSizeparam)
  {
    this.screenSize = screenSizeparam;
  }
  
  public void setScreenType(String screenTypeparam)
  {
    this.screenType = screenTypeparam;
  }
}
