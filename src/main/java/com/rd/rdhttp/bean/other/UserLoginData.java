/*
 * Holds one account's profile: identity and token, display fields, body and goal numbers, a
 * platform label and an error code. No field has a default, so the Strings start null and the ints
 * start at 0. The class does no checking and no unit conversion.
 */
package com.rd.rdhttp.bean.other;

/**
 * The account the server returns after a sign-in, registration or profile query.
 */
public class UserLoginData {

    private String userId;
    private String userName;
    /**
     * token is kept as a plain String; this class applies no expiry or format check to it.
     */
    private String token;
    private String nickname;
    private String avatar;
    private int gender;
    private int gradeId;
    /**
     * height, weight and goalNum are ints returned unchanged, and 0 can mean an unset value as
     * well as a real zero.
     */
    private int height;
    private int weight;
    private int goalNum;
    private String platform;
    /**
     * errorCode sits beside the profile fields, so a caller reads it from the same object; it is 0
     * until set.
     */
    private int errorCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(int goalNum) {
        this.goalNum = goalNum;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
