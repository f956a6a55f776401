/*
 * An empty subclass: every field and method comes from SportFragment.
 */
package app.sport;

public class MountaineeringFragment extends SportFragment {
}
