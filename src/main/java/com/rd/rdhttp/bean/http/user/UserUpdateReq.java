/*
 * Holds profile update fields: app, nickname, and four Integer values for gender, goal, height and
 * weight.
 */
package com.rd.rdhttp.bean.http.user;

public class UserUpdateReq
{
  private String app = "6";
  /**
   * gender, goalNum, height and weight are boxed Integers that start null. An unset value can thus
   * be told apart from 0, unlike the primitive ints in RankingListReq and UserStepReq.
   */
  private Integer gender;
  private Integer goalNum;
  private Integer height;
  private String nickname = "";
  private Integer weight;
  
  public String getApp()
  {
    return this.app;
  }
  
  public Integer getGender()
  {
    return this.gender;
  }
  
  public Integer getGoalNum()
  {
    return this.goalNum;
  }
  
  public Integer getHeight()
  {
    return this.height;
  }
  
  public String getNickname()
  {
    return this.nickname;
  }
  
  public Integer getWeight()
  {
    return this.weight;
  }
  
  public void setApp(String appparam)
  {
    this.app = appparam;
  }
  
  public void setGender(Integer genderparam)
  {
    this.gender = genderparam;
  }
  
  public void setGoalNum(Integer goalNumparam)
  {
    this.goalNum = goalNumparam;
  }
  
  public void setHeight(Integer heightparam)
  {
    this.height = heightparam;
  }
  
  public void setNickname(String nicknameparam)
  {
    this.nickname = nicknameparam;
  }
  
  public void setWeight(Integer weightparam)
  {
    this.weight = weightparam;
  }
}
