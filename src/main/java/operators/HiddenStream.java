package operators;

import app.reactive.ReactiveStream;

/**
 * The stream that ReactiveStream.hide builds: it wraps its source, so the source's own type is
 * not seen.
 */
public final class HiddenStream<T> extends ReactiveStream<T> {
    public final ReactiveStream<T> source;

    public HiddenStream(ReactiveStream<T> source) {
        this.source = source;
    }
}
