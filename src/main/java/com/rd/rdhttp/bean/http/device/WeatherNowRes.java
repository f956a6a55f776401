/*
 * Holds a weather response made of a status code, a message, a long update time and a list of
 * WeatherData entries.
 */
package com.rd.rdhttp.bean.http.device;

import com.rd.rdhttp.bean.other.WeatherData;

import java.util.ArrayList;

public class WeatherNowRes
{
  private int code;
  private ArrayList<WeatherData> data;
  private String message;
  private long updated = 0L;
  
  {
    this.data = new ArrayList<WeatherData>();
  }
  
  public int getCode()
  {
    return this.code;
  }
  
  public ArrayList<WeatherData> getData()
  {
    return this.data;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  public long getUpdated()
  {
    return this.updated;
  }
  
  public void setCode(int codeparam)
  {
    this.code = codeparam;
  }
  
  public void setData(ArrayList<WeatherData> data)
  {
    this.data = data;
  }
  
  public void setMessage(String messageparam)
  {
    this.message = messageparam;
  }
  
  public void setUpdated(long updatedparam)
  {
    this.updated = updatedparam;
  }
}
