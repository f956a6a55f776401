/*
 * Receives the single chosen image path, or notice of cancellation.
 */
package app.picker;

public interface ResultCallback {
    void onResult(String filePath);

    void onCancel();
}
