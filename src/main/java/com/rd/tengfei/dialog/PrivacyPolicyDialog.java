/*
 * Shows the privacy consent text with two inline links and agree/refuse buttons. onCreate inflates
 * the layout, finds the views, wires the buttons, then builds the text in a fixed order: an intro
 * with the app name, the user agreement link, the privacy policy link, then the closing text. Each
 * link is wrapped in 《》 and opens its own settings activity. Either button reports to the
 * listener, if one is set, and any click closes the dialog.
 */
package com.rd.tengfei.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.ui.setting.UserPolicyActivity;

import widget.BaseDialog;

/**
 * 用户隐私政策 展示 弹窗
 */
public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {

    public Context context;
    public TextView policyText;
    public Button agreeButton;
    public Button refuseButton;
    public PrivacyPolicyDialog.OnPolicyActionListener listener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacy_policy_dialog);

        policyText = findViewById(R.id.tv_privacy_policy);
        agreeButton = findViewById(R.id.bt_agree);
        refuseButton = findViewById(R.id.bt_refuse);

        agreeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);

        setupPolicyText();
    }

    public final void setupPolicyText() {
        // 设置长按监听器
        policyText.setOnLongClickListener(v -> true);

        // 获取资源
        Resources resources = context.getResources();

        // 设置隐私政策文本
        String privacyPolicy = "《" + resources.getString(R.string.rd_privacy_policy) + "》";
        SpannableStringBuilder privacyTextBuilder = new SpannableStringBuilder(privacyPolicy);
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, com.rd.tengfei.ui.setting.PrivacyPolicyActivity.class);
                context.startActivity(intent);
            }
        };
        // The clickable span covers the whole bracketed string, so a tap on the 《》 marks opens the
        // page too.
        privacyTextBuilder.setSpan(privacyClickSpan, 0, privacyTextBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置用户协议文本
        String userPolicy = "《" + resources.getString(R.string.rd_user_agreement) + "》";
        SpannableStringBuilder protocolTextBuilder = new SpannableStringBuilder(userPolicy);
        ClickableSpan userPolicyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserPolicyActivity.class);
                context.startActivity(intent);
            }
        };
        protocolTextBuilder.setSpan(userPolicyClickSpan, 0, protocolTextBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置下划线和颜色
        privacyTextBuilder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(resources.getColor(R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        }, 0, privacyTextBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolTextBuilder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(resources.getColor(R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        }, 0, protocolTextBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置完整文本
        String appName = resources.getString(org.litepal.R.string.app_name);
        String tip1 = resources.getString(R.string.privacy_tip_content1);
        // String.format puts the app name into the intro's placeholder; extra arguments are
        // ignored if the string has none.
        String tip1WithAppName = String.format(tip1, appName);
        String tip2 = resources.getString(R.string.privacy_tip_content2);

        // LinkMovementMethod is what passes taps on to the ClickableSpans, and the transparent
        // highlight hides the pressed background.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT); // 透明
        // setText then append builds the final text in the order intro, user agreement, privacy
        // policy, closing text.
        policyText.setText(tip1WithAppName);
        policyText.append(protocolTextBuilder);
        policyText.append(privacyTextBuilder);
        policyText.append(tip2);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_agree) {
            if (listener != null) {
                listener.onAgree();
            }
        } else if (v.getId() == R.id.bt_refuse) {
            if (listener != null) {
                listener.onRefuse();
            }
        }
        // Reached for every click, so the dialog closes even when no listener is set.
        dismiss();
    }

    public void setListener(PrivacyPolicyDialog.OnPolicyActionListener listener) {
        this.listener = listener;
    }

    public interface OnPolicyActionListener {
        void onAgree();

        void onRefuse();
    }
}
