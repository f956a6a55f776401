/*
 * Presenter-and-binding base for plain screens, built on a fixed onCreate sequence. A subclass may
 * opt to close at once when launched from the launcher. Otherwise onCreate creates the binding,
 * sets the content view, creates the presenter, then runs initViews, readArguments and initData2
 * in that order. A single wait dialog, created on first use and reused, backs every loading
 * helper. Some helpers reset its outside-touch setting before showing and others leave it as the
 * last caller set it.
 */
package com.rd.tengfei.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;

import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.dialog.TimeOutListener;

import app.data.AppPrefs;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

public abstract class BasePresenterActivity<P extends BasePresenter<? extends BaseView, P>, B> extends BaseActivity {
    public B binding;
    public P presenter;
    public WaitDialog waitDialog;

    public void showProgressLoading(@StringRes int messageRes, long timeout, boolean touchOutsideCancelable) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.setTouchOutsideCancelable(touchOutsideCancelable);
        waitDialog.showMessageWithTimeout(messageRes, timeout);
    }

    public void showProgressLoadingWithCancel(@StringRes int messageRes, long timeout, boolean touchOutsideCancelable, boolean cancelBtnVisibility) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.setTouchOutsideCancelable(touchOutsideCancelable);
        waitDialog.showMessageWithTimeout(messageRes, timeout, true);
    }

    public void showProgressOnly(@StringRes int messageRes, boolean touchOutsideCancelable) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.setTouchOutsideCancelable(touchOutsideCancelable);
        waitDialog.showMessage(messageRes);
    }

    public void showMessageLoading(String msg, long time, boolean touchOutsideCancelable) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.setTouchOutsideCancelable(touchOutsideCancelable);
        waitDialog.showTextWithTimeout(msg, time);
    }

    /**
     * Despite its name, this only cancels a wait dialog that is currently showing.
     */
    public void showLoading2() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
    }

    public void dismissLoading() {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }

    public AppPrefs getDialManager() {
        return getDataManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a subclass opts in and the screen was started as MAIN with the LAUNCHER category,
        // it finishes and returns before the binding, presenter or views exist. The null check in
        // onDestroy covers that path.
        if (isFinishOnLauncher()) {
            Intent intent = getIntent();
            String action = intent.getAction();

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The binding is created before getContentView so that method can return its root. The
        // presenter comes next so that initViews can use both.
        binding = createBinding();
        setContentView(getContentView());
        presenter = createPresenter();
        initViews();
        readArguments(savedInstanceState);
        // Data loading runs last, after the views are wired and the arguments are read.
        initData2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter teardown runs onDestroy, then detachView, then drops the reference; the
        // binding is kept.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
            presenter = null;
        }
    }

    public abstract B createBinding();

    public abstract P createPresenter();

    public abstract View getContentView();

    public abstract void initViews();

    public void readArguments(Bundle savedInstanceState) {
    }

    public abstract void initData2();

    /**
     * @return 为 true 时，从启动器启动本页会直接关闭
     */
    public boolean isFinishOnLauncher() {
        // Off by default; a screen overrides this to return true.
        return false;
    }

    /**
     * Creates the dialog if needed and passes it the text without calling any of its show methods.
     */
    public void showLoadingMessage(String message) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.setMessage(message);
    }

    /**
     * Creating the dialog here lets a listener be attached before any show call.
     */
    public void setTimeOutListener(TimeOutListener timeOutListener) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.setTimeOutListener(timeOutListener);
    }

    /**
     * Unlike showProgressOnly, this leaves the outside-touch setting as it was last set on the
     * reused dialog.
     */
    public void showProgress(@StringRes int messageRes) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.showMessage(messageRes);
    }

    public void showProgressWithDuration(@StringRes int messageRes, long timeout) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.showMessageWithTimeout(messageRes, timeout);
    }

}
