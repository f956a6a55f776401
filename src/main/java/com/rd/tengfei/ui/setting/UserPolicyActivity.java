/*
 * Shows the user agreement from a bundled asset HTML file in a JavaScript-enabled WebView,
 * choosing the file by language code. Long presses on the view are consumed.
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

public class UserPolicyActivity extends BasePresenterActivity<PrivacyPolicyPresenter, PrivacyPolicyBinding> implements PageViewG {

    @Override
    public PrivacyPolicyBinding createBinding() {
        return PrivacyPolicyBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public PrivacyPolicyPresenter createPresenter() {
        return new PrivacyPolicyPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBarWithColor(this, R.string.rd_user_agreement, true, true, R.color.act_color);
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.act_color));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        String html;
        String code = LanguageUtils.getLanguageCode();
        // The constant is the receiver, so a null code falls through to the English file.
        if ("zh-CN".equals(code)) {
            html = "file:///android_asset/user_policy_zh.htm";
        } else if ("zh-TW".equals(code)) {
            html = "file:///android_asset/user_policy_zhs.htm";
        } else {
            html = "file:///android_asset/user_policy_en.htm";
        }
        binding.webView.loadUrl(html);
        setupLongClick();
    }

    @Override
    public void initData2() {
    }

    public final void setupLongClick() {
        // Returning true consumes the long press, so the WebView's own long-press handling, such
        // as text selection, does not start.
        binding.webView.setOnLongClickListener(view -> {
            return true; // Consume the long click event
        });
    }
}
