package app.reactive;

import io.reactivex.disposables.Disposable;

/**
 * Callback for a source that can deliver many items through onNext before it finishes or fails.
 */
public interface Observer<T> {

    /**
     * Receives the {@link Disposable} whose {@link Disposable#dispose()} cancels the connection.
     * @param d the Disposable instance
     */
    void onSubscribe(Disposable d);

    /**
     * Receives a new item.
     * @param t
     *             the item
     */
    void onNext(T t);

    /**
     * Called when the source fails.
     * @param e
     *             the exception
     */
    void onError(Throwable e);

    /**
     * Called when the source has finished.
     */
    void onComplete();
}
