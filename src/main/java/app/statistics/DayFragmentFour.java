/*
 * Sleep page whose load requests the week range for date.
 */
package app.statistics;

public class DayFragmentFour extends AbstractSleepFragment {
  public DayFragmentFour() {

  }

  @Override public void loadSleepData() {
    presenter.loadWeek(date);
  }
}
