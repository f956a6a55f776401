/*
 * Supplies a date plus titles, labels, hints, translations and formatted date ranges as display
 * strings for the calendar.
 */
package calendar;

import java.util.Date;

public interface CalendarTextProvider {
  Date getDate();
  String getText();
  String getTitle(String period);
  String getDescription();
  String getWeekDate();
  String getHint();
  String getSubtitle();
  String translate(String text);
  String getLabel(String label);
  String getYear();
  String formatRange(String startDate, String endDate);
}
