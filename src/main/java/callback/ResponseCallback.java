package callback;

import com.rd.rdhttp.bean.FailBean;

/**
 * Result of one server request: the decoded reply, or the failure when none arrived.
 */
public interface ResponseCallback<T> {

    void onSuccess(T t);

    void onFailure(FailBean failBean);
}
