package translation;

/** A text could not be turned into the app's language. */
public class TranslationException extends Exception {
    public TranslationException(String message, Throwable cause) {
        super(message, cause);
    }
}
