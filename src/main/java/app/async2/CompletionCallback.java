/*
 * Callback contract that reports either successful completion or failure with its cause.
 */
package app.async2;

public interface CompletionCallback<T> {
    void onComplete();
    void onError(Throwable error);
}
