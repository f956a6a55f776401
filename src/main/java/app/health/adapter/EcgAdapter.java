/*
 * Lists EcgBean records in a RecyclerView, one row per bean showing its full date and time and the
 * getAvgHr value. setData replaces the adapter's list and redraws every row. The holder binds each
 * row from items by position, and a tap on a row passes that saved position to the listener.
 */
package app.health.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.EcgBean;

import app.binding.AdapterEcgBinding;
import listener.ItemClickListener2;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class EcgAdapter extends RecyclerView.Adapter<EcgAdapter.EcgViewHolder> {
    public ItemClickListener2 itemClickListener;
    /**
     * Filled only through setData in the code shown; its size is the row count.
     */
    public List<EcgBean> items = new ArrayList<>();

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterEcgBinding binding = AdapterEcgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EcgViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(EcgViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The clear must come before addAll; otherwise the old records would stay in front of the new
     * ones. notifyDataSetChanged then makes RecyclerView read the new count.
     */
    public void setData(List<EcgBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class EcgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holds the index from the last bind call, which onClick reports.
         */
        public int position;
        public AdapterEcgBinding binding;

        public EcgViewHolder(View itemView) {
            super(itemView);
            binding = AdapterEcgBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            EcgBean ecgBean = items.get(position);
            // Uses formatDateTime, where the other adapters here use formatHourMinuteSecond, so
            // the date is shown as well as the time.
            binding.tvDate.setText(DateUtils.formatDateTime(ecgBean.getWatchDate()));
            binding.tvHr.setText(String.valueOf( ecgBean.getAvgHr()));
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until setOnItemClickListener has been given a listener.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
