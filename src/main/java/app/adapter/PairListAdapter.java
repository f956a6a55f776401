/*
 * Shows SleepScienceItem entries as rows of a name and a value, using AnalyzeDataItemBinding. Each
 * holder binds its views once when created, and onBindViewHolder only copies the item's two
 * strings into them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AnalyzeDataItemBinding;
import model.SleepScienceItem;

import java.util.List;

public class PairListAdapter extends RecyclerView.Adapter<PairListAdapter.PairViewHolder> {

    public List<SleepScienceItem> items;

    public PairListAdapter(List<SleepScienceItem> list) {
        this.items = list;
    }

    @Override
    public PairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        AnalyzeDataItemBinding b = AnalyzeDataItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new PairViewHolder(b.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull PairViewHolder h, int pos) {
        SleepScienceItem item = items.get(pos);
        h.bind(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return (items == null) ? 0 : items.size();
    }

    /**
     * Static, so holders keep no reference to the adapter or its list.
     */
    public static class PairViewHolder extends RecyclerView.ViewHolder {

        public final AnalyzeDataItemBinding binding;

        public PairViewHolder(@NonNull View root) {
            super(root);
            // Binding once here keeps view lookups out of every bind call.
            binding = AnalyzeDataItemBinding.bind(root);
        }

        public void bind(SleepScienceItem item) {
            binding.itemName.setText(item.getName());
            binding.itemValue.setText(item.getValue());
        }
    }
}
