/*
 * Holds a user's profile: account strings, height and weight as they were set, a step goal and a
 * grade. A new profile starts with height 170, weight 60, step goal 10000 and sex -1. Sex is kept
 * as an int code and mapped to and from localized text through a Context.
 */
package com.rd.rdbluetooth.bean;

import android.annotation.SuppressLint;
import android.content.Context;

import com.rd.rdlanguage.R;

import app.util2.DensityUtils;

public class UserBean {
    private String avatar="";
    private String nickName="";
    private String account="";
    private String userId="";
    private String token="";
    private String birthday="";
    private String platform = "0";
    private int step_goal=10000;
    /**
     * Codes as read by getSexText: 1 is man, 0 is woman, and -1 or any other value is not set.
     */
    private int sex=-1;
    private int age=0;
    private int height=170;
    private int weight=60;
    private int gradeId=1;//水平：当前等级
    private int stepLength=-1;//步距


    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Any code other than 1 or 0, including the default -1, shows the not_set text.
     */
    @SuppressLint("StringFormatInvalid")
    public String getSexText(Context context) {
        return sex == 1 ? context.getString(R.string.my_man) : (sex == 0 ? context.getString(R.string.my_woman) : context.getString(R.string.not_set));
    }

    /**
     * Reverses getSexText by comparing with the same localized strings, so a match depends on the
     * Context's language, and any other text stores -1. sexText must not be null, since equals is
     * called on it.
     */
    @SuppressLint("StringFormatInvalid")
    public void setSexText(Context context,String sexText) {
        if(sexText.equals(context.getString(R.string.my_man))){
            this.sex=1;
        }else if(sexText.equals(context.getString(R.string.my_woman))){
            this.sex=0;
        }else {
            this.sex=-1;
        }
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Converted through DensityUtils on each call, and the stored weight is unchanged; setWeight
     * takes the value getWeight returns, not the converted one.
     */
    public int getWeightIn() {
        return DensityUtils.convertWeight(weight);
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }
    /**
     * Same pattern as getWeightIn: converted on each call, while setHeight takes the unconverted
     * value.
     */
    public int getHeightIn() {
        return DensityUtils.convertHeight(height);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getStep_goal() {
        return step_goal;
    }

    /**
     * Goals under 4000 are raised to 4000, so 2500 becomes 4000; there is no upper bound.
     */
    public void setStep_goal(int step_goal) {
        if (step_goal<4000){
            step_goal=4000;
        }
        this.step_goal = step_goal;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }


    /**
     * 获取步距   -1为默认值
     */
    public int getStepLength() {
        return stepLength;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }
}
