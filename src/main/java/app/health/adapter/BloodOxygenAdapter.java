/*
 * Lists BOBean readings in a RecyclerView, one row per bean showing its time as hours, minutes and
 * seconds and its getWatchBO value. setData replaces the whole list and redraws it.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it from items by position. Tapping
 * a row passes that row's position to the listener, if one is set.
 */
package app.health.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.BOBean;

import app.binding.BoItemBinding;
import listener.ItemClickListener2;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygenAdapter extends RecyclerView.Adapter<BloodOxygenAdapter.BloodOxygenViewHolder> {

    public ItemClickListener2 itemClickListener;
    /**
     * The adapter's own list, refilled by setData and read by getItemCount and bind; editing it
     * directly shows nothing until a notify call follows.
     */
    public List<BOBean> items = new ArrayList<>();

    @Override
    public BloodOxygenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; only the root view
        // goes to the holder, which binds to it again.
        BoItemBinding binding = BoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BloodOxygenViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BloodOxygenViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Copies the beans into items instead of keeping the caller's list, so later changes to that
     * list are not shown. Passing items itself empties the adapter, because it is cleared before
     * the copy. A null list throws from addAll.
     */
    public void setData(List<BOBean> items) {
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

    public class BloodOxygenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Position saved at bind time; onClick reports this saved value.
         */
        public int position;
        public BoItemBinding binding;

        public BloodOxygenViewHolder(View itemView) {
            super(itemView);
            binding = BoItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            BOBean boBean = items.get(position);
            binding.tvDate.setText(DateUtils.formatHourMinuteSecond(boBean.getWatchDate()));
            binding.tvData.setText(String.valueOf(boBean.getWatchBO()));
        }

        @Override
        public void onClick(View v) {
            // With no listener, clicks are ignored. The field is read at click time, so a listener
            // set after binding still gets clicks.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
