/*
 * Base fragment that builds its presenter and view binding in onCreateView, runs the subclass
 * setup hooks, and releases the presenter in onDestroy. It also owns one lazily created
 * WaitDialog. The show, progress, cancel and dismiss methods all share that dialog, so once it
 * exists each call reuses the same instance.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.data.AppPrefs;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.dialog.WaitDialog;

public abstract class BaseLoadingFragment<P extends BasePresenter<? extends BaseView, P>, B> extends BaseFragment {
    // Presenter
    public P presenter;
    // 视图绑定
    public B binding;
    // 加载对话框
    public WaitDialog loadingDialog;

    // 创建Presenter实例
    public abstract P createPresenter();

    // 创建视图绑定
    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    // 创建根视图
    public abstract View getContentView();

    // 初始化数据
    public void initData(Bundle savedInstanceState) {
    }

    // 初始化视图
    public abstract void initViews();

    // 初始化监听器
    public abstract void initListeners();

    /**
     * cancelLoading and dismissLoading do nothing when no dialog has been created or it is hidden,
     * so both are harmless before any show call.
     */
    public void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so the first
     * show-style call needs an attached fragment.
     */
    public void setProgress(int id) {
        if (loadingDialog == null)
            loadingDialog = new WaitDialog(requireActivity());
        loadingDialog.showMessage(id);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgress(int resId, long delayMills) {
        if (loadingDialog == null)
            loadingDialog = new WaitDialog(requireActivity());
        loadingDialog.showMessageWithTimeout(resId, delayMills);
    }

    /**
     * Returns the shared AppPrefs singleton; nothing here is specific to this fragment.
     */
    public AppPrefs getDialManager() {
        return AppPrefs.getInstance();
    }

    public Context getContext2() {
        return getContext();
    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getHostActivity().getRdApplication().getChangesDeviceEvent();
    }

    public void showLoading2() {
        showLoading();
    }

    /**
     * The cancelable flag is applied on every call, so a reused dialog takes the latest setting.
     * The other show methods leave whatever flag was last set.
     */
    public void setProgressCancelable(int resId, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(requireActivity());
            loadingDialog.setTouchOutsideCancelable(cancelable);
        } else {
            loadingDialog.setTouchOutsideCancelable(cancelable);
        }
        loadingDialog.showMessage(resId);
    }


    /**
     * The presenter comes first, then the binding, so initData, initViews and initListeners can
     * use both. getContentView runs last and its view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 初始化Presenter
        presenter = createPresenter();
        // 初始化视图绑定
        binding = createBinding(inflater, container);
        // 初始化数据
        initData(savedInstanceState);
        // 初始化视图
        initViews();
        // 初始化监听器
        initListeners();
        // 返回根视图
        return getContentView();
    }

    /**
     * The presenter is destroyed before its view is detached, then set to null so a repeated
     * onDestroy skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
            presenter = null;
        }
    }


    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new WaitDialog(requireActivity());
        loadingDialog.show();
    }

}
