/*
 * Shows a start countdown before a workout and then opens the workout screen. initViews reads the
 * sport type and settings, builds two animations and starts the first tick. Each ActivityHandler
 * message decrements countdown, redraws the number or "GO" with an animation and an optional
 * vibration, and schedules the next tick. The last step launches the indoor or outdoor start
 * activity and finishes. onDestroy drops pending messages and stops vibration.
 */
package com.rd.tengfei.ui.sport;

import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.rd.maxtop.mtwear.R;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.CountdownPageBinding;

import app.sport.model.SportType;

import app.sport.view.SportMarkerCallback;

import app.sport.presenter.SportSettingPresenter;

import app.ui.ActivityHandler;

import sportsetting.SportSettingManager;

public class SportTheCountdownActivity extends BasePresenterActivity<SportSettingPresenter, CountdownPageBinding> implements SportMarkerCallback {

    /**
     * Vibrator patterns list alternating off and on times in milliseconds. Each number waits 100
     * and then vibrates 200, while "GO" waits 100 and then vibrates 400.
     */
    public final long[] vibratePattern = new long[]{100, 200};
    public final long[] longVibratePattern = new long[]{100, 400};
    public AnimationSet countdownAnimation;
    public AnimationSet goAnimation;
    public Vibrator vibrator;
    public SportType sportType;
    public SportSettingBean settingBean;
    /**
     * Remaining count. It drops below zero for the two closing steps handled in onMessageReceived.
     */
    public int countdown = 0;
    public ActivityHandler handler;

    public final void initAnimations() {
        AlphaAnimation alphaIn = new AlphaAnimation(0f, 1f);
        AlphaAnimation alphaOut = new AlphaAnimation(1f, 0f);

        ScaleAnimation scaleIn = new ScaleAnimation(
                0.3f, 1f,
                0.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        ScaleAnimation scaleGo = new ScaleAnimation(
                0.3f, 8f,
                0.3f, 8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );


        // AnimationSet(true) shares one interpolator, and the 800 ms set duration applies to both
        // child animations. alphaIn is added to both sets. Both scales pivot on the view's centre:
        // the number grows from 0.3x to full size, and "GO" grows to 8x.
        countdownAnimation = new AnimationSet(true);
        countdownAnimation.addAnimation(alphaIn);
        countdownAnimation.addAnimation(scaleIn);
        countdownAnimation.setDuration(800);


        goAnimation = new AnimationSet(true);
        goAnimation.addAnimation(alphaIn);
        goAnimation.addAnimation(scaleGo);
        goAnimation.setDuration(800);
    }

    @Override
    public CountdownPageBinding createBinding() {
        return CountdownPageBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SportSettingPresenter createPresenter() {
        return new SportSettingPresenter(this);
    }




    public final void clearTextAnimation() {
        if (binding.tvTime.getAnimation() != null) {
            binding.tvTime.clearAnimation();
        }
    }

    public final void vibrateStart() {
        // Vibration is skipped only when settings exist and have it turned off. With no settings
        // loaded, it still vibrates.
        if (settingBean != null && !settingBean.isVibrator())
            return;
        // Repeat index -1 plays the pattern once.
        vibrator.vibrate(vibratePattern, -1);
    }

    public final void vibrateGo() {
        if (settingBean != null && !settingBean.isVibrator())
            return;
        vibrator.vibrate(longVibratePattern, -1);
    }

    public final void startCountdown() {
        handler = new ActivityHandler(this);
        // With a count of 3, the screen shows 3, 2 and 1 one second apart and then "GO". With a
        // count of 0 it shows "0" and GO is skipped, because the first tick already takes
        // countdown to -1.
        countdown = settingBean.getZeroCount();
        binding.tvTime.setText(String.valueOf(countdown));
        binding.tvTime.startAnimation(countdownAnimation);
        vibrateStart();
        handler.sendEmptyMessageDelayed(0,1000);


    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        countdown--;
        // After GO (countdown 0), the handler waits 300 ms, then waits another 200 ms at -1, so
        // the next screen opens about half a second after GO. Any lower value launches it, which
        // also covers a start count below zero.
        if (countdown > 0) {
            countdownAnimation.cancel();
            binding.tvTime.setText(String.valueOf(countdown));
            binding.tvTime.startAnimation(countdownAnimation);
            vibrateStart();
            handler.sendEmptyMessageDelayed(0,1000);
        } else if (countdown == 0) {
            countdownAnimation.cancel();
            binding.tvTime.setText("GO");
            binding.tvTime.startAnimation(goAnimation);
            vibrateGo();
            handler.sendEmptyMessageDelayed(0,300);
        } else if (countdown == -1) {
            handler.sendEmptyMessageDelayed(0,200);
        } else {
            goAnimation.cancel();
            if (sportType == SportType.IndoorRunning) {
                SportSettingManager.startSportActivity(this, SportIndoorStartActivity.class, sportType);
            } else {
                SportSettingManager.startSportActivity(this, SportStartActivity1.class, sportType);
            }
            overridePendingTransition(com.amap.api.navi.R.attr.dayModeTextColor, com.amap.api.navi.R.attr.dayModeSrc);
            finish();

        }

    }

    @Override
    public void initData2() {

    }
    public final void initStatusBar() {
        binding.titleBarItem.setupTitleBarWithColor(this, 0, false, false, R.color.sport_start_nav_bar_color);

    }

    @Override
    public void initViews() {
        sportType = SportSettingManager.getSportType(this);
        settingBean = SportSettingManager.getSetting();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        initStatusBar();
        initAnimations();
        startCountdown();
    }


    @Override
    public View getContentView() {
        return binding.getRoot();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        clearTextAnimation();
        // Cancelling the vibrator and removing message 0 keep a pending tick from redrawing or
        // launching the workout screen after destroy.
        vibrator.cancel();
        if (handler != null)
            handler.removeMessages(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is answered without calling the base handler, so it does not leave the countdown
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
