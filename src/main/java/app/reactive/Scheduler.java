package app.reactive;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import plugins.Hooks;
import schedulers.ThreadWorker;

public abstract class Scheduler {
    /**
     * Creates a new {@link Worker} that runs its tasks one after another.
     * @return a new Worker
     */
    public abstract Worker createWorker();

    /**
     * Whether {@link #now(TimeUnit)} reads {@link System#nanoTime()} instead of the wall clock.
     */
    public static boolean useNanoTime;

    static {
        // This is true only when the property equals "true", ignoring case. It is read once when
        // the class loads.
        useNanoTime = Boolean.getBoolean("rx2.scheduler.use-nanotime");
    }

    static {
        TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    /**
     * Returns the current time in the given unit, taken from {@link System#currentTimeMillis()}
     * or, when {@link #useNanoTime} is set, from {@link System#nanoTime()}.
     * @param unit
     *             the time unit
     * @return the time value
     */
    public static long now(TimeUnit unit) {
        // The wall clock is the default. nanoTime has an arbitrary origin, so with useNanoTime the
        // values suit only measuring intervals.
        if (!useNanoTime) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
        return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }


    /**
     * Schedules the task on a new {@link Worker} after the given delay.
     * The worker is disposed once the task has run or the returned Disposable is disposed.
     * @param run
     *            the {@link Runnable} to schedule
     * @param delay
     *            the delay value
     * @param unit
     *            the unit of measure of the delay value
     * @return the Disposable instance to cancel the task
     */
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        // Each call creates its own worker, and the ScheduledRunnable disposes that worker after
        // the task runs.
        final Worker w = createWorker();

        // The hook may replace the task. Whatever it returns is what runs.
        run = Hooks.onSchedule(run);

        final ScheduledRunnable sr = new ScheduledRunnable(run, w);

        // The Disposable from this call is not kept. Cancellation goes through sr, which disposes
        // the worker.
        w.schedule(sr, delay, unit);

        return sr;
    }
    /**
     * Schedules the task on a new {@link Worker} without delay.
     * @param run the {@link Runnable} to schedule
     * @return the Disposable instance to cancel the task
     */
    public Disposable scheduleDirect(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }
    /**
     * Runs the task and then releases its worker, so each task scheduled this way owns exactly one
     * worker.
     */
    public static final class ScheduledRunnable implements Disposable,Runnable {
        public final Runnable delegate;

        public final Worker worker;

        public Thread runner;

        public ScheduledRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // runner records the executing thread, so dispose can tell whether it is being called
            // from inside the task.
            runner = Thread.currentThread();
            try {
                delegate.run();
            } finally {
                // The worker is released even when the task throws, and the exception still
                // propagates.
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // When called from the running task itself with a ThreadWorker, this calls shutdown.
            // In every other case, including a cancel from another thread, it disposes the worker.
            if (runner == Thread.currentThread() && worker instanceof ThreadWorker) {
                ((ThreadWorker)worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }

    }

    /**
     * Runs the tasks given to it one after another.
     */
    public abstract static class Worker implements Disposable {
        /**
         * Schedules a Runnable without delay.
         * @param run
         *             the Runnable action to schedule
         * @return the Disposable instance to cancel the task
         */
        public Disposable scheduleImmediately(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules a Runnable to run after the given delay.
         * @param run
         *             Runnable to schedule
         * @param delay
         *             time to wait before running the action
         * @param unit
         *             time unit
         * @return the Disposable instance to cancel the task
         */
        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        /**
         * Returns the current time in the given unit, as {@link Scheduler#now(TimeUnit)} does.
         * @return the time value
         */
        public long now(TimeUnit unit) {
            // Uses the same clock choice as Scheduler.now, including the useNanoTime switch.
            return Scheduler.now(unit);
        }
    }
}
