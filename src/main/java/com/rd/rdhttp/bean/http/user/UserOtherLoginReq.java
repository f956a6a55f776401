/*
 * Holds six string fields with plain getters and setters: app, avatar, device type, nickname,
 * openId and platform.
 */
package com.rd.rdhttp.bean.http.user;

public class UserOtherLoginReq
{
  private String app = "6";
  private String avatar = "";
  /**
   * deviceType defaults to "android" and app defaults to "6". avatar, nickname, openId and
   * platform start empty, so no field is null unless a setter stores null.
   */
  private String deviceType = "android";
  private String nickname = "";
  private String openId = "";
  private String platform = "";
  
  public String getApp()
  {
    return this.app;
  }
  
  public String getAvatar()
  {
    return this.avatar;
  }
  
  public String getDeviceType()
  {
    return this.deviceType;
  }
  
  public String getNickname()
  {
    return this.nickname;
  }
  
  public String getOpenId()
  {
    return this.openId;
  }
  
  public String getPlatform()
  {
    return this.platform;
  }
  
  public void setApp(String appparam)
  {
    this.app = appparam;
  }
  
  public void setAvatar(String avartarparam)
  {
    this.avatar = avartarparam;
  }
  
  public void setDeviceType(String deviceTypeparam)
  {
    this.deviceType = deviceTypeparam;
  }
  
  public void setNickname(String nicknameparam)
  {
    this.nickname = nicknameparam;
  }
  
  public void setOpenId(String openIdparam)
  {
    this.openId = openIdparam;
  }
  
  public void setPlatform(String platformparam)
  {
    this.platform = platformparam;
  }
}
