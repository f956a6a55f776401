/*
 * A compound view that inflates a country and region row, shows the localized name of the current
 * selection, and opens the country picker when its text is tapped. Inflation and click wiring
 * happen in the three-argument constructor, which the other constructors chain to. The name is
 * filled by a shared helper from the bound edit item and the host activity. It is refreshed when
 * an item is set, and refreshCountry must only run after initView has created the binding.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.useraccount.CountryRegionActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.rd.tengfei.view.item.EditTextItem;

import app.binding.LoadingFooterBinding;

public class CountrySelectView extends LinearLayout implements View.OnClickListener {
    public LoadingFooterBinding binding;
    public EditTextItem editTextItem;
    public CountrySelectView(Context context) {
        this(context, null);
    }

    public CountrySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Setting an item immediately refreshes the shown country name.
     */
    public void setEditTextItem(EditTextItem editTextItem) {
        this.editTextItem = editTextItem;
        refreshCountry();
    }

    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.view_country_select, this);
        // The inflated layout is bound through this binding class, whose crText field is used as
        // the clickable label.
        binding = LoadingFooterBinding.bind(view);
        binding.crText.setOnClickListener(this);
    }

    public CountrySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The host context must be one of the two base activity types: any other context makes the
     * cast fail with a ClassCastException.
     */
    public void refreshCountry() {
       if (getContext() instanceof BaseActivity) {
           UserAccountUnity.bindLocalizedName((BaseActivity)getContext(),editTextItem,binding.crText);
       } else {
           UserAccountUnity.bindLocalizedName((BaseFragmentActivity)getContext(),editTextItem,binding.crText);
       }
    }


    @Override
    public void onClick(View v) {
        // Only the label's id is handled. The picker is started without a result request, so the
        // shown name changes only when refreshCountry is called again.
        switch (v.getId()) {
            case R.id.tv_cr:
                Intent intent = new Intent(getContext(), CountryRegionActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }

    public void reset() {
    }
}
