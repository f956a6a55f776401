/*
 * A single input row with an optional start icon, a password toggle icon and a send-code button
 * that runs a 60-second countdown. initView reads XML attributes into passwordMode, hasSendCode
 * and useGreyIcon and configures the input field. setClickListeners then wires the end icon, and
 * it wires the send-code area only when hasSendCode is already true. startCountdown, tickCountdown
 * and stopCountdown share the countdown field and one Handler, and the send-code button ignores
 * taps while the count is above zero. Every insertion into the field passes through inputFilter.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.InputRowBinding;

public class EditTextItem extends LinearLayout {

    public Context context;
    public InputRowBinding binding;

    // 过滤非可打印ASCII字符
    public InputFilter inputFilter = new InputFilter() {
        public Pattern pattern = Pattern.compile("[^ -~]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If any inserted character falls outside the space-to-tilde range, returning an empty
            // string drops the whole insertion, e.g. pasting "ab€" inserts nothing. Returning null
            // keeps the source as typed.
            Matcher m = pattern.matcher(source);
            if (m.find()) {
                return "";
            }
            return null;
        }
    };


    /**
     * Read from attribute index 2; it selects the ic_pw_off_gred and ic_pw_on_gred icons in
     * onPasswordToggle.
     */
    public boolean useGreyIcon;
    /**
     * Called from onEndClick; while it is null, taps on the send-code area do nothing.
     */
    public OnEndClickListener endClickListener;
    /**
     * Starts false, so the first tap on the toggle reveals the text.
     */
    public boolean passwordVisible = false;
    public boolean passwordMode = false;
    /**
     * Read once during construction; it decides whether the send-code listener is attached and
     * whether startCountdown runs at all.
     */
    public boolean hasSendCode = false;

    // 发送验证码重发时间
    public int countdown = 0;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    public Handler handler = new Handler();
    /**
     * A single shared Runnable instance, so that removeCallbacks in stopCountdown can find and
     * cancel the pending tick.
     */
    @SuppressLint("SetTextI18n") public final Runnable countdownTask = this::tickCountdown;


    // ====================================================================
    // 构造
    // ====================================================================

    public EditTextItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, attrs);
        // Must run after initView, because it reads hasSendCode from the attributes applied there.
        setClickListeners();
    }
    // ====================================================================
    // UI 事件
    // ====================================================================

    /**
     * 右侧按钮点击
     */
    private void onEndClick(View v) {
        // While the countdown runs, the tap is ignored, so a code cannot be requested again before
        // the count ends.
        if (countdown > 0) return;
        if (endClickListener != null) endClickListener.onClick();
    }
    /**
     * 右侧密码显示按钮点击
     */
    private void onPasswordToggle(View v) {
        // passwordVisible holds the state before this tap: true hides the text again, and false
        // reveals it with a non-password input type.
        if (passwordVisible) {

            // 关闭密码可查看
            binding.ivEndImage.setImageResource(
                    useGreyIcon ? R.mipmap.ic_pw_off_gred : R.mipmap.ic_pw_off
            );
            binding.etInput.setInputType(
                    android.text.InputType.TYPE_CLASS_TEXT
                            | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            );

        } else {

            // 开启密码可查看
            binding.ivEndImage.setImageResource(
                    useGreyIcon ? R.mipmap.ic_pw_on_gred : R.mipmap.ic_pw_on
            );
            binding.etInput.setInputType(
                    android.text.InputType.TYPE_CLASS_TEXT
                            | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            );
        }

        passwordVisible = !passwordVisible;
        // After the input type changes, the done action is set again and the cursor moves to the
        // end of the text.
        binding.etInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        binding.etInput.setSelection(binding.etInput.getText().toString().length());
    }
    /**
     * 验证码倒计时
     */
    @SuppressLint("SetTextI18n")
    private void tickCountdown() {
        // Trace from startCountdown: at 60 the label shows "60s", and each tick lowers the count
        // by one and reposts. After the tick that reaches 0, "0s" stays for one second. The next
        // tick finds 0, shows the send-code text and stops posting.
        if (countdown <= 0) {
            binding.tvEnd.setText(context.getResources().getString(R.string.send_verification_code));
        } else {
            countdown--;
            binding.tvEnd.setText(countdown + "s");
            postCountdown();
        }
    }


    // ====================================================================
    // 初始化
    // ====================================================================

    /**
     * 初始化布局与属性
     */
    @SuppressLint({"Recycle", "SetTextI18n"})
    public final void initView(Context context, AttributeSet attrs) {

        // Root view
        View root = View.inflate(context, R.layout.edit_text_item, this);
        binding = InputRowBinding.bind(root);
        this.context = context;

        // 属性
        TypedArray array = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.EditTextItem);

        // 左侧图标
        if (array.hasValue(5)) {
            // Index 5 is the start icon; when it is absent, the icon is hidden rather than shown
            // with the default.
            int resId = array.getResourceId(5, R.mipmap.ic_user_et);
            binding.ivStartImage.setImageResource(resId);
            binding.ivStartImage.setVisibility(VISIBLE);
        } else {
            binding.ivStartImage.setVisibility(GONE);
        }

        // 右侧图标
        if (array.hasValue(1)) {
            int resId = array.getResourceId(1, R.mipmap.ic_pw_on);
            binding.ivEndImage.setImageResource(resId);
            binding.ivEndImage.setVisibility(VISIBLE);
        } else {
            binding.ivEndImage.setVisibility(GONE);
        }

        // Index 6 supplies the hint text.
        if (array.hasValue(6)) {
            String hint = array.getString(6);
            binding.etInput.setHint(hint);
        }

        // 密码模式
        if (array.hasValue(3)) {
            // Index 3 turns on password input at creation.
            passwordMode = array.getBoolean(3, false);
            if (passwordMode) {
                binding.etInput.setInputType(
                        android.text.InputType.TYPE_CLASS_TEXT
                                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                );
            }
        }

        // 是否显示验证码
        if (array.hasValue(4)) {
            // Index 4 shows the send-code area and forces number input. This runs after the
            // password block, so it overrides password input when both are set.
            hasSendCode = array.getBoolean(4, false);
            if (hasSendCode) {
                binding.rlEnd.setVisibility(VISIBLE);
                binding.etInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            } else {
                binding.rlEnd.setVisibility(GONE);
            }
        } else {
            binding.rlEnd.setVisibility(GONE);
        }

        // Index 0 gives a custom background; otherwise the default input background is used.
        if (array.hasValue(0)) {
            Drawable background = array.getDrawable(0);
            binding.root.setBackground(background);
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_input);
        }

        // Read without a hasValue check, so it defaults to false.
        useGreyIcon = array.getBoolean(2, false);
        array.recycle();
        // Replaces any filters set in the layout with the single ASCII filter.
        binding.etInput.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * 点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setClickListeners() {
        // hasSendCode is read only here, at construction, so the area gets no click handler unless
        // the attribute was true.
        if (hasSendCode) {
            binding.rlEnd.setOnClickListener(this::onEndClick);
        }
        // The end icon toggles password visibility whether or not password mode is on.
        binding.ivEndImage.setOnClickListener(this::onPasswordToggle);
    }
    // ====================================================================
    // 对外 API
    // ====================================================================

    /**
     * 设置右侧点击事件
     */
    public void setEndOnClickListener(OnEndClickListener listener) {
        this.endClickListener = listener;
    }
    // ====================================================================
    // 工具方法
    // ====================================================================
    public EditText getEdit() {
        return binding.etInput;
    }
    public String getText() {
        return binding.etInput.getText().toString();
    }
    public void setText(String text) {
        binding.etInput.setText(text);
    }
    public void setText(int resId) {
        binding.etInput.setText(resId);
    }
    public void setTextHint(String hint) {
        binding.etInput.setHint(hint);
    }
    public void setTextHint(int resId) {
        binding.etInput.setHint(resId);
    }
    public void setTextColor(int color) {
        // Colors the send-code label and the divider, not the typed text.
        binding.tvEnd.setTextColor(color);
        binding.vLine.setBackgroundColor(color);
    }
    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so only the input field changes and this row's own
        // enabled state stays as it was.
        binding.etInput.setEnabled(enabled);
    }

    /**
     * 设置邮箱/手机号填写提示
     */
    public void setEmailHint(boolean showPhone) {
        // Both branches set the same email input type and differ only in the hint, e.g. a combined
        // "email/phone" hint when showPhone is true.
        if (showPhone) {
            binding.etInput.setHint(String.format(Locale.ENGLISH,"%s/%s",
                    getResources().getString(R.string.user_e_mail),
                    getResources().getString(R.string.user_phone_number)));
            binding.etInput.setInputType(
                    android.text.InputType.TYPE_CLASS_TEXT
                            | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            binding.etInput.setHint(R.string.user_e_mail);
            binding.etInput.setInputType(
                    android.text.InputType.TYPE_CLASS_TEXT
                            | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }
    // ====================================================================
    // 延时任务
    // ====================================================================

    /**
     * 停止倒计时
     */
    public final void stopCountdown() {
        // Zeroing the count lets the next startCountdown begin and makes onEndClick respond again;
        // the end label text is left as it was.
        countdown = 0;
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }
    /**
     * 一秒后执行下一次倒计时
     */
    public final void postCountdown() {
        // tickCountdown reposts after each tick, so only one callback is pending at a time.
        handler.postDelayed(countdownTask, 1000);
    }
    /**
     * 开始倒计时
     */
    @SuppressLint("SetTextI18n")
    public void startCountdown() {
        // Does nothing unless send-code mode is on, and a countdown that is already running is not
        // restarted.
        if (!hasSendCode) return;
        if (countdown <= 0) {
            countdown = 60;
            binding.tvEnd.setText("60s");
            postCountdown();
        }
    }
    /**
     * 移除回调
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending tick, so the handler stops updating views after the row leaves the
        // window.
        stopCountdown();
    }



    // ====================================================================
    // 事件接口
    // ====================================================================
    public interface OnEndClickListener {
        /**
         * Invoked when the send-code area is tapped and no countdown is running.
         */
        void onClick();
    }






}
