/*
 * Adds, removes, or removes and disposes a Disposable in a container.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

public interface DisposableRemover {
    boolean remove(Disposable d);

    boolean removeAndDispose(Disposable disposable);

    boolean add(Disposable d);
}
