/*
 * Shows the privacy policy from a bundled HTML asset in a WebView, choosing the page by the app's
 * language code. initViews does all the work: it sets up the title bar and background colour,
 * enables JavaScript, installs a WebViewClient, loads the page and blocks long presses. initData2
 * has nothing to do.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import androidx.core.content.ContextCompat;

import app.view2.PageViewG;

import app.binding.PrivacyPolicyBinding;

import privacy.PrivacyPolicyPresenter;

import app.language.LanguageUtils;

public class PrivacyPolicyActivity extends BasePresenterActivity<PrivacyPolicyPresenter, PrivacyPolicyBinding> implements PageViewG {

    @Override
    public PrivacyPolicyBinding createBinding() {
        return PrivacyPolicyBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public PrivacyPolicyPresenter createPresenter() {
        return new PrivacyPolicyPresenter(this);
    }

    public final void setupLongClick() {
        // Returning true consumes the long press, so the WebView's default long-press action does
        // not run.
        binding.webView.setOnLongClickListener(v -> true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBarWithColor(this, R.string.rd_privacy_policy, true, true, R.color.act_color);
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.act_color));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The SSL error override only defers to the default WebViewClient handling.
        binding.webView.setWebViewClient(new WebViewClient()  {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });
        String languageCode = LanguageUtils.getLanguageCode();
        // Only the exact codes zh-CN and zh-TW get their own pages. Every other code, including
        // other Chinese variants such as zh-HK, falls back to the English page.
        if ("zh-CN".equals(languageCode)) {
            binding.webView.loadUrl("file:///android_asset/privacy_policy_zh.htm");
        } else if ("zh-TW".equals(languageCode)) {
            binding.webView.loadUrl("file:///android_asset/privacy_policy_zhs.htm");
        } else {
            binding.webView.loadUrl("file:///android_asset/privacy_policy_en.htm");
        }
        setupLongClick();
    }

    @Override
    public void initData2() {

    }




    @Override
    public View getContentView() {
        return binding.getRoot();
    }
}
