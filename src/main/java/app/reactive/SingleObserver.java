package app.reactive;

import io.reactivex.disposables.Disposable;

/**
 * Callback interface that offers only onSubscribe and onError.
 */
public interface SingleObserver<T> {

    /**
     * Receives the {@link Disposable} whose {@link Disposable#dispose()} cancels the connection.
     * @param d the Disposable instance
     */
    void onSubscribe(Disposable d);

    /**
     * Called when the computation fails.
     * @param e the exception
     */
    void onError(Throwable e);
}
