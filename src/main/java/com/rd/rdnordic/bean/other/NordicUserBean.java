/*
 * A plain mutable holder for five int profile values, each with a getter and setter and starting
 * at zero; nothing here checks ranges or converts units.
 */
package com.rd.rdnordic.bean.other;

/**
 * User profile sent to the watch (NordicCommandSender.setUserProfile).
 */
public class NordicUserBean {

    /**
     * Kept as a bare int; this class fixes no meaning for its values.
     */
    private int sex;
    private int age;
    private int height_cm;
    private int weight_kg;
    private int step_goal;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight_cm() {
        return height_cm;
    }

    public void setHeight_cm(int height_cm) {
        this.height_cm = height_cm;
    }

    public int getWeight_kg() {
        return weight_kg;
    }

    public void setWeight_kg(int weight_kg) {
        this.weight_kg = weight_kg;
    }

    public int getStep_goal() {
        return step_goal;
    }

    public void setStep_goal(int step_goal) {
        this.step_goal = step_goal;
    }
}
