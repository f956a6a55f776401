package lg;

/** Told when the app goes to the background or comes back. */
public interface BackgroundCallback {
}
