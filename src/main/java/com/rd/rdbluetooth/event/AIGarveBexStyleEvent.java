/*
 * Event with one changed flag fixed by the constructor; there is no setter, so it can't change
 * after posting.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class AIGarveBexStyleEvent extends EventBean {
    private boolean changed = false;

    public AIGarveBexStyleEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return this.changed;
    }
}
