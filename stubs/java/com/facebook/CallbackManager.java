// Stand-in for the Facebook SDK's CallbackManager: not the real SDK; called members only.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // The stand-in's sign-in answers at once, so no activity result is ever its own.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
