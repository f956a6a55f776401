/*
 * A message dialog with one acknowledgement button that dismisses it. The constructor inflates the
 * layout, centers the window and fixes its width before wiring the button.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.rd.maxtop.mtwear.R;

import app.util2.DensityUtils;
import app.util2.ScreenUtils;
import app.binding.DialogMsgBinding;

public class MsgDialog extends Dialog implements View.OnClickListener {
    public DialogMsgBinding binding;


    public MsgDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        binding = DialogMsgBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This screen width is overwritten two lines later, so the dialog is always 320dp wide
        // whatever the screen size.
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.gravity = Gravity.CENTER;
        lp.width = DensityUtils.dpToPx(context, 320.0F);
        window.setAttributes(lp);
        bindListeners();
    }

    public final void bindListeners() {
        binding.tvIKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_i_know) {
            dismiss();
        }
    }

}
