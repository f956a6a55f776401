/*
 * Lists HeartRateBean readings in a RecyclerView, one row per bean showing its time, its heart
 * rate value and a zone label chosen from that value. setData replaces the list and redraws every
 * row. Each holder saves its bound position for click reporting.
 */
package app.health.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.table.HeartRateBean;

import app.binding.HeartRateItemBinding;
import listener.ItemClickListener2;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartRateAdapter extends RecyclerView.Adapter<HeartRateAdapter.HeartRateViewHolder> {
    public ItemClickListener2 itemClickListener;
    /**
     * Owned by the adapter and refilled by setData. Direct edits need a notify call before rows
     * update.
     */
    public List<HeartRateBean> items = new ArrayList<>();

    @Override
    public HeartRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeartRateItemBinding binding = HeartRateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeartRateViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(HeartRateViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the argument into items and redraws every row. Passing items itself empties the list,
     * because clear runs first.
     */
    public void setData(List<HeartRateBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class HeartRateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Saved in bind and read in onClick. It is the position at bind time, not a new lookup.
         */
        public int position;
        public HeartRateItemBinding binding;
        public HeartRateViewHolder(View itemView) {
            super(itemView);
            binding = HeartRateItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            HeartRateBean heartRateBean = items.get(position);
            binding.tvDate.setText(DateUtils.formatHourMinuteSecond(heartRateBean.getWatchDate()));
            binding.tvData.setText(String.valueOf(heartRateBean.getWatchHeartRate()));
            // The label is chosen by the first upper bound the value does not exceed: up to 119 is
            // resting, 120 to 139 is warm up, 140 to 159 is aerobic, 160 to 179 is anaerobic, and
            // 180 or more is limit. For example, 150 fails the 119 and 139 tests and passes 159,
            // so it shows aerobic. Values of zero or below also fall in resting.
            if (heartRateBean.getWatchHeartRate() <= 119) {
                binding.tvText.setText(R.string.resting);
            } else if (heartRateBean.getWatchHeartRate() <= 139) {
                binding.tvText.setText(R.string.warm_up);
            } else if (heartRateBean.getWatchHeartRate() <= 159) {
                binding.tvText.setText(R.string.aerobic);
            } else if (heartRateBean.getWatchHeartRate() <= 179) {
                binding.tvText.setText(R.string.anaerobic);
            } else {
                binding.tvText.setText(R.string.limit);
            }
        }



        @Override
        public void onClick(View v) {
            // With no listener, the tap is dropped.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
