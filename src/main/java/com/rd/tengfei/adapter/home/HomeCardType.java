package com.rd.tengfei.adapter.home;

/**
 * Enum representing the different types of cards available on the Main Home screen.
 * Each type corresponds to a specific health metric or UI element.
 */
public enum HomeCardType {
    /**
     * Each id equals the constant's ordinal. MainHomeAdapter relies on this, because it uses the
     * id as an index into values().
     */
    Step(0),
    Sleep(1),
    Sport(2),
    HeartRate(3),
    BP(4),
    BO(5),
    TEMP(6),
    BREATHE(7),
    ECG(8),
    FEMALEHEALTH(9),
    EMPTY(10);


    private int id;

    HomeCardType(int id) {
        this.id = id;
    }

    /**
     * Returns a new array on each call, in declaration order.
     */
    public static HomeCardType[] allTypes() {
        return new HomeCardType[]{Step, Sleep, Sport, HeartRate, BP, BO, TEMP, BREATHE, ECG, FEMALEHEALTH, EMPTY};
    }

    public int getId() {
        return id;
    }

    /**
     * Changing an id breaks the id-to-ordinal match that the adapter's view-type lookup depends
     * on.
     */
    public void setId(int id) {
        this.id = id;
    }
}
