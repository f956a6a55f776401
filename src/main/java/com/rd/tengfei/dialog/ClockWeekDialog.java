/*
 * Lets the user choose a set of weekdays. Each of seven rows toggles its own checkbox. Confirm
 * packs the seven states into one int through ValueUtils.packBits and passes it to
 * listener.onIndex; cancel just closes. Nothing pre-checks the boxes from a previous value, so
 * they start as the layout defines them.
 */
package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rd.maxtop.mtwear.R;

import app.util2.ValueUtils;
import widget.BaseDialog;

public class ClockWeekDialog extends BaseDialog implements View.OnClickListener {

    public app.binding.ClockWeekDialog binding;
    public Context context;
    public IndexCallback listener;
    /**
     * Written only on confirm, and only when a listener is set.
     */
    public int selectedWeekDays;// 返回用户选择的天

    public ClockWeekDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = app.binding.ClockWeekDialog.inflate(LayoutInflater.from(context));
        setContentView(binding.getRootView());


        // The whole row is clickable, not only the checkbox, so a tap anywhere on a day's row
        // flips it.
        binding.linSun.setOnClickListener(this);
        binding.linMon.setOnClickListener(this);
        binding.linTues.setOnClickListener(this);
        binding.linWed.setOnClickListener(this);
        binding.linThur.setOnClickListener(this);
        binding.linFri.setOnClickListener(this);
        binding.linSat.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_sun:
                binding.ckSun.setChecked(!binding.ckSun.isChecked());
                break;
            case R.id.lin_mon:
                binding.ckMon.setChecked(!binding.ckMon.isChecked());
                break;
            case R.id.lin_tues:
                binding.ckTues.setChecked(!binding.ckTues.isChecked());
                break;
            case R.id.lin_wed:
                binding.ckWed.setChecked(!binding.ckWed.isChecked());
                break;
            case R.id.lin_thur:
                binding.ckThur.setChecked(!binding.ckThur.isChecked());
                break;
            case R.id.lin_fri:
                binding.ckFri.setChecked(!binding.ckFri.isChecked());
                break;
            case R.id.lin_sat:
                binding.ckSat.setChecked(!binding.ckSat.isChecked());
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Without a listener the state is not packed and is lost, but the dialog still
                // closes below.
                if (listener != null) {
                    // 将选中的状态按位打包返回
                    selectedWeekDays = ValueUtils.packBits(
                            binding.ckMon.isChecked(),
                            binding.ckTues.isChecked(),
                            binding.ckWed.isChecked(),
                            binding.ckThur.isChecked(),
                            binding.ckFri.isChecked(),
                            binding.ckSat.isChecked(),
                            binding.ckSun.isChecked(),
                            false
                    );
                    listener.onIndex(selectedWeekDays);
                }
                dismiss();
                break;
        }
    }

}
