// Stand-in for Google Play services' GoogleSignInOptions: not the real library; called members only.
package com.google.android.gms.auth.api.signin;

/**
 * Keeps only the ID-token client id and the email flag, and drops the scopes and profile requests
 * that the real options carry, DEFAULT_SIGN_IN included.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String idTokenClientId;
    private final boolean email;

    GoogleSignInOptions(String idTokenClientId, boolean email) {
        this.idTokenClientId = idTokenClientId;
        this.email = email;
    }

    public static class Builder {
        private String idTokenClientId;
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            this.idTokenClientId = options.idTokenClientId;
            this.email = options.email;
        }

        public Builder requestIdToken(String serverClientId) {
            this.idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            this.email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, email);
        }
    }
}
