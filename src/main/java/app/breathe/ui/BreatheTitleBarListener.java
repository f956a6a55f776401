/*
 * Implements the breathe view's title-bar listener interface with no behaviour, ignoring its
 * fragment argument.
 */
package app.breathe.ui;

import com.rd.tengfei.view.calendarview.CalendarBreatheViewItem;

public final class BreatheTitleBarListener implements CalendarBreatheViewItem.BreatheTitleBarListener {
    public BreatheTitleBarListener(BreatheTimeFragment fragment) {
    }

}
