package operators;

import app.reactive.ReactiveStream;

/**
 * The stream that ReactiveStream.serialize builds on its source.
 */
public final class SerializedStream<T> extends ReactiveStream<T> {
    public final ReactiveStream<T> source;

    public SerializedStream(ReactiveStream<T> source) {
        this.source = source;
    }
}
