/*
 * Pairs the current sport state with the one before it. A new instance holds start as the current
 * state and stop as the previous one, and callers update both fields themselves.
 */
package com.rd.rdmap.sport.event;

import app.sport.model.SportState;

public class SportStatusEvent {

    private SportState sportStatusEnum;
    /**
     * Nothing here copies the current state into this field when the current state changes.
     */
    private  SportState befSportStatusEnum;

    public SportStatusEvent() {
        sportStatusEnum = SportState.start;
        befSportStatusEnum = SportState.stop;
    }

    public SportState getBefSportStatusEnum() {
        return befSportStatusEnum;
    }

    public SportState getSportStatusEnum() {
        return sportStatusEnum;
    }

    public void setBefSportStatusEnum(SportState befSportStatusEnum) {
        this.befSportStatusEnum = befSportStatusEnum;
    }

    public void setSportStatusEnum(SportState sportStatusEnum) {
        this.sportStatusEnum = sportStatusEnum;
    }
}
