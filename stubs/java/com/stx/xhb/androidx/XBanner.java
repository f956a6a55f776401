/*
 * Stand-in for XBanner (com.stx.xhb.androidx): not the real library; called members only. A
 * ViewPager that inflates the given item layout for each banner and lets the app fill it.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain ViewPager with one page per model and no timer or wrap-around, unlike XBanner, which by
 * default turns its pages automatically and loops. Only Transformer.Alpha gives a page effect
 * here, fading side pages to no less than half opacity; any other transformer sets none.
 */
public class XBanner extends FrameLayout {
    private final ViewPager pager;
    private final List<BaseBannerInfo> data = new ArrayList<>();
    private int layoutRes;
    private XBannerAdapter adapter;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(getContext()).inflate(layoutRes, container, false);
                if (adapter != null) {
                    adapter.loadBanner(XBanner.this, data.get(position), view, position);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        layoutRes = layoutResId;
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPageTransformer(Transformer transformer) {
        pager.setPageTransformer(true, transformer == null ? null : transformerOf(transformer));
    }

    private static ViewPager.PageTransformer transformerOf(Transformer t) {
        return t == Transformer.Alpha ? (page, position) -> page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) * 0.5f)) : null;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.clearOnPageChangeListeners();
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    public void setBannerCurrentItem(int position) {
        pager.setCurrentItem(position, true);
    }
}
