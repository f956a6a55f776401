/*
 * Lists the watch's alarm clocks from a ClockBean. While the clock count is below the limit
 * returned by BleConfig.getInstance().getMaxRetry(), an extra add row follows the clocks. Each
 * clock row shows the time in 24- or 12-hour form, the repeat description and an on/off switch.
 * Toggling the switch sends the whole ClockBean through DeviceEventDispatcher; only a successful
 * send is saved locally, and a failed send reverts the switch. Taps on a row, on its delete area
 * and on the add row go to the ItemClickListener set by setOnItemClickListener, and an open slide
 * menu is closed first.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.tengfei.ui.base.BaseActivity;

import java.util.Locale;

import app.ble4.BleConfig;
import app.ble.service.DeviceEventDispatcher;
import app.binding.AdapterAlarmClockBinding;
import app.binding.NoAlarmBinding;
import app.device.PickerOptions;
import app.util2.DateUtils;
import listener.ItemClickListener;
import toast.ToastUtils;

public class ClockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ClockBean clockBean = new ClockBean();
    public ItemClickListener listener;

    public BaseActivity activity;

    public ClockAdapter(BaseActivity activity) {
        this.activity = activity;
    }


    public void setClockBean(ClockBean clockBean) {
        this.clockBean = clockBean;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // With a limit of 5, three clocks give 4 rows, the last being the add row. Five clocks
        // give 5 rows and no add row.
        return clockBean.getClocks().size() >= BleConfig.getInstance().getMaxRetry() ? clockBean.getClocks().size() : clockBean.getClocks().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a clock row. Type 1 is the single add row that sits after the last clock.
        if (position < clockBean.getClocks().size()) {
            return 0;
        } else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((ClockHolder) holder).bind(position);
        } else{
            if (holder instanceof  AddClockHolder){
                // The no-alarm text on the add row shows only when there are no clocks.
                if (clockBean.getClocks().size()>0) {
                    ((AddClockHolder) holder).binding.tvNoAlarm.setVisibility(View.GONE);
                }else {
                    ((AddClockHolder) holder).binding.tvNoAlarm.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            AdapterAlarmClockBinding binding = AdapterAlarmClockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ClockHolder(binding.getRoot());
        }
        NoAlarmBinding binding = NoAlarmBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddClockHolder(binding.getRoot());
    }


    public class ClockHolder extends RecyclerView.ViewHolder{

        public AdapterAlarmClockBinding binding;
        public int position;

        public ClockHolder(View v) {
            super(v);
            binding = AdapterAlarmClockBinding.bind(v);
            binding.linItem.setOnClickListener(this::onCardClick);
            binding.linDel.setOnClickListener(this::onMoreClick);
            //用户手动开启 关闭某一个闹钟
            binding.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ClockBean.clock clock = clockBean.getClocks().get(position);
                    // setChecked is called with the state already stored, both in bind and in the
                    // revert below. This guard stops a send in those cases; without it those calls
                    // would resend the clocks.
                    if (clock.isClockCheck() != isChecked) {
                        clock.setClockCheck(isChecked);
                        if (DeviceEventDispatcher.sendClocks(activity, activity.getRdApplication().getChangesDeviceEvent(), clockBean)) {
                            ToastUtils.showSuccess(R.string.save_success);
                            activity.getDataManager().saveWatchClock(clockBean);
                        } else {
                            ToastUtils.showError(R.string.not_connected);
                            // Restores both the model and the switch when sendClocks reports
                            // failure. The setChecked call re-enters this listener, but the guard
                            // above stops it because the model already matches.
                            clock.setClockCheck(!isChecked);
                            binding.switchView.setChecked(!isChecked);
                        }
                    }
                }
            });
        }

        private void onCardClick(View view){
            // A tap on a row whose slide menu is open only closes the menu. The item click is
            // passed on only when the menu is closed, and the listener must already be set because
            // it is called without a null check.
            if (binding.slideLayout.isOpen()){
                binding.slideLayout.close();
            }else {
                listener.onItemClick(position);
            }
        }

        /**
         * Closes the slide menu before reporting a long-click for this row's position.
         */
        private void onMoreClick(View view){
            dismissMenu();
            listener.onItemLongClick(position);
        }

        public final void dismissMenu() {
            if (binding.slideLayout.isOpen())
                binding.slideLayout.close();
        }

        @SuppressLint("DefaultLocale")
        public void bind(final int position) {
            // position is set before the switch is updated below. setChecked fires the switch
            // listener, which then reads this row's clock and finds its state already matching, so
            // nothing is sent.
            this.position = position;
            ClockBean.clock clock = clockBean.getClocks().get(position);
            if (DateUtils.is24HourFormat(activity)){
                binding.tvPm.setVisibility(View.GONE);
                binding.tvTime.setText(String.format(Locale.ENGLISH,"%02d:%02d",clock.getHours(),clock.getMinutes()));
            }else {
                binding.tvPm.setVisibility(View.VISIBLE);
                // In 12-hour form, hour 12 stays 12 PM and hours 13 to 23 drop 12, so 13:30 shows
                // 01:30 PM. Hour 0 shows as 12 AM, so 00:05 shows 12:05 AM. Locale.ENGLISH keeps
                // the digits ASCII.
                if (clock.getHours() >= 12) {
                    binding.tvPm.setText("PM");
                    binding.tvTime.setText(String.format(Locale.ENGLISH,"%02d:%02d",clock.getHours()==12?clock.getHours():clock.getHours()-12,clock.getMinutes()));
                }else {
                    binding.tvPm.setText("AM");
                    binding.tvTime.setText(String.format(Locale.ENGLISH,"%02d:%02d",clock.getHours()>=1?clock.getHours():12,clock.getMinutes()));
                }
            }

            binding.tvWeeks.setText(PickerOptions.getRepeatDescription(activity,clock.getWeeks()));

            binding.switchView.setChecked(clock.isClockCheck());
            // Closes any slide menu left open while this holder showed another row.
            dismissMenu();
        }

    }

    public class AddClockHolder extends RecyclerView.ViewHolder{

        public NoAlarmBinding binding;

        public AddClockHolder(View v) {
            super(v);
            binding = NoAlarmBinding.bind(v);
            binding.getRoot().setOnClickListener(this::onAddClick);
        }

        private void onAddClick(View view){
            if (listener != null) {
                // The add row's adapter position equals the clock count, for example 3 with three
                // clocks.
                listener.onItemClick(getAbsoluteAdapterPosition());
            }
        }
    }



    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
