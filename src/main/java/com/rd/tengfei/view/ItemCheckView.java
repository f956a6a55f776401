/*
 * A list row with a name and a check mark, where the check mark's visibility is itself the checked
 * state. The constructor inflates the row layout, then reads an optional title and initial checked
 * flag from XML attributes.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

import app.util2.ValueUtils;

public class ItemCheckView extends LinearLayout {
    //    是否显示打勾显示
    public ImageView checkIcon;
    //    条目名称
    public TextView nameText;

    public ItemCheckView(Context context) {
        this(context, null);
    }

    public ItemCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化控件视图
     */
    public final void initAttributes(Context context, AttributeSet attrs) {

        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.view_item_check, this);
        nameText = findViewById(R.id.item_name);
        checkIcon = findViewById(R.id.iv_check);

        // 从XML属性读取初始值
        if (attrs != null) {
            // Index 1 of the styleable is read as the title and index 0 as the checked flag.
            // Without attrs, both keep the layout's defaults, and a title that
            // ValueUtils.isEmptyString reports as empty keeps the layout's text.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.ItemCheckView);
            String title = typedArray.getString(1);
            if (!ValueUtils.isEmptyString(title)) {
                nameText.setText(title);
            }
            boolean isChecked = typedArray.getBoolean(0, false);
            // An initially unchecked mark is GONE and takes no space, while setItemChecked(false)
            // makes it INVISIBLE and keeps its space. isItemChecked reads both as unchecked.
            checkIcon.setVisibility(isChecked ? VISIBLE : View.GONE);
            typedArray.recycle();
        }
    }

    /**
     * 获取View中是否被勾选的状态
     *
     * @return 返回 View 是否被选中状态
     */
    public boolean isItemChecked() {
        return checkIcon.getVisibility() == View.VISIBLE;
    }

    /**
     * 选择条目view，
     * checked 为true 显示选择的效果，为false 不显示效果
     *
     * @param checked 是否选中
     */
    public void setItemChecked(boolean checked) {
        int visibility = checked ? View.VISIBLE : View.INVISIBLE;
        checkIcon.setVisibility(visibility);
    }

    public void setItemName(String name) {
        nameText.setText(name);
    }
}
