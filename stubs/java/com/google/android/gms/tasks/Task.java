// Stand-in for Google Play services' Task: not the real library; an already finished task holding
// its result or its failure; called members only.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (failure != null) {
            if (exceptionType.isInstance(failure)) {
                throw exceptionType.cast(failure);
            }
            throw new IllegalStateException(failure);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
