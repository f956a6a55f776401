/*
 * A title bar view that inflates item_titlebar and is configured afterwards by one of the
 * setupTitleBar variants, all of which delegate to setupTitleBarFull. That call stores the
 * activity, registers this view as a lifecycle observer, sets both title text views, optionally
 * sets up the status bar helper, and wires the back button to the activity. The right side shows
 * one of four view groups, chosen by setVisibilityRight and recorded in titleRightType. The status
 * bar helper is destroyed when the activity's lifecycle reaches DESTROYED.
 */
package com.rd.tengfei.view.item;

import statusbar.StatusBarHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gyf.barlibrary.BarHide;
import com.rd.maxtop.mtwear.R;

import app.binding.LoadingTitleLayout;

import androidx.core.content.ContextCompat;

public class TitleBarItem extends LinearLayout implements LifecycleEventObserver {
    /**
     * Stays null until setupTitleBarFull runs with allowStatusBarDark true, which is why
     * destroyImmersionBar checks it.
     */
    public StatusBarHelper immersionBar;
    public LoadingTitleLayout binding;
    /**
     * Set only in setupTitleBarFull; setTitleNameTextColor resolves colours through it, so setup
     * has to come first.
     */
    public ComponentActivity activity;
    /**
     * Records the last type passed to setVisibilityRight; before any call it is GONE, whatever the
     * layout shows.
     */
    public RightType titleRightType = RightType.GONE;

    public TitleBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The view argument is not used; the back button just forwards to the activity.
     */
    public static void onBackClick(ComponentActivity activity, View v) {
        activity.onBackPressed();
    }

    public void destroyImmersionBar() {
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.item_titlebar, this);
        binding = LoadingTitleLayout.bind(view);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // getTargetState is DESTROYED only for ON_DESTROY, so the helper is released when the
        // activity is destroyed.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            destroyImmersionBar();
        }
    }

    public RightType getTitleRight() {
        return titleRightType;
    }

    /**
     * The variants fill in defaults, namely a shown navigation bar, the act_color status bar
     * colour and status bar setup enabled, unless a parameter replaces one of them.
     */
    public void setupTitleBar(ComponentActivity activity, int titleId, boolean showBack) {
        setupTitleBarFull(activity, titleId, showBack, true, R.color.act_color, true);
    }

    public void setupTitleBarImmersive(ComponentActivity activity, int titleId, boolean showBack, boolean allowStatusBarDark) {
        setupTitleBarFull(activity, titleId, showBack, true, R.color.act_color, allowStatusBarDark);
    }

    public void setupTitleBarWithColor(ComponentActivity activity, int titleId, boolean showBack, boolean showNavbar, int statusBarColor) {
        setupTitleBarFull(activity, titleId, showBack, showNavbar, statusBarColor, true);
    }

    /**
     * titleId 0 clears both title views instead of looking up resource 0. With allowStatusBarDark
     * false no helper is created, and any earlier immersionBar is kept.
     */
    public void setupTitleBarFull(ComponentActivity activity, int titleId, boolean showBack, boolean showNavbar, int statusBarColor, boolean allowStatusBarDark) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
        if (titleId == 0) {
            binding.titleName.setText("");
            binding.titleNameLeft.setText("");
        } else {
            binding.titleName.setText(titleId);
            binding.titleNameLeft.setText(titleId);
        }

        if (allowStatusBarDark) {
            immersionBar = StatusBarHelper.with(activity);
            immersionBar.statusBarColor(statusBarColor);      //状态栏颜色
            immersionBar.statusBarDarkFont(true, 0.2f);     // 是否使用黑色状态栏字体
            if (!showNavbar) {
                // 隐藏虚拟按键
                immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
            }
            // init is called last so the colour, font, navigation and title bar settings above are
            // applied together.
            immersionBar.titleBar(binding.titleLayout)
                    .navigationBarDarkIcon(true, 0.2f)  //是否使用黑色导航栏图标。
                    .init();
        }


        binding.titleLeft.setVisibility(showBack ? VISIBLE : GONE);
        // The lambda captures the activity argument; a later setup call replaces this listener
        // with one for its own activity.
        binding.titleLeft.setOnClickListener(v -> {
            onBackClick(activity, v);
        });
    }

    /**
     * Each right-side setter sets its content and then calls setVisibilityRight, which also
     * records titleRightType.
     */
    public void setImageRight(int resid) {
        binding.imageView1.setImageResource(resid);
        setVisibilityRight(RightType.ImageView);
    }

    public void setTwoImagesRight(int resid1, int resid2) {
        binding.imageView1.setImageResource(resid1);
        binding.imageView2.setImageResource(resid2);
        setVisibilityRight(RightType.TowImageView);
    }

    public void setTextRight(int resid) {
        binding.tvRight.setText(resid);
        setVisibilityRight(RightType.TextView);
    }

    /**
     * Changes visibility only; titleRightType is not updated.
     */
    public void setImageView1Visible(boolean isVisible) {
        if (isVisible)
            binding.imageView1.setVisibility(VISIBLE);
        else
            binding.imageView1.setVisibility(GONE);
    }

    public void setImageView1Alpha(float alpha) {
        binding.imageView1.setAlpha(alpha);
    }

    public void setLeftImage(int resid) {
        binding.titleLeft.setImageResource(resid);
    }

    /**
     * true shows titleNameLeft and hides titleName, false does the reverse; both already hold the
     * same text.
     */
    public void setLeftTitleText(boolean isCenter) {
        if (isCenter) {
            binding.titleNameLeft.setVisibility(VISIBLE);
            binding.titleName.setVisibility(GONE);
        } else {
            binding.titleNameLeft.setVisibility(GONE);
            binding.titleName.setVisibility(VISIBLE);
        }
    }

    public void setOnImageView1ClickListener(OnClickListener clickListener) {

        if (clickListener != null) {
            binding.imageView1.setClickable(true);
            binding.imageView1.setOnClickListener(clickListener);
        } else {
            binding.imageView1.setClickable(false);
        }
    }

    public void setOnImageView2ClickListener(OnClickListener clickListener) {

        if (clickListener != null) {
            binding.imageView2.setClickable(true);
            binding.imageView2.setOnClickListener(clickListener);
        } else {
            binding.imageView2.setClickable(false);
        }
    }

    public void setOnProgressBar1ClickListener(OnClickListener clickListener) {

        if (clickListener != null) {
            binding.loadingView.setClickable(true);
            binding.loadingView.setOnClickListener(clickListener);
        } else {
            binding.loadingView.setClickable(false);
        }
    }

    public void setOnTitleTextClickListener(OnClickListener clickListener) {
        if (clickListener != null) {
            binding.tvRight.setClickable(true);
            binding.tvRight.setOnClickListener(clickListener);
        } else {
            binding.tvRight.setClickable(false);
        }
    }

    /**
     * Writes both title views so the text is right whichever one setLeftTitleText shows.
     */
    public void setTitleNameText(String title) {
        binding.titleName.setText(title);
        binding.titleNameLeft.setText(title);
    }

    /**
     * resid is a colour resource resolved against activity, which is null before
     * setupTitleBarFull; only titleName is recoloured.
     */
    public void setTitleNameTextColor(int resid) {
        binding.titleName.setTextColor(ContextCompat.getColor(activity, resid));
    }

    public void setTitleRightTextBackground(Drawable drawable) {
        binding.tvRight.setBackground(drawable);
    }

    public void setTitleRightTextColor(int color) {
        binding.tvRight.setTextColor(color);
    }

    /**
     * All four right-side views are hidden first so only those for type show; GONE leaves all four
     * hidden.
     */
    public void setVisibilityRight(RightType type) {
        titleRightType = type;
        binding.loadingView.setVisibility(GONE);
        binding.tvRight.setVisibility(GONE);
        binding.imageView1.setVisibility(GONE);
        binding.imageView2.setVisibility(GONE);
        switch (type) {
            case TextView:
                binding.tvRight.setVisibility(VISIBLE);
                break;
            case ProgressBar:
                binding.loadingView.setVisibility(VISIBLE);
                break;
            case ImageView:
                binding.imageView1.setVisibility(VISIBLE);
                break;
            case TowImageView:
                binding.imageView1.setVisibility(VISIBLE);
                binding.imageView2.setVisibility(VISIBLE);
                break;
        }
    }

    public enum RightType {
        GONE, TextView, ProgressBar, ImageView, TowImageView;

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static RightType[] allTypes() {
            return new RightType[]{GONE, TextView, ProgressBar, ImageView, TowImageView};
        }
    }

}
