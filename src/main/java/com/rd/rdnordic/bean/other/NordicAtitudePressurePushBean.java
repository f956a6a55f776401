package com.rd.rdnordic.bean.other;

/**
 * Turns the altitude and air-pressure push on or off.
 */
public class NordicAtitudePressurePushBean {

    private boolean startPushing;

    public boolean isStartPushing() {
        return startPushing;
    }

    public void setStartPushing(boolean startPushing) {
        this.startPushing = startPushing;
    }
}
