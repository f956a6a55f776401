package auth;

/**
 * Told every reply code; true when the code is a session error it has dealt with (the reply then
 * goes no further).
 */
public interface TokenProvider {

    boolean isTokenError(int code);
}
