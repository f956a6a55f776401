/*
 * Presenter-and-binding base for fragment-hosting screens. onCreate builds the binding, sets the
 * content view, creates the presenter, then runs initViews, readArguments and initData in that
 * order. onDestroy tears the presenter down and drops the binding. A single wait dialog, created
 * on first use, serves every loading helper.
 */
package com.rd.tengfei.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;

import com.rd.tengfei.dialog.WaitDialog;

import app.data.AppPrefs;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

public abstract class BasePreFragActivity<P extends BasePresenter<? extends BaseView, P>, B> extends BaseFragmentActivity {
    public B binding;
    public P presenter;
    public WaitDialog waitDialog;

    /**
     * Despite its name, this only cancels a wait dialog that is currently showing; it never shows
     * one.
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
        // The binding is created before getContentView, so that method can return the binding's
        // root view. readArguments runs after initViews, so view setup cannot rely on argument
        // values.
        binding = createBinding();
        setContentView(getContentView());
        presenter = createPresenter();
        initViews();
        readArguments(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter gets onDestroy before detachView, and the reference is then cleared.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
            presenter = null;
        }
        if (binding != null)
            binding = null;
        System.gc();
    }

    public abstract B createBinding();

    public abstract P createPresenter();

    public abstract View getContentView();

    public abstract void initViews();

    public void readArguments(Bundle savedInstanceState) {
    }

    public abstract void initData();

    /**
     * Returns false when no dialog has been created yet.
     */
    public boolean isLoadingShowing() {
        if (waitDialog == null) {
            return false;
        }
        return waitDialog.isShowing();
    }

    /**
     * 显示进度条
     */
    public void showProgressLoading(@StringRes int messageRes, long timeout, boolean touchOutsideCancelable) {
        // The dialog is created once and reused. Each call resets the outside-touch setting before
        // showing, so an earlier caller's choice does not carry over.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.setTouchOutsideCancelable(touchOutsideCancelable);
        waitDialog.showMessageWithTimeout(messageRes, timeout);
    }

    public void showLoadingWithMessage(String txt, long timeout) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.showTextWithTimeout(txt, timeout);
    }

    /**
     * @param time 隐藏弹框倒计时
     */
    public void showLoadingWithMessageCancelable(String msg, long time, boolean touchOutsideCancelable) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.setTouchOutsideCancelable(touchOutsideCancelable);
        waitDialog.showTextWithTimeout(msg, time);
    }

}
