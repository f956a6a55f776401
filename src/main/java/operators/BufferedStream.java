/*
 * Holds the settings that ReactiveStream.bufferWithCapacity chose, as public final fields; it does
 * no buffering work itself.
 */
package operators;

import app.reactive.ReactiveStream;

import io.reactivex.functions.Action;

/**
 * The stream that ReactiveStream.bufferWithCapacity builds: its source and buffer settings.
 */
public final class BufferedStream<T> extends ReactiveStream<T> {
    public final ReactiveStream<T> source;
    public final int capacity;
    public final boolean unbounded;
    public final boolean delayError;
    public final Action onOverflow;

    /**
     * Stores each argument as given, with no check on capacity or on a null source or action.
     */
    public BufferedStream(ReactiveStream<T> source, int capacity, boolean unbounded,
                          boolean delayError, Action onOverflow) {
        this.source = source;
        this.capacity = capacity;
        this.unbounded = unbounded;
        this.delayError = delayError;
        this.onOverflow = onOverflow;
    }
}
