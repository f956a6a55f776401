package app.reactive;

import io.reactivex.disposables.Disposable;

/**
 * Callback for a computation that may end normally or with an error.
 */
public interface MaybeObserver<T> {
    /**
     * Receives the {@link Disposable} whose {@link Disposable#dispose()} cancels the connection.
     * @param d the Disposable instance
     */
    void onSubscribe(Disposable d);

    /**
     * Called when the computation completes normally.
     */
    void onComplete();

    /**
     * Called when the computation fails.
     * @param e the exception
     */
    void onError(Throwable e);
}
