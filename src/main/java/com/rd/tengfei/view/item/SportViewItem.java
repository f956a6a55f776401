/*
 * A sport label with a distance and unit. It inflates layout_sport_item and takes starting name
 * and unit text from the HomeMotionDataView styleable. Callers then set the distance text, choose
 * a name for a SportType and pick the kilometre or mile label.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;

import app.sport.model.SportType;

import app.binding.CompanyDistanceBinding;

public class SportViewItem extends ConstraintLayout {
    public CompanyDistanceBinding binding;

    public SportViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SportViewItem(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    public final void init(Context context, AttributeSet attrs) {
        {
            View view = View.inflate(context, R.layout.layout_sport_item, this);
            binding = CompanyDistanceBinding.bind(view);

            TypedArray ta = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.HomeMotionDataView);

            // Only present attributes are applied, index 0 to the name and index 1 to the unit, so
            // absent ones keep the layout's text.
            if (ta != null) {
                if (ta.hasValue(0)) {
                    binding.companyName.setText(ta.getString(0));
                }
                if (ta.hasValue(1)) {
                    binding.companyUnit.setText(ta.getString(1));

                }
            }
            ta.recycle();
        }
    }

    /**
     * Returns the displayed text, not a number.
     */
    public String getTextDistance() {
        return binding.distance.getText().toString();
    }

    /**
     * SportType values without a case leave the name unchanged, and a null type throws
     * NullPointerException at the switch.
     */
    public void setSportModel(SportType type) {
        switch (type) {
            case Run:
                binding.companyName.setText(R.string.sporttext_huwaipao);
                break;
            case Go:
                binding.companyName.setText(R.string.sporttext_jianzou);
                break;
            case Cycling:
                binding.companyName.setText(R.string.sporttext_riding);
                break;
            case Mountaineering:
                binding.companyName.setText(R.string.sporttext_dengshan);
                break;
            case IndoorRunning:
                binding.companyName.setText(R.string.sporttext_shileipao);
                break;
        }
    }

    public void setTextDistance(String text) {
        binding.distance.setText(text);
    }

    /**
     * Any type other than Imperial, null included, gets the kilometre label.
     */
    public void setUnit(UnitType type) {
        if (type == UnitType.Imperial)
            binding.companyUnit.setText(getContext().getResources().getString(R.string.mi_str));
        else
            binding.companyUnit.setText(getContext().getResources().getString(R.string.km_str));
    }
}
