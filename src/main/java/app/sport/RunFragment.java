/*
 * Has no body, so SportFragment alone defines how it behaves.
 */
package app.sport;

public class RunFragment extends SportFragment {
}
