/*
 * Format error handed out as one shared instance with an empty trace outside test runs. Under
 * surefire, each getFormatInstance call creates a new instance, and only then does the cause
 * overload keep its cause.
 */
package app.util3;

/**
 * 格式错误
 */
public final class StacklessFormatException extends StacklessException {

    public static final StacklessFormatException STACKLESS_INSTANCE;
    static {
        STACKLESS_INSTANCE = new StacklessFormatException();
        STACKLESS_INSTANCE.setStackTrace(NO_TRACE);
    }


    public StacklessFormatException() {
        super();

    }

    public static StacklessFormatException getFormatInstance() {
        return isStackTrace ? new StacklessFormatException() : STACKLESS_INSTANCE;
    }


    public StacklessFormatException(Throwable cause) {
        super(cause);
    }

    public static StacklessFormatException getFormatInstance(Throwable cause) {
        return isStackTrace ? new StacklessFormatException(cause) : STACKLESS_INSTANCE;
    }


}
