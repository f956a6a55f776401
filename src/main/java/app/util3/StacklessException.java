/*
 * Base for checked exceptions that skip capturing a stack trace. fillInStackTrace returns the
 * exception untouched unless the surefire.test.class.path system property is set, and that
 * property is read once when the class loads.
 */
package app.util3;

/**
 * 精简Exception，无堆栈
 */
public abstract class StacklessException extends Exception {

    public static final boolean isStackTrace = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] NO_TRACE = new StackTraceElement[0];



    public StacklessException() {
        super();
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return isStackTrace ? super.fillInStackTrace() : this;
    }

    public StacklessException(Throwable cause) {
        super(cause);
    }



}
