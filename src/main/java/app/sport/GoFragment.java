/*
 * Declares nothing of its own; all its behaviour comes from SportFragment.
 */
package app.sport;

public class GoFragment extends SportFragment {
}
