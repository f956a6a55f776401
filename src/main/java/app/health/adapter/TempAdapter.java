/*
 * Lists TempBean readings in a RecyclerView, one row per bean showing its time, a temperature to
 * one decimal and a unit label. setDataAndUnit sets the unit and the list together, then redraws.
 * bind reads the unit at bind time to choose between Fahrenheit and Celsius. Tapping a row sends
 * the holder's saved position to the listener.
 */
package app.health.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.TempBean;

import app.binding.TempItemBinding;
import app.util2.DensityUtils;
import listener.ItemClickListener2;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TempAdapter extends RecyclerView.Adapter<TempAdapter.TempViewHolder> {

    public ItemClickListener2 itemClickListener;
    public List<TempBean> items = new ArrayList<>();
    /**
     * Checked in bind. Until setDataAndUnit runs it is null, and any value other than Fahrenheit,
     * null included, is shown as Celsius.
     */
    public UnitType unitManager;

    @Override
    public TempViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TempItemBinding binding = TempItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TempViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(TempViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * The unit is set before notifyDataSetChanged, so every row that is bound again uses the new
     * unit. Changing only the unit still needs a call with the list.
     */
    public void setDataAndUnit(List<TempBean> items, UnitType unit) {
        this.unitManager = unit;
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

    public class TempViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        /**
         * Shortcuts to the binding's date, unit and value views, set once in the constructor and
         * reused on every bind.
         */
        public TextView dateView, unitView, valueView;
        public TempItemBinding binding;

        public TempViewHolder(View itemView) {
            super(itemView);
            binding = TempItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            dateView = binding.tvDate;
            unitView = binding.tvUnit;
            valueView = binding.tvTemp;
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            TempBean tempBean = items.get(position);
            dateView.setText(DateUtils.formatHourMinuteSecond(tempBean.getWatchDate()));

            // Only the Fahrenheit case converts. The stored value is passed to
            // DensityUtils.celsiusToFahrenheit, and the label changes with it.
            if (unitManager == UnitType.Fahrenheit) {
                unitView.setText(R.string.unit_fahrenheit);
                valueView.setText(String.format(Locale.ENGLISH, "%.1f", DensityUtils.celsiusToFahrenheit(tempBean.getWatchTemp())));
            } else {
                unitView.setText(R.string.unit_celsius);
                // Shows the stored value as it is. For example, 36.64 is shown as "36.6", with
                // Locale.ENGLISH keeping the dot.
                valueView.setText(String.format(Locale.ENGLISH, "%.1f",tempBean.getWatchTemp()));
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
