package plugins;

import app.reactive.ReactiveStream;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The hooks that the app's reactive pieces pass their streams and tasks through. A stream is
 * handed back as assembled; a task goes through RxJava's schedule hook.
 */
public final class Hooks {

    private Hooks() {
    }

    public static <T> ReactiveStream<T> onAssembly(ReactiveStream<T> source) {
        return source;
    }

    public static Runnable onSchedule(Runnable run) {
        return RxJavaPlugins.onSchedule(run);
    }
}
