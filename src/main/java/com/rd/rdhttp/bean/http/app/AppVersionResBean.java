/*
 * Holds a version check result: file name, path, force-upgrade and zip flags as ints, and a
 * version string, all starting empty or zero.
 */
package com.rd.rdhttp.bean.http.app;

import app.util2.ValueUtils;

public class AppVersionResBean
{
  private String fileName = "";
  private String filePath = "";
  private int forceUpgrade = 0;
  private int isZip = 0;
  private String version = "";
  
  public String getFileName()
  {
    return this.fileName;
  }
  
  public String getFilePath()
  {
    return this.filePath;
  }
  
  public int getForceUpgrade()
  {
    return this.forceUpgrade;
  }
  
  public int getIsZip()
  {
    return this.isZip;
  }
  
  public String getVersion()
  {
    return this.version;
  }
  
  /**
   * An empty version, which is the default, returns false without consulting ValueUtils. Any other
   * version gets its answer from ValueUtils.isNewerVersion.
   */
  public boolean isUpdate()
  {
	  if (ValueUtils.isEmptyString(version)) {
		  return false;
	  } else {
		  return ValueUtils.isNewerVersion(version);  
	  }
  }
  
  public void setFileName(String fileNameparam)
  {
    this.fileName = fileNameparam;
  }
  
  public void setFilePath(String filePathparam)
  {
    this.filePath = filePathparam;
  }
  
  public void setForceUpgrade(int forceUpgradeparam)
  {
    this.forceUpgrade = forceUpgradeparam;
  }
  
  public void setIsZip(int isZipparam)
  {
    this.isZip = isZipparam;
  }
  
  public void setVersion(String versionparam)
  {
    this.version = versionparam;
  }
}
