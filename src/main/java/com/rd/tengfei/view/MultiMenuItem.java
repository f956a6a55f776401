/*
 * A menu row that inflates item_multi_menu into itself and fills a name, a tips and a hint
 * TextView. The name comes from the first MultiMenuItem styleable attribute or from the setters,
 * and setTips(String) also hides the hint.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;

import app.util2.ValueUtils;

public class MultiMenuItem extends ConstraintLayout {

    public TextView nameView;
    public TextView tipsView;
    public TextView hintView;
    /**
     * Kept for the resource lookups in setTips.
     */
    public Context appContext;

    public MultiMenuItem(Context context) {
        this(context, null);
    }

    public MultiMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Inflation must come first so the findViewById calls below find the three text views.
        LayoutInflater.from(context).inflate(R.layout.item_multi_menu, this);
        nameView = findViewById(R.id.tv_name);
        tipsView = findViewById(R.id.tv_tips);
        hintView = findViewById(R.id.tv_hint);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MultiMenuItem);
            // Index 0 of the MultiMenuItem styleable; a missing or empty value leaves the name
            // blank.
            String name = typedArray.getString(0);
            if (!ValueUtils.isEmptyString(name)) {
                nameView.setText(name);
            } else {
                nameView.setText("");
            }
            typedArray.recycle();

        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * id is a string resource id.
     */
    public void setName(int id) {
        nameView.setText(id);
    }

    /**
     * If tips equals the localized every_day string, that resource string is shown. Any other value
     * is shown as given. The hint ends up hidden either way.
     */
    public void setTips(String tips) {
        if (TextUtils.equals(tips, appContext.getResources().getString(R.string.every_day))) {
            Resources res = appContext.getResources();
            String[] keys = new String[]{res.getString(R.string.weak_monday),
                    res.getString(R.string.weak_tuesday),
                    res.getString(R.string.weak_wednesday),
                    res.getString(R.string.weak_thursday),
                    res.getString(R.string.weak_friday),
                    res.getString(R.string.weak_saturday),
                    res.getString(R.string.weak_sunday),};
            StringBuilder builder = new StringBuilder();
            // keys runs Monday to Sunday, so index 6 puts Sunday first; the loop then appends
            // Monday to Saturday with commas between them.
            builder.append(keys[6]);
            for (int i = 0; i < 6; i++) {
                if (builder.length() > 0)
                    builder.append(",");
                builder.append(keys[i]);
            }
            tipsView.setText(res.getString(R.string.every_day));
        } else {
            tipsView.setText(tips);
            hintView.setVisibility(GONE);
        }
        hintView.setVisibility(GONE);
    }

    /**
     * Unlike the String overload, this leaves the hint's visibility unchanged; id is a string
     * resource id.
     */
    public void setTips(int id) {
        tipsView.setText(id);
    }
}
