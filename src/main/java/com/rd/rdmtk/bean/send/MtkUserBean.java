/*
 * Holds the user profile as four ints: sex, height in centimetres, weight in kilograms and step
 * goal, which default to 0, 170, 60 and 5000.
 */
package com.rd.rdmtk.bean.send;

/******
 * 个人信息
 */
public class MtkUserBean {
    private int sex = 0;
    private int height_cm=170;
    private int weight_kg=60;
    private int step_goal=5000;

    public int getHeight_cm() {
        return height_cm;
    }

    public int getSex() {
        return sex;
    }

    public int getStep_goal() {
        return step_goal;
    }

    public int getWeight_kg() {
        return weight_kg;
    }

    public void setHeight_cm(int height_cm) {
        this.height_cm = height_cm;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStep_goal(int step_goal) {
        this.step_goal = step_goal;
    }

    public void setWeight_kg(int weight_kg) {
        this.weight_kg = weight_kg;
    }

    public MtkUserBean() {
    }

    /**
     * Step goal comes first here, so new MtkUserBean(8000, 1, 180, 75) sets goal 8000, sex 1,
     * height 180 and weight 75.
     */
    public MtkUserBean(int step_goal,int sex,int height_cm,int weight_kg) {
        this.sex = sex;
        this.height_cm = height_cm;
        this.weight_kg = weight_kg;
        this.step_goal = step_goal;
    }
}
