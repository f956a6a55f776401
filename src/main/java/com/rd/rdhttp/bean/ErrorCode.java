/*
 * Maps numeric status codes to named constants, each carrying a code and a message; getErrorCode
 * turns a raw code back into its constant.
 */
package com.rd.rdhttp.bean;

public enum ErrorCode
{
  Ok(200, "OK"),
  NetworkError(2, "NetworkError"),
  NOT_LOGIN_ERROR(1401, "\u7528\u6237\u672a\u767b\u5f55"),
  NOT_USERNAME_ERROR(1402, "\u7528\u6237\u4e0d\u5b58\u5728"),
  LOGIN_EXPPIRED(1403, "\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"),
  USERNAME_ERROR(1404, "\u8d26\u53f7\u5df2\u6ce8\u518c"),
  USERNAME_PWD_ERROR(1405, "\u8d26\u53f7\u5bc6\u7801\u9519\u8bef"),
  VALID_CODE_ERROR(1408, "\u9a8c\u8bc1\u7801\u9519\u8bef"),
  TOKEN_ERR(1406, "token\u65e0\u6548\u6216\u4e0d\u5b58\u5728"),
  NO_ROLE_ERROR(1407, "\u8be5\u7528\u6237\u5df2\u7ed1\u5b9a");
  
  private int code;
  private String message;
  
  private ErrorCode(int codeparam, String msgparam)
  {
    this.code = codeparam;
    this.message = msgparam;
  }
  
  /**
   * Compares the code with each constant in turn. Any code not listed, such as 500, falls through
   * to NetworkError, so an unknown code is reported as a network failure and never as null.
   */
  public static ErrorCode getErrorCode(int code)
  {
    if (code == Ok.getCode()) {
      return Ok;
    }
    if (code == NetworkError.getCode()) {
      return NetworkError;
    }
    if (code == NOT_LOGIN_ERROR.getCode()) {
      return NOT_LOGIN_ERROR;
    }
    if (code == NOT_USERNAME_ERROR.getCode()) {
      return NOT_USERNAME_ERROR;
    }
    if (code == LOGIN_EXPPIRED.getCode()) {
      return LOGIN_EXPPIRED;
    }
    if (code == USERNAME_ERROR.getCode()) {
      return USERNAME_ERROR;
    }
    if (code == USERNAME_PWD_ERROR.getCode()) {
      return USERNAME_PWD_ERROR;
    }
    if (code == VALID_CODE_ERROR.getCode()) {
      return VALID_CODE_ERROR;
    }
    if (code == TOKEN_ERR.getCode()) {
      return TOKEN_ERR;
    }
    if (code == NO_ROLE_ERROR.getCode()) {
      return NO_ROLE_ERROR;
    }
    return NetworkError;
  }
  
  public int getCode()
  {
    return this.code;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  /**
   * These setters change the shared enum constant itself. A new code or message is seen by every
   * user of that constant and by later getErrorCode lookups.
   */
  public void setCode(int codeparam)
  {
    this.code = codeparam;
  }
  
  public void setMessage(String msgparam)
  {
    this.message = msgparam;
  }
}
