/*
 * Shows the help page in a JavaScript-enabled WebView, picking the page by the app language code.
 * The view stays hidden until shortly after a page finishes loading.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import androidx.core.content.ContextCompat;

import app.view2.PageViewG;

import app.binding.UserHelpBinding;

import settingpresenters.UserHelpPresenter;

import app.language.LanguageUtils;

public class UserHelpActivity extends BasePresenterActivity<UserHelpPresenter, UserHelpBinding> implements PageViewG {

    /** The help pages' host; the system property "vendor.help.url" points it at another server. */
    public static String helpHost() {
        // The property is read on every call, so a change affects later loads.
        return System.getProperty("vendor.help.url", "https://api.vendor.example");
    }

    @Override
    public UserHelpBinding createBinding() {
        return UserHelpBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public UserHelpPresenter createPresenter() {
        return new UserHelpPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBarWithColor(this, R.string.function_userhelp, true, true, R.color.act_color);
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.act_color));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Starts hidden; onPageFinished reveals it.
        binding.webView.setVisibility(View.GONE);
        binding.webView.setWebViewClient(new WebViewClient() {
            private void showWebView() {
                binding.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The reveal is posted on the view 500 ms after each finished load. Extra calls
                // only set VISIBLE again.
                view.postDelayed(this::showWebView, 500);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Defers to the default WebViewClient handling, which cancels the load.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        String lan = LanguageUtils.getLanguageCode();
        // "zh-CN" loads the _zh page and "zh-TW" loads the _zhs page. Any other code, including
        // null, loads the English page.
        if (TextUtils.equals(lan, "zh-CN")) {
            binding.webView.loadUrl(helpHost() + "/static/help/help_app_zh.html");
        } else if (TextUtils.equals(lan, "zh-TW")) {
            binding.webView.loadUrl(helpHost() + "/static/help/help_app_zhs.html");
        } else {
            binding.webView.loadUrl(helpHost() + "/static/help/help_app_en.html");
        }
    }

    @Override
    public void initData2() {

    }

}
