/*
 * A row of three preview images with names, a title and an end label, used to show dial entries.
 * XML attributes set the starting images and texts. onSizeChanged derives the width of one image
 * slot from the view width. setShowImage then combines that width with the selected watch's
 * proportions from AppPrefs to size and fill up to three slots. An empty list puts every slot back
 * to a fixed default size and placeholder.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdhttp.bean.other.DialData;

import androidx.core.content.res.ResourcesCompat;

import app.data.AppPrefs;

import app.util2.DensityUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;

import app.binding.ItemInfoRowBinding;
import app.image.ImageLoader;

public class DialAndMedalItem extends ConstraintLayout {
    public ItemInfoRowBinding binding;
    /**
     * Kept for resource lookups and image loading in later calls.
     */
    public Context context;
    /**
     * Width of one image slot in pixels. It is 0 until onSizeChanged or setShowImage computes it,
     * and setImageSize does nothing while it is not positive.
     */
    public float itemWidth = 0;
    public float density;

    public AppPrefs dialManager;

    /**
     * Fixed default slot size of 80 by 93 dp, converted to pixels; used only when the list is
     * empty.
     */
    private void setImageSizeDef(ImageView imageView) {
        ConstraintLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = DensityUtils.dpToPx(getContext(), 80);
        params.height = DensityUtils.dpToPx(getContext(), 93);
        imageView.setLayoutParams(params);
    }

    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_dial_market, this);
        binding = ItemInfoRowBinding.bind(view);
        // Indexes 2, 3 and 4 hold the three images, 1 the title text and 0 the end text. Each is
        // applied only when set in XML, so the layout's own defaults stay otherwise.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.DialAndMedalItem);
        if (typedArray != null) {
            if (typedArray.hasValue(2)) {
                binding.ivOne.setImageResource(typedArray.getResourceId(2, R.drawable.bg_dial));
            }
            if (typedArray.hasValue(3)) {
                binding.ivTwo.setImageResource(typedArray.getResourceId(3, R.drawable.bg_dial));
            }
            if (typedArray.hasValue(4)) {
                binding.ivThree.setImageResource(typedArray.getResourceId(4, R.drawable.bg_dial));
            }
            if (typedArray.hasValue(1)) {
                binding.tvItem.setText(typedArray.getString(1));
            }
            if (typedArray.hasValue(0)) {
                binding.tvEnd.setText(typedArray.getString(0));
            }
        }
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    public DialAndMedalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dialManager = AppPrefs.getInstance();
        initView(context, attrs);
    }

    /**
     * The width always comes from itemWidth and only the height is passed in. A zero or negative
     * value for either leaves the current layout params untouched.
     */
    public final void setImageSize(ImageView imageView, int height) {
        if (itemWidth <= 0 || height <= 0) return;
        float imageViewWidth = itemWidth;
        ConstraintLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = (int) imageViewWidth;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            int imageCount = 3;
            float totalMargin = 16 * 6;
            // The three slots share the width left after 96 dp of margins, e.g. w = 1080 px at
            // density 3 gives (1080 - 288) / 3 = 264 px per slot.
            itemWidth = (w - totalMargin * density) / imageCount;
        }
    }

    /**
     * Takes a string resource id and resolves it against the stored context.
     */
    public void setEndText(int textId) {
        binding.tvEnd.setText(context.getResources().getString(textId));
    }

    /**
     * One listener serves all three images; it can tell them apart by the view passed to onClick.
     */
    public void setImageOnClickListener(OnClickListener listener) {
        binding.ivOne.setOnClickListener(listener);
        binding.ivTwo.setOnClickListener(listener);
        binding.ivThree.setOnClickListener(listener);
    }

    public void setShowImage(ArrayList<DialData> data) {
        if (data.isEmpty()) {
            setImageSizeDef(binding.ivOne);
            setImageSizeDef(binding.ivTwo);
            setImageSizeDef(binding.ivThree);
            binding.ivOne.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dial, null));
            binding.ivTwo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dial, null));
            binding.ivThree.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dial, null));
            binding.tvOne.setText("");
            binding.tvTwo.setText("");
            binding.tvThree.setText("");
            return;
        }
        // Restores full opacity on any slot whose alpha was changed before new content is drawn.
        float normal = 1.0f;
        if (Float.compare(binding.ivOne.getAlpha(), normal) != 0) {
            binding.ivOne.setAlpha(normal);
        }
        if (Float.compare(binding.ivTwo.getAlpha(), normal) != 0) {
            binding.ivTwo.setAlpha(normal);
        }
        if (Float.compare(binding.ivThree.getAlpha(), normal) != 0) {
            binding.ivThree.setAlpha(normal);
        }

        // Backgrounds are cleared so only the loaded image shows.
        binding.ivOne.setBackground(null);
        binding.ivTwo.setBackground(null);
        binding.ivThree.setBackground(null);
        GarveBexBean selectWatch = dialManager.getGarveBex();
        // If no size change has happened yet, the slot width is estimated from the screen width
        // minus 10 dp and the same 96 dp of margins.
        if (itemWidth == 0) {
            itemWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 10) - 16 * 6 * density) / 3f;
        }
        // The height keeps the watch's width-to-height ratio, e.g. a 264 px slot for a 240 by 280
        // watch gives 264 / 240 * 280 = 308 px.
        int itemHeight = (int) ((itemWidth / selectWatch.getWidth() * selectWatch.getHeight()));
        // Entries past the third are skipped. Slots beyond the list size are not touched and keep
        // whatever they showed before.
        for (int i = 0; i < data.size(); i++) {
            DialData dialData = data.get(i);
            ImageView showImageView = null;
            String type = dialData.getScreenType();
            if (i == 0) {
                showImageView = binding.ivOne;
                binding.tvOne.setText(dialData.getDialName());
            } else if (i == 1) {
                showImageView = binding.ivTwo;
                binding.tvTwo.setText(dialData.getDialName());
            } else if (i == 2) {
                showImageView = binding.ivThree;
                binding.tvThree.setText(dialData.getDialName());
            }
            if (showImageView != null) {
                setImageSize(showImageView, itemHeight);
                // Screen type "1" loads a circular crop with the round placeholder; every other
                // type loads the image as is with the square placeholder.
                if (type.equals("1")) {
                    ImageLoader.loadCircleImageWithResId(context, dialData.getImagePath(), R.drawable.bg_dial_round, showImageView);
                } else {
                    ImageLoader.loadWithResId(context, dialData.getImagePath(), R.drawable.bg_dial, showImageView);
                }
            }
        }
    }

}
