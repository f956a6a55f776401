/*
 * A labelled row that shows one value and, when tapped, opens a wheel picker over a list of
 * strings. Layout attributes can seed the name and value text, and callers then supply the list,
 * title, unit and starting index through setters before the first tap. Each tap builds a new
 * WheelPickerDialog from the field values current at that moment, so setter calls made later take
 * effect on the next tap. A pick writes the item, plus the singular unit if one is set, into the
 * value label and reports the string and its index through two separate optional listeners.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.WheelPickerDialog;

import java.util.ArrayList;

import app.binding.MenstruationItemBinding;

public class DataSelectView extends ConstraintLayout {

    /**
     * Choices handed to the picker. They are read only when the row is tapped, so the list may be
     * set or replaced any time after construction.
     */
    public ArrayList<String> data;
    public WheelPickerDialog dialog;
    public MenstruationItemBinding binding;
    public OnDataChangeListener dataChangeListener;
    /**
     * Index the picker scrolls to when it opens. Picks never update it, so reopening starts from
     * the same index unless the caller sets it again.
     */
    public int defaultPosition;
    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public DataSelectView(Context context) {
        this(context, null);
    }

    public DataSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_data_select, this);
        binding = MenstruationItemBinding.bind(view);

        // Index 1 feeds the name label and index 0 the value label. A missing or empty attribute
        // leaves the layout's own text in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.DataSelectView);
        String name = typedArray.getString(1);
        if (!TextUtils.isEmpty(name)) {
            binding.tvName.setText(name);
        }

        String value = typedArray.getString(0);
        if (!TextUtils.isEmpty(value)) {
            binding.tvValue.setText(value);
        }
        // The array is recycled once both strings are read, so no further reads from it may follow
        // this line.
        typedArray.recycle();
        // Because inflate was given this layout as its root, the returned view is the row itself,
        // so a tap anywhere on the row opens the picker.
        view.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                // title and singularUnit are read here at tap time rather than captured at
                // construction. That lets setTitle and setSingularUnit be called in any order
                // after the view exists.
                dialog = new WheelPickerDialog(context, data, title, singularUnit, new WheelPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(String item) {
                        // With a unit of " cm", a picked "165" shows as "165 cm", while the data
                        // listener still receives the bare "165".
                        if (TextUtils.isEmpty(singularUnit)){
                            binding.tvValue.setText(item);
                        }else {
                            binding.tvValue.setText(item+singularUnit);
                        }
                        if(dataChangeListener != null) {
                            dataChangeListener.onDataChange(item);
                        }
                    }
                }, new WheelPickerDialog.OnIndexPickedListener() {
                    @Override
                    public void onIndexPicked(int index) {
                        if(selectPositionListener != null) {
                            selectPositionListener.onSelectPosition(index);
                        }
                    }
                });
                dialog.showAtIndex(defaultPosition);
            }
        });
    }
    public String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String singularUnit;

    public void setSingularUnit(String singularUnit) {
        this.singularUnit = singularUnit;
    }

    public void setPlularUnit(String pluralUnit) {
    }

    public void setDefaultPosition(int position) {
        this.defaultPosition = position;
    }

    /**
     * A null value is ignored. An empty string is still written and blanks the label.
     */
    public void setDefaultValue(String value) {
        if (value != null) {
            binding.tvValue.setText(value);
        }
    }

    public interface OnDataChangeListener {
        void onDataChange(String value);
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    public OnSelectPositionListener selectPositionListener;

    public interface OnSelectPositionListener {
        void onSelectPosition(int index);
    }

    public void setSelectPositionListener(OnSelectPositionListener listener) {
        this.selectPositionListener = listener;
    }

}
