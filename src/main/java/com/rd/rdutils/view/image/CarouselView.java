/*
 * Shows an image carousel that wraps around and pages by itself, built on a ViewPager inflated
 * from a layout. setImages wraps the image resource list in an adapter that reports an effectively
 * endless page count, then jumps to a position far from zero so the user can swipe both ways.
 * While the view is attached, scrollRunnable moves forward one page every 5000 ms and posts itself
 * again on the handler. The adapter turns each absolute pager position into an image index, modulo
 * the image count.
 */
package com.rd.rdutils.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.rdutils.R;

import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的循环轮播图
 */
public class CarouselView extends LinearLayout {

    public ViewPager viewPager;
    public Handler handler;
    public CarouselAdapter adapter;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.ui_carousel, this);
        viewPager = view.findViewById(R.id.viewPager);
        handler = new Handler();
    }

    List<Bitmap> bitmaps = new ArrayList<>();

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setImages(ArrayList<Integer> images) {
        // Keeps the adapter only when the same list instance is passed again; a new adapter also
        // resets initPosition.
        if (adapter == null || adapter.images != images) {
            adapter = new CarouselAdapter(getContext(), images);
        }
        viewPager.setAdapter(adapter);
        // Starts at realCount × 100, so with 3 images the pager opens at page 300.
        viewPager.setCurrentItem(adapter.getRealCount() * 100, false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(scrollRunnable, 5000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback stops the self-reposting loop once the view leaves the window.
        handler.removeCallbacks(scrollRunnable);
    }

    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            int position = viewPager.getCurrentItem();
            viewPager.setCurrentItem(position + 1, true);
            handler.postDelayed(this, 5000);
        }
    };

    public static class CarouselAdapter extends PagerAdapter {

        public ArrayList<Integer> images = new ArrayList<>();
        public Context context;

        public CarouselAdapter(Context context, ArrayList<Integer> images) {
            this.images = images;
            this.context = context;
        }

        public int getRealCount() {
            return images.size();
        }

        @Override
        public int getCount() {
            // A null list gives no pages; otherwise Integer.MAX_VALUE gives practically endless
            // paging.
            return images == null ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public int initPosition = -1;

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            //初始化取中间值
            if (initPosition < 0) {
                // The first requested position plus one becomes the origin, and the origin maps to
                // image 0. With 3 images and an origin of 301, position 303 maps to 2, position
                // 300 maps to 2, and position 299 maps to (3 − 2) % 3 = 1.
                initPosition = position + 1;
            }
            int newPosition = 0;
            int realCount = getRealCount();
            if (position > initPosition) {
                newPosition = (position - initPosition) % realCount;
            } else {
                newPosition = (realCount - (initPosition - position) % realCount) % realCount;
            }
            Logger.e("newPosition=" + newPosition + ",initPosition=" + initPosition + ",position=" + position);
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            //图片设置
            view.setImageResource(images.get(newPosition));
            // The ImageView itself is returned as the page key, which is why isViewFromObject
            // compares by identity and destroyItem removes that same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
