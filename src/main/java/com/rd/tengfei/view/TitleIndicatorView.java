/*
 * Shows four sport tabs above an indicator bar and keeps them in step with a ViewPager2. initView
 * inflates the tab layout, reads colors, titles and the visibility of the last two tabs from XML
 * attributes, then paints the tabs with refreshTabs. Once setViewPager attaches a pager, a tab
 * click or setSelectedSport only moves the pager. The registered page callback then selects the
 * matching tab, moves the indicator under it and notifies the listener. Until a pager is attached,
 * clicks do nothing and getSelectedSport reports 0.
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
import androidx.viewpager2.widget.ViewPager2;

import app.util2.ValueUtils;

import com.rd.maxtop.mtwear.R;

public class TitleIndicatorView extends LinearLayout implements View.OnClickListener {
    public TextView tvRun;
    public TextView tvWalk;
    public TextView tvBike;
    public TextView tvCli;
    public View indicatorView;
    public int selectedColor, unselectedColor, indicatorColor;
    /**
     * Titles in tab order, taken from styleable indices 3 to 6 or from string resources.
     */
    public String[] titles;
    public ViewPager2 viewPager;

    public OnTabSelectedListener listener;

    public TitleIndicatorView(Context context) {
        this(context, null);
    }

    public TitleIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_sport_indicator, this);
        titles = new String[4];
        tvRun = findViewById(R.id.tv_run);
        // The first tab starts selected, so it shows the selected color before any pager reports a
        // page.
        tvRun.setSelected(true);
        tvWalk = findViewById(R.id.tv_walk);
        tvBike = findViewById(R.id.tv_bike);
        tvCli = findViewById(R.id.tv_cli);
        // Without attrs, the three colors take the main and black defaults, and bike/climb
        // visibility is whatever the layout sets.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleIndicatorView);
            // Styleable index 2 is the selected text color, 1 the unselected color and 0 the
            // indicator color; each one that is missing falls back to a resource color.
            selectedColor = array.getColor(2, getResources().getColor(R.color.color_main));
            unselectedColor = array.getColor(1, getResources().getColor(R.color.black));
            indicatorColor = array.getColor(0, getResources().getColor(R.color.color_main));
            titles[0] = array.getString(3);
            titles[1] = array.getString(4);
            titles[2] = array.getString(5);
            titles[3] = array.getString(6);
            // The bike and climb tabs are shown only when their titles are given in XML, so a
            // layout that sets just the first two titles shows two tabs.
            tvBike.setVisibility(array.hasValue(5) ? VISIBLE : GONE);
            tvCli.setVisibility(array.hasValue(6) ? VISIBLE : GONE);
            array.recycle();
        } else {
            selectedColor = getResources().getColor(R.color.color_main);
            unselectedColor = getResources().getColor(R.color.black);
            indicatorColor = getResources().getColor(R.color.color_main);
        }
        // Only the first title is checked: when it is empty, all four titles are replaced by
        // resource strings, including any later titles set in XML.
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
        // Must come after the color and title setup, since refreshTabs reads those fields.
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
        // A click only changes the pager page with a smooth scroll; the tab highlight and
        // indicator follow from onPageSelected, not from here.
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
     * Exactly one tab is selected for positions 0 to 3, and any other position deselects all four.
     * The listener is told the position on every page selection.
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
        // Any position other than 1, 2 or 3 anchors the indicator under the first tab.
        int anchorId = R.id.tv_run;
        if (position == 1) {
            anchorId = R.id.tv_walk;
        } else if (position == 2) {
            anchorId = R.id.tv_bike;
        } else if (position == 3) {
            anchorId = R.id.tv_cli;
        }
        // The cast needs the indicator's parent in the inflated layout to be a ConstraintLayout.
        // Pinning both edges to one tab places the indicator between that tab's left and right
        // sides, and setLayoutParams makes the new constraints take effect.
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
     * Jumps without animation; the highlight updates when the pager reports the new page, and
     * nothing happens before a pager is attached.
     */
    public void setSelectedSport(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * The pager must not be null, as it is used at once. Its callback is the only path that
     * updates the highlight and indicator, so until this call the tabs stay as initView left them.
     */
    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setSelectedIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }
        });

    }

    /**
     * Colors and titles are read from the fields at call time, so this can run again after they
     * change. In the state list the first matching state wins, so a selected tab shows
     * selectedColor even though it is also enabled.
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
     * Gets the page index each time the attached pager selects a page.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

}
