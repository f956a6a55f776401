/*
 * Base for presenters that hold their view until detachView and may own a WeakHandler made by
 * initHelper. detachView detaches and drops that helper before clearing the view, and
 * isViewDetached then reports true.
 */
package app.mvp;

import android.os.Message;

import app.ble4.WeakHandler;

public abstract class BasePresenter<V extends BaseView, P extends BasePresenter<V, P>> {

    protected V view;
    protected WeakHandler<P> taskHelper;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void detachView() {
        if (taskHelper != null) {
            taskHelper.detachView();
            taskHelper = null;
        }

        this.view = null;
    }

    // 处理手动释放资源的逻辑
    public abstract void onDestroy();

    // 初始化工具类WeakHandler
    protected void initHelper(P presenter) {
        // Only the first call creates the helper. Later calls keep it, even when they pass another
        // presenter.
        if (taskHelper == null) {
            taskHelper = new WeakHandler<>(presenter);
        }
    }

    // 判断View是否已经被回收
    public boolean isViewDetached() {
        return view == null;
    }

    // View接收Presenter发送过来的消息
    public void handleMessage(Message msg) {

    }

}
