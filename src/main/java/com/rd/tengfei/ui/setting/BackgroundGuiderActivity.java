/*
 * Shows a background-running guide as a web page inside a WebView, chosen by app language and
 * phone maker. initViews does all the work: it sets up the title bar, colours the WebView and
 * enables JavaScript. It then builds the page URL from the HTTP client's base URL with phone and
 * language query parameters.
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

import app.util2.RomUtils;

import app.binding.ActivityBackgroundGuiderBinding;

import app.language.LanguageUtils;

import app.presenter.ModelPresenter;

import app.device.view.BaseDetailView;

import net.ellazo.HttpClientManager;

/**
 * 后台运行引导
 */
public class BackgroundGuiderActivity extends BasePresenterActivity<ModelPresenter, ActivityBackgroundGuiderBinding>
        implements BaseDetailView {

    @Override
    public ActivityBackgroundGuiderBinding createBinding() {
        return ActivityBackgroundGuiderBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ModelPresenter createPresenter() {
        return new ModelPresenter(this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        binding.titleBarItem.setupTitleBarWithColor(this, R.string.background_protection_guide, true, true, R.color.act_color);
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.act_color));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Only the exact codes zh-CN and zh-TW get their own page values, zh and zhs; any other
        // code falls back to en.
        String language = LanguageUtils.getLanguageCode();
        String lang = "";
        if ("zh-CN".equals(language)) {
            lang = "zh";
        } else if ("zh-TW".equals(language)) {
            lang = "zhs";
        } else {
            lang = "en";
        }
        // The brand checks run in sequence and each match overwrites the previous one, so the last
        // match wins. A ROM reported as both EMUI and MIUI ends up as xiaomi, and a ROM matching
        // none keeps samsung.
        String phone = "samsung";
        if (RomUtils.isEmui()) {
            phone = "huawei";
        }
        if (RomUtils.isOppo()) {
            phone = "oppo";
        }
        if (RomUtils.isVivo()) {
            phone = "vivo";
        }
        if (RomUtils.isMiui()) {
            phone = "xiaomi";
        }
        // For example, a MIUI phone set to zh-CN loads baseUrl +
        // /static/setting.html?app=6&phone=xiaomi&lang=zh; every parameter is a fixed plain word,
        // so none needs encoding.
        String baseUrl = HttpClientManager.getBaseUrl();
        binding.webView.loadUrl(baseUrl + "/static/setting.html?app=6&phone="
                + phone + "&lang=" + lang);
    }
}
