package app.reactive;

import operators.BufferedStream;
import operators.HiddenStream;
import operators.SerializedStream;
import plugins.Hooks;
import io.reactivex.internal.functions.Functions;
import app.util.Checks;

public abstract class ReactiveStream<T> {


    public static final int defaultBufferSize;
    static {
        // Values below 1 are raised to 1. For example, -5 gives 1. An unset or unparsable property
        // gives 128.
        defaultBufferSize = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
    }

    /**
     * Returns the default buffer size, at least 1.
     * The value can be overridden via system property {@code rx2.buffer-size} <b>before</b> this
     * class is loaded.
     * @return the default buffer size.
     */
    public static int getDefaultBufferSize() {
        return defaultBufferSize;
    }
    public final ReactiveStream<T> buffer() {
        // Uses the default capacity, no error delay and an unbounded buffer.
        return bufferWithCapacity(getDefaultBufferSize(), false, true);
    }


    public final ReactiveStream<T> bufferWithCapacity(int capacity, boolean delayError, boolean unbounded) {
        Checks.checkPositive(capacity, "capacity");
        // The constructor takes unbounded before delayError, the reverse of this method's
        // parameter order.
        return Hooks.onAssembly(new BufferedStream<T>(this, capacity, unbounded, delayError, Functions.EMPTY_ACTION));
    }

    public final ReactiveStream<T> hide() {
        return Hooks.onAssembly(new HiddenStream<T>(this));
    }

    public final ReactiveStream<T> serialize() {
        return Hooks.onAssembly(new SerializedStream<T>(this));
    }
}
