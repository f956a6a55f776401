/*
 * Supplies a date range, a single date and display text for the calendar.
 */
package calendar;

import java.util.Date;

public interface CalendarDateSource
{
    public Date getStartDate();

    public Date getEndDate();

    public String getText();

    public void setDisplayText(String strYearMonth);

    public Date getDate();
}
