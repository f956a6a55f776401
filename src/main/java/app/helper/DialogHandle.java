package app.helper;

/**
 * Something a bottom dialog holds while it is shown and lets go of when it stops.
 */
public interface DialogHandle {
    void release();
}
