/*
 * Receives the index of a calendar page when that page is selected.
 */
package calendar;

public interface PageSelectionListener {
  void onPageSelected(int page);
}
