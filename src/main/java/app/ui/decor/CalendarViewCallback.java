package app.ui.decor;

/** Marks the screen that hosts a female-health calendar view. */
public interface CalendarViewCallback {
}
