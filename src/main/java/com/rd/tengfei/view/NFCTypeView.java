/*
 * A card-type view that inflates view_card_type and shows one of two fixed presets of name, image
 * and title, chosen by the integer type attribute.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

public class NFCTypeView extends LinearLayout {

    public TextView typeNameView;
    public ImageView typeImage;
    public TextView typeTitleView;
    /**
     * 0 selects the first preset and any other value selects the second; it stays 0 without
     * attributes.
     */
    public int type;

    public NFCTypeView(Context context) {
        this(context, null);
    }

    public NFCTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NFCTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_card_type, this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.NFCTypeView);
            // Read before refreshContent runs, which happens only after the views are found.
            type = typedArray.getInteger(0, 0);
            typedArray.recycle();
        }

        typeNameView = findViewById(R.id.type_name);
        typeImage = findViewById(R.id.type_img);
        typeTitleView = findViewById(R.id.nfc_type);

        refreshContent();
    }

    /**
     * Callers that change type must call this again for the views to follow.
     */
    public final void refreshContent() {
        if (type == 0) {
            typeNameView.setText(R.string.nfc_type1);
            typeImage.setImageResource(R.mipmap.ic_nfc_type_1);
            typeTitleView.setText(R.string.nfc_type1_title);
        } else {
            typeNameView.setText(R.string.nfc_type2);
            typeImage.setImageResource(R.mipmap.ic_nfc_type_2);
            typeTitleView.setText(R.string.nfc_type2_title);
        }
    }
}
