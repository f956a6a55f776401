/*
 * Adds no members, so it acts exactly as its base SportFragment.
 */
package app.sport;

public class CyclingFragment extends SportFragment {
}
