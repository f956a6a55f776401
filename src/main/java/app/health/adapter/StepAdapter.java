/*
 * Lists StepPartBean entries in a RecyclerView, one row per bean showing an hour label, a step
 * count and a calorie value to two decimals. setData replaces the list and redraws.
 * onBindViewHolder passes the position to the holder, which reads the bean from items. Tapping a
 * row sends the holder's saved position to the listener.
 */
package app.health.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.StepPartBean;

import app.binding.StepPartBinding;
import listener.ItemClickListener2;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StepAdapter extends RecyclerView.Adapter<StepAdapter.StepViewHolder> {
    public ItemClickListener2 itemClickListener;
    /**
     * The adapter's own list. getItemCount returns its size, and bind indexes into it.
     */
    public List<StepPartBean> items = new ArrayList<>();

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StepPartBinding binding = StepPartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StepViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Clears, copies and notifies, in that order. An empty argument gives an empty list, and a
     * null argument throws from addAll.
     */
    public void setData(List<StepPartBean> items) {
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

    public class StepViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Saved at each bind and reported by onClick.
         */
        public int position;
        public StepPartBinding binding;

        public StepViewHolder(View itemView) {
            super(itemView);
            binding = StepPartBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        public void bind(int position) {
            this.position = position;
           StepPartBean stepPartBean = items.get(position);
            // Always shows a whole hour. The text from formatHour gets ":00" added, so any minutes
            // in the date are not shown.
            binding.tvDate.setText(DateUtils.formatHour(stepPartBean.getWatchDate()) + ":00");
            binding.tvDataStep.setText(String.valueOf(stepPartBean.getWatchStep()));
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
            // For example, 3.14159 is shown as "3.14".
            binding.tvDataCalorie.setText(String.format(Locale.ENGLISH, "%.2f", stepPartBean.getWatchCalorie()));
        }


        @Override
        public void onClick(View v) {
            // Taps do nothing while itemClickListener is null.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
