/*
 * Drives four sport tabs and an indicator bar from a classic ViewPager. At construction it
 * inflates the tab layout, takes colors, titles and the visibility of the last two tabs from XML
 * attributes, and paints them with refreshTabs. Once setViewPager is called, a tab click or
 * setSelectedSport only changes the pager's page. The page listener then updates the selected tab,
 * anchors the indicator to it and notifies the listener. With no pager attached, clicks are
 * ignored and getSelectedSport gives 0.
 */
package com.rd.tengfei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.util2.ValueUtils;

import com.rd.maxtop.mtwear.R;

public class TitleIndicatorView1 extends LinearLayout implements View.OnClickListener {
    public TextView tvRun;
    public TextView tvWalk;
    public TextView tvBike;
    public TextView tvCli;
    public View indicatorView;
    public int selectedColor, unselectedColor, indicatorColor;
    /**
     * Four titles in tab order, from styleable indices 3 to 6 or from string resources.
     */
    public String[] titles;
    public ViewPager viewPager;

    public OnTabSelectedListener listener;

    public TitleIndicatorView1(Context context) {
        this(context, null);
    }

    public TitleIndicatorView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleIndicatorView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_sport_indicator, this);
        titles = new String[4];
        tvRun = findViewById(R.id.tv_run);
        // The run tab is selected up front, so it has the selected color before the pager reports
        // any page.
        tvRun.setSelected(true);
        tvWalk = findViewById(R.id.tv_walk);
        tvBike = findViewById(R.id.tv_bike);
        tvCli = findViewById(R.id.tv_cli);
        // With attrs null, the colors take the main and black defaults, and the titles fall to the
        // defaults below.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleIndicatorView);
            // Index 2 gives the selected text color, 1 the unselected color and 0 the indicator
            // color, each with a resource color as fallback.
            selectedColor = array.getColor(2, getResources().getColor(R.color.color_main));
            unselectedColor = array.getColor(1, getResources().getColor(R.color.black));
            indicatorColor = array.getColor(0, getResources().getColor(R.color.color_main));
            titles[0] = array.getString(3);
            titles[1] = array.getString(4);
            titles[2] = array.getString(5);
            titles[3] = array.getString(6);
            // The last two tabs become visible only when their titles are given, so setting only
            // two titles leaves two tabs.
            tvBike.setVisibility(array.hasValue(5) ? VISIBLE : GONE);
            tvCli.setVisibility(array.hasValue(6) ? VISIBLE : GONE);
            array.recycle();
        } else {
            selectedColor = getResources().getColor(R.color.color_main);
            unselectedColor = getResources().getColor(R.color.black);
            indicatorColor = getResources().getColor(R.color.color_main);
        }
        // When the first title is empty, all four titles are taken from resources, and any others
        // given in XML are overwritten.
        if (ValueUtils.isEmptyString(titles[0])) {
            titles[0] = getResources().getString(R.string.running);
            titles[1] = getResources().getString(R.string.walking);
            titles[2] = getResources().getString(R.string.riding);
            titles[3] = getResources().getString(R.string.cilmbing);
        }
        indicatorView = findViewById(R.id.indicator);
        tvRun.setOnClickListener(this);
        tvWalk.setOnClickListener(this);
        tvBike.setOnClickListener(this);
        tvCli.setOnClickListener(this);
        indicatorView.setBackgroundColor(indicatorColor);
        // Runs last because it reads the colors and titles set above.
        refreshTabs();
    }

    public int getSelectedSport() {
        if (viewPager == null) {
            return 0;
        }
        return viewPager.getCurrentItem();
    }

    @Override
    public void onClick(View v) {
        // Clicks only move the pager with a smooth scroll; selection and indicator updates arrive
        // through onPageSelected.
        if (viewPager == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_run) {
            viewPager.setCurrentItem(0, true);
        }
        if (id == R.id.tv_walk) {
            viewPager.setCurrentItem(1, true);
        } else if (id == R.id.tv_bike) {
            viewPager.setCurrentItem(2, true);

        } else if (id == R.id.tv_cli) {
            viewPager.setCurrentItem(3, true);

        }
    }

    /**
     * Positions 0 to 3 select exactly one tab, and other values leave all four unselected; the
     * listener hears the position each time.
     */
    private void setTextSelected(final int position) {
        tvRun.setSelected(position == 0);
        tvWalk.setSelected(position == 1);
        tvBike.setSelected(position == 2);
        tvCli.setSelected(position == 3);
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    private void setIndicator(int position) {
        // The first tab is the anchor for position 0 and for any value outside 1 to 3.
        int anchorId = R.id.tv_run;
        if (position == 1) {
            anchorId = R.id.tv_walk;
        } else if (position == 2) {
            anchorId = R.id.tv_bike;
        } else if (position == 3) {
            anchorId = R.id.tv_cli;
        }
        // The cast requires the indicator to sit in a ConstraintLayout. Constraining its left and
        // right edges to the same tab places it between that tab's sides, and setLayoutParams
        // applies the change.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) indicatorView.getLayoutParams();
        layoutParams.leftToLeft = anchorId;
        layoutParams.rightToRight = anchorId;
        indicatorView.setLayoutParams(layoutParams);
    }

    private void setSelectedIndicator(int position) {
        setTextSelected(position);
        setIndicator(position);
    }

    public void setOnPagerSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Switches without animation, and only once a pager is attached; the tab state follows from
     * the listener.
     */
    public void setSelectedSport(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * A non-null pager is required, as it is dereferenced at once. The added listener is the only
     * place that moves the highlight, so the tabs keep their initView state until this runs.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelectedIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the color and title fields each time it runs, so it can repaint after they change. The
     * selected state is listed before enabled, so a selected tab matches first and gets
     * selectedColor.
     */
    public final void refreshTabs() {
        // StateList: id 0 → state_selected (true), id 1 → state_enabled (fallback default)
        ColorStateList textColors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_enabled},
                },
                new int[]{selectedColor, unselectedColor}
        );
        tvRun.setTextColor(textColors);
        tvWalk.setTextColor(textColors);
        tvBike.setTextColor(textColors);
        tvCli.setTextColor(textColors);


        tvRun.setText(titles[0]);
        tvWalk.setText(titles[1]);
        tvBike.setText(titles[2]);
        tvCli.setText(titles[3]);
    }

    /**
     * Receives the index of each page the pager selects.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

}
