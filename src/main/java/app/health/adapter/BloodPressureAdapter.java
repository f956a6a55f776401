/*
 * Lists BPBean readings in a RecyclerView, one row per bean showing its time as hours, minutes and
 * seconds and the two values from getWatchHp and getWatchLp. setData replaces the whole list and
 * calls notifyDataSetChanged, so every visible row is bound again through onBindViewHolder. Each
 * holder keeps the position it was last bound to, and a row tap passes that position to the shared
 * listener.
 */
package app.health.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.BPBean;

import app.binding.BpItemBinding;
import listener.ItemClickListener2;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureAdapter extends RecyclerView.Adapter<BloodPressureAdapter.BloodPressureViewHolder> {

    public ItemClickListener2 itemClickListener;
    /**
     * Owned by the adapter. getItemCount and bind read only this list, so its size sets the row
     * count.
     */
    public List<BPBean> items = new ArrayList<>();

    @Override
    public BloodPressureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BpItemBinding binding = BpItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BloodPressureViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BloodPressureViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Clears items and then copies the argument in. An empty list leaves zero rows, and a null
     * list throws from addAll.
     */
    public void setData(List<BPBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class BloodPressureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on each bind. Because holders are recycled, this changes whenever the holder shows
         * another row.
         */
        public int position;

        public BpItemBinding binding;

        public BloodPressureViewHolder(View itemView) {
            super(itemView);
            binding = BpItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
          BPBean  bpBean = items.get(position);
            binding.tvDate.setText(DateUtils.formatHourMinuteSecond(bpBean.getWatchDate()));
            // The two values go to separate views, and each is converted with String.valueOf
            // without any formatting.
            binding.tvDataHp.setText(String.valueOf(bpBean.getWatchHp()));
            binding.tvDataLp.setText(String.valueOf(bpBean.getWatchLp()));

        }

        @Override
        public void onClick(View v) {
            // A null listener means taps do nothing. Otherwise the last position bound is sent.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
