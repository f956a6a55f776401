/*
 * Receives the single outcome of a third-party login: profile data, or failure.
 */
package app.login;

import com.rd.rdhttp.bean.other.OtherLoginBackData;

public interface LoginCallback {
    void onSuccess(OtherLoginBackData data);
    void onFailure();
}
