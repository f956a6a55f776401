package app.telephony;

import android.os.IBinder;

/**
 * The platform's hidden telephony binder interface, as the call-control code before Android 8/9
 * reaches it by reflection.
 */
public interface ITelephony {
    void answerRingingCall();

    boolean hangUp(int slot);

    void release();

    abstract class Stub {
        public static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

        /** The interface behind the binder when it lives in this process, else null. */
        public static ITelephony asInterface(IBinder binder) {
            if (binder == null) return null;
            Object local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITelephony ? (ITelephony) local : null;
        }
    }
}
