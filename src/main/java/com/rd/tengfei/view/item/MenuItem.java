/*
 * A menu row that inflates item_menu, fills its name, hint, colours, images, arrow, more icon,
 * point and switch from the Menu styleable in init, and then lets callers change each part through
 * setters. The visibility flags and resource ids read there are kept in public fields so the row
 * can be restored later. showLoadingDelayed hides the arrow and more icon, shows the loading view,
 * and posts a delayed empty message on a WeakMessageHandler built with this view as its listener;
 * onMessage puts the arrow, more icon and clickability back from the fields. setLoading switches
 * the same views directly. isSwitchChecked reads the switch widget, while switchChecked only feeds
 * updateSwitch.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.util2.ValueUtils;
import app.util2.DensityUtils;

import app.binding.ItemMenuSwitchBinding;

import messaging.MessageListener;
import messaging.WeakMessageHandler;

public class MenuItem extends LinearLayout implements MessageListener {
    /**
     * Resource id for the leading image; 0 means none, and init then hides the image and loads
     * nothing.
     */
    public int imageResId = 0;
    public int endImageResId = 0;
    public boolean pointVisible = false;
    /**
     * Arrow and more visibility are kept as fields because onMessage and setLoading(false) restore
     * the row from them after loading; setMore updates moreVisible for the same reason.
     */
    public boolean arrowVisible = true;

    public boolean moreVisible = false;
    public boolean switchVisible = false;
    /**
     * Checked state taken from the attribute. updateSwitch copies it to the widget, but setCheck
     * changes only the widget, so a later updateSwitch returns the switch to this value.
     */
    public boolean switchChecked = false;
    /**
     * Created lazily by ensureHandler on the first showLoadingDelayed call.
     */
    public WeakMessageHandler handler;
    public ItemMenuSwitchBinding binding;

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private ImageView getEndImageView() {
        return binding.ivImageEnd;
    }

    /**
     * Makes the end image a square that fills the row minus one padding, with that padding above
     * and below; rows no taller than twice the padding are left as laid out. If dpToPx gives 12
     * for 6, an itemHeight of 100 sets width and height to 88 and both margins to 12, while an
     * itemHeight of 24 or less changes nothing.
     */
    private void setItemHeight(int itemHeight) {
        int dp = 6;
        int paddingSize = DensityUtils.dpToPx(getContext(), dp);
        if (itemHeight > paddingSize * 2) {
            LayoutParams imgParams = (LayoutParams) (binding.ivImageEnd.getLayoutParams());
            imgParams.width = imgParams.height = (itemHeight - paddingSize);
            imgParams.topMargin = paddingSize;
            imgParams.bottomMargin = paddingSize;

            binding.ivImageEnd.setLayoutParams(imgParams);
        }
    }

    /**
     * Ends the loading state that showLoadingDelayed starts; the message contents are ignored, and
     * any exception from the view calls is printed rather than thrown.
     */
    @Override
    public void onMessage(Message msg) {
        try {
            setClickable(true);
            binding.ivArrow.setVisibility(arrowVisible ? VISIBLE : GONE);
            binding.ivMore.setVisibility(moreVisible ? VISIBLE : GONE);
            binding.loadingView.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"CustomViewStyleable", "Recycle"})
    public final void init(Context context, AttributeSet attrs) {
        // Inflating with this as root places the layout directly under this LinearLayout, and the
        // binding must exist before attributes are read because every later step writes through
        // it.
        View view = View.inflate(context, R.layout.item_menu, this);
        binding = ItemMenuSwitchBinding.bind(view);
        // With no attributes, as when built from code, the views keep the layout's defaults and
        // the fields keep their initial values.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.Menu);
        // The dimension is cast to int, dropping any fraction; 0 or less leaves the end image size
        // as laid out.
        int itemHeight = (int) ta.getDimension(3, 0);
        if (itemHeight > 0) {
            setItemHeight(itemHeight);
        }
        // Colours fall back to color_888888 for the hint and black for the name when the attribute
        // is absent.
        int hintColor = ta.hasValue(10) ? ta.getColor(10, getResources().getColor(R.color.color_888888)) : getResources().getColor(R.color.color_888888);
        int nameColor = ta.hasValue(12) ? ta.getColor(12, getResources().getColor(android.R.color.black)) : getResources().getColor(android.R.color.black);

        imageResId = ta.getResourceId(1, 0);
        endImageResId = ta.getResourceId(2, 0);
        switchVisible = ta.getBoolean(8, false);
        switchChecked = ta.getBoolean(7, false);
        // getString returns null for an absent attribute, and setText shows null as empty text.
        String name = ta.getString(11);
        String hint = ta.getString(9);
        arrowVisible = ta.getBoolean(4, true);
        moreVisible = ta.getBoolean(5, false);
        pointVisible = ta.getBoolean(6, false);
        // value is read but not used
        ta.getDimension(0, DensityUtils.dpToPx(context, 13));
        ta.recycle();
        binding.tvName.setText(name);
        binding.tvHint.setText(hint);
        binding.tvHint.setTextColor(hintColor);
        binding.tvName.setTextColor(nameColor);
        binding.ivArrow.setVisibility(arrowVisible ? VISIBLE : GONE);
        binding.ivMore.setVisibility(moreVisible ? VISIBLE : GONE);
        binding.ivPoint.setVisibility(pointVisible ? VISIBLE : GONE);
        // An id of 0 hides the image and skips setImageResource, so only ids actually given are
        // loaded.
        binding.image.setVisibility(imageResId == 0 ? GONE : VISIBLE);
        binding.ivImageEnd.setVisibility(endImageResId == 0 ? GONE : VISIBLE);
        if (imageResId != 0) {
            binding.image.setImageResource(imageResId);
        }
        if (endImageResId != 0) {
            binding.ivImageEnd.setImageResource(endImageResId);
        }

        binding.loadingView.setVisibility(GONE);
        // Called after the TypedArray is recycled, which works because updateSwitch reads only the
        // fields set above.
        updateSwitch();
    }

    /**
     * One handler, holding this view as its MessageListener, is reused for every later delayed
     * call.
     */
    public final void ensureHandler() {
        if (handler == null) {
            handler = new WeakMessageHandler(this);
        }
    }

    public final void updateSwitch() {
        binding.switch1.setVisibility(switchVisible ? VISIBLE : GONE);
        binding.switch1.setChecked(switchChecked);
    }

    /**
     * Reflects user taps and setCheck, not the switchChecked field.
     */
    public boolean isSwitchChecked() {
        return binding.switch1.isChecked();
    }

    /**
     * Clicks stay disabled until onMessage runs; calling again before then posts another empty
     * message on the same handler.
     */
    public void showLoadingDelayed(long milliseconds) {
        setClickable(false);
        binding.ivArrow.setVisibility(GONE);
        binding.ivMore.setVisibility(GONE);
        binding.loadingView.setVisibility(VISIBLE);
        ensureHandler();
        handler.sendEmptyMessageDelayed(0, milliseconds);
    }

    /**
     * Unlike showLoadingDelayed, loading=true leaves clickability as it is and posts nothing;
     * loading=false restores clickability and the arrow and more icons from the fields, as
     * onMessage does.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            binding.ivArrow.setVisibility(GONE);
            binding.ivMore.setVisibility(GONE);
            binding.loadingView.setVisibility(VISIBLE);
        } else {
            setClickable(true);
            binding.ivArrow.setVisibility(arrowVisible ? VISIBLE : GONE);
            binding.ivMore.setVisibility(moreVisible ? VISIBLE : GONE);
            binding.loadingView.setVisibility(GONE);
        }
    }

    /**
     * Never returns null: null text, or text that ValueUtils.isEmptyString accepts as empty, gives
     * "".
     */
    public String getHint() {
        if (binding.tvHint.getText() != null && !ValueUtils.isEmptyString(binding.tvHint.getText().toString())) {
            return binding.tvHint.getText().toString();
        }
        return "";
    }

    public ImageView getImage() {
        return binding.image;
    }

    public ImageView getImageViewEnd() {
        return binding.ivImageEnd;
    }

    public void setCheck(boolean checked) {
        binding.switch1.setChecked(checked);
    }

    public void setHint(int resid) {
        binding.tvHint.setText(resid);
    }

    public void setHint(String hint) {
        binding.tvHint.setText(hint);
    }

    public void setImage(int resid) {
        binding.image.setImageResource(resid);
    }

    public void setImageDrawable(Drawable imageDrawable) {
        binding.image.setImageDrawable(imageDrawable);
    }

    public void setImageEnd(int resid) {
        binding.ivImageEnd.setImageResource(resid);
    }

    public void setImageURI(Uri uri) {
        binding.ivImageEnd.setImageURI(uri);
    }

    public void setImageVisibility(boolean visibility) {
        binding.image.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setMore(boolean more) {
        moreVisible = more;
        binding.ivMore.setVisibility(moreVisible ? VISIBLE : GONE);
    }

    public void setName(int resid) {
        binding.tvName.setText(resid);
    }

    public void setName(String name) {
        binding.tvName.setText(name);
    }

    /**
     * Only the view changes; pointVisible keeps the value read in init.
     */
    public void setPoint(boolean visible) {
        binding.ivPoint.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSwitchOnClickListener(OnClickListener clickListener) {
        binding.switch1.setOnClickListener(clickListener);
    }

    /**
     * Takes a View visibility constant and leaves switchVisible untouched, so a later updateSwitch
     * overrides it.
     */
    public void setSwitchVisibility(int visibility) {
        binding.switch1.setVisibility(visibility);
    }
}
