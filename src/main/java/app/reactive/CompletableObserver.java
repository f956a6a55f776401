package app.reactive;

import io.reactivex.disposables.Disposable;

/**
 * Callback for a computation that produces no item. It ends only in completion or an error.
 */
public interface CompletableObserver {

    /**
     * Called when the computation completes normally.
     */
    void onComplete();

    /**
     * Called when the computation fails.
     * @param e the exception
     */
    void onError(Throwable e);

    /**
     * Receives the {@link Disposable} that cancels the subscription.
     * @param d the Disposable instance to call dispose on for cancellation
     */
    void onSubscribe(Disposable d);
}
