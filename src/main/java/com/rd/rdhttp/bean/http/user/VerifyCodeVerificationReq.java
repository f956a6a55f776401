/*
 * Holds app, code and user name strings with getters and setters. App starts as "6" and the other
 * two start as empty strings.
 */
package com.rd.rdhttp.bean.http.user;

public class VerifyCodeVerificationReq
{
  private String app = "6";
  private String code = "";
  private String userName = "";
  
  public String getApp()
  {
    return this.app;
  }
  
  public String getCode()
  {
    return this.code;
  }
  
  public String getUserName()
  {
    return this.userName;
  }
  
  public void setApp(String appparam)
  {
    this.app = appparam;
  }
  
  public void setCode(String codeparam)
  {
    this.code = codeparam;
  }
  
  public void setUserName(String userNameparam)
  {
    this.userName = userNameparam;
  }
}
