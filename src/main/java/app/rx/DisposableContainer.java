/*
 * Collects Disposables so they can be disposed together. Once dispose has run, the container stays
 * disposed, and any later add disposes its argument at once and returns false. Each change first
 * reads the volatile flag without a lock and then checks it again inside synchronized(this).
 * Because of this, a dispose running alongside an add either finds the item in the list or the add
 * sees the flag and disposes it.
 */
package app.rx;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.util.Checks;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

public final class DisposableContainer implements Disposable, DisposableRemover {
    public volatile boolean disposed;
    /**
     * Null until the first add and again after dispose. A LinkedList keeps duplicates, so an item
     * added twice is held twice, and remove drops only one copy.
     */
    public List<Disposable> items;

    @Override
    public boolean remove(Disposable d) {
        // Removing an item that isn't held returns false and does not dispose it.
        Checks.checkNotNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = items;
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean removeAndDispose(Disposable d) {
        // Only an item that was actually held is disposed. After the container is disposed, remove
        // returns false, so d is not disposed a second time here.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        Checks.checkNotNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = this.items;
                    if (set == null) {
                        set = new LinkedList<>();
                        this.items = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed. The item is disposed right away so
        // it is not left running.
        d.dispose();
        return false;
    }

    public void disposeAll(List<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Every item is disposed even if earlier ones throw; fatal errors are rethrown, the others collected.
        for (Object obj : set) {
            try {
                ((Disposable) obj).dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                // A single failure is rethrown through wrapOrThrow, while several failures are
                // thrown together as one CompositeException.
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the list detached inside the lock, but the items are disposed
            // outside it, so their dispose code never runs while this monitor is held. A second
            // call stops at the flag check.
            disposed = true;
            set = items;
            items = null;
        }

        disposeAll(set);
    }
}
