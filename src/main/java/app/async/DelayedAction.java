package app.async;

import java.util.concurrent.TimeUnit;

import oh.c_2;

public class DelayedAction {

    /**
     * Set in onSubscribe, so calling scheduleDelayed again overwrites it and only the latest
     * subscription can be disposed.
     */
    public c_2 disposable;

    /**
     * Does nothing when nothing was subscribed yet or it is already disposed.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void scheduleDelayed(long taskDelay, final TickListener listener) {
        nh.e_2.p(taskDelay, TimeUnit.MILLISECONDS)
                .l(mh.b_2.c())
                .a(new nh.i_2<Long>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        DelayedAction.this.disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (listener != null) {
                            listener.onTick(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error and completion release the subscription held in disposable.
                        DelayedAction.this.dispose();
                    }

                    @Override
                    public void onComplete() {
                        DelayedAction.this.dispose();
                    }
                });
    }
}
