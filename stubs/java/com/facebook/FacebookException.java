// Stand-in for the Facebook SDK's FacebookException: not the real SDK; called members only.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
