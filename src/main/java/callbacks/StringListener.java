/*
 * Callback interface that hands a finished String value to its implementer.
 */
package callbacks;

public interface StringListener {
    void onStringReady(String value);
}
