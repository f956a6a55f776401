/*
 * Shows the NFC help page: a web view tinted with the act_color background loads a bundled HTML
 * file picked by the current language code, with simplified Chinese, traditional Chinese, or the
 * US English page for every other code.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.PrivacyPolicyBinding;

import app.language.LanguageUtils;

import androidx.core.content.ContextCompat;

public class NfcQuestionActivity extends BaseActivity {

    // 说明：NFC常见问题
    public PrivacyPolicyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrivacyPolicyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        int colorId = R.color.act_color;
        // The same colour resource tints both the title bar and the web view background, so the
        // page edges match.
        binding.titleBarItem.setupTitleBarWithColor(this, R.string.nfc_manual, true, true, colorId);
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, colorId));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Passing to the default WebViewClient handling means an SSL error cancels that
                // load instead of proceeding.
                super.onReceivedSslError(view, handler, error);
            }
        });
        String value = LanguageUtils.getLanguageCode();
        // Codes are compared exactly, so null or another regional code such as zh-HK falls through
        // to the US page.
        if ("zh-CN".equals(value)) {
            binding.webView.loadUrl("file:///android_asset/nfc_question_ZH.html");
        } else if ("zh-TW".equals(value)) {
            binding.webView.loadUrl("file:///android_asset/nfc_question_ZH_rTW.html");
        } else {
            binding.webView.loadUrl("file:///android_asset/nfc_question_US.html");
        }
    }
}
