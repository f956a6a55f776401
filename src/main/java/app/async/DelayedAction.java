/*
 * Runs a listener once on the Android main thread after a delay given in milliseconds, and keeps
 * the subscription so the wait can be cancelled. scheduleDelayed stores the Disposable in
 * onSubscribe, and dispose releases it. When the timer completes or fails, it also calls dispose.
 */
package app.async;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class DelayedAction {

    public Disposable disposable;

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Each call replaces the stored disposable, so dispose only cancels the timer that was
     * scheduled most recently.
     */
    public void scheduleDelayed(long taskDelay, final TickListener listener) {
        io.reactivex.Observable.timer(taskDelay, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DelayedAction.this.disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (listener != null) {
                            // Observable.timer emits a single 0L, so the tick passed here is
                            // always 0.
                            listener.onTick(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DelayedAction.this.dispose();
                    }

                    @Override
                    public void onComplete() {
                        DelayedAction.this.dispose();
                    }
                });
    }
}
