/*
 * Shows a grid of color swatches backed by ColorItem entries, each holding an int color and a
 * selected flag shown as a check mark. The adapter keeps the list instance it is given and changes
 * the flags in place. A tap selects only that swatch and reports its index, selectItem marks
 * swatches by color value, and clearSelection unmarks all of them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;

import java.util.List;

import app.binding.ItemColorBinding;
import listener.PositionClickListener;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ColorItem> items;

    public PositionClickListener listener;
    public ItemColorBinding binding;

    public ColorAdapter(List<ColorItem> items, PositionClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Notifies only the rows that were selected, so only those rows are rebound.
     */
    public void clearSelection() {
        if (items.isEmpty()){
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (ColorItem.isChecked(items.get(i))) {
                items.get(i).setSelected(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Marks every item whose color equals the argument and unmarks the rest, notifying only rows
     * whose flag changes. With red selected and blue not, selectItem(blue) rebinds both rows, and
     * calling it again rebinds none. A color that is not in the list just clears the selection.
     */
    public void selectItem(int color) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getColor() == color) {
                if (!ColorItem.isChecked(items.get(i))) {
                    items.get(i).setSelected(true);
                    notifyItemChanged(i);
                }
                // Skips the unmark check below for a matching item.
                continue;
            }
            if (ColorItem.isChecked(items.get(i))) {
                items.get(i).setSelected(false);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColorHolder) {
            ((ColorHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemColorBinding itemBinding = ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ColorHolder(itemBinding.getRoot());
    }

    public class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView colorView, selectedMark;
        public int position;

        public ColorHolder(View v) {
            super(v);
            binding = ItemColorBinding.bind(v);
            binding.getRoot().setOnClickListener(this);
            selectedMark=v.findViewById(R.id.iv_selected);
            colorView=v.findViewById(R.id.bg);
        }



        public void bind(int position) {
            this.position = position;
            ColorItem item = items.get(position);
            selectedMark.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            // The int is applied directly as an ARGB background color.
            colorView.setBackgroundColor(item.getColor());
        }

        @Override
        public void onClick(View v) {
            // Selects only the tapped swatch, using the position stored by bind. It redraws all
            // rows, then reports the index.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(i == position);
            }
            notifyDataSetChanged();
            listener.onItemClick(position);
        }
    }

    public static class ColorItem {

        public int color;
        public boolean selected;

        public int getColor() {
            return color;
        }

        public static boolean isChecked(ColorItem item) {
            return item.selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
