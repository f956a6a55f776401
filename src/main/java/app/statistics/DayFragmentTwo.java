/*
 * Sleep page whose load requests the year range for date.
 */
package app.statistics;

public class DayFragmentTwo extends AbstractSleepFragment {
  public DayFragmentTwo() {

  }

  @Override public void loadSleepData() {
    presenter.loadYear(date);
  }
}
