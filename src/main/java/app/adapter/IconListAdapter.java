/*
 * Lists FunctionItem entries in two row styles picked by each item's type. Type 1 uses the
 * FunctionItemBinding layout with an ivPoint indicator and a divider; any other type uses the
 * ItemFunctionBinding icon-and-title layout. Both holders look up the tapped item by its current
 * adapter position and pass its id, not its position, to one IconItemClickListener.
 * findPositionById and removeItemById let callers remove rows by id.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;

import app.binding.FunctionItemBinding;
import app.binding.ItemFunctionBinding;
import model.FunctionItem;

import java.util.List;

public class IconListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FunctionItem> items;
    public IconItemClickListener clickListener;

    public IconListAdapter(List<FunctionItem> list) {
        this.items = list;
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);

            // Each tap resolves its item at click time, so rows that shifted after a removal still
            // report the right id.
            itemView.setOnClickListener(v -> onRowClick(v));
        }

        private void onRowClick(View v) {
            // A row being removed or not yet laid out has no position.
            if (clickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                FunctionItem it = items.get(getAbsoluteAdapterPosition());
                clickListener.onItemClick(it.getId());
            }
        }

        public void bind(FunctionItem it) {
            icon.setImageResource(it.getIconRes());
            title.setText(it.getTitle());
        }
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder {
        public FunctionItemBinding binding;

        public ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = FunctionItemBinding.bind(itemView);
            binding.layoutContent.setOnClickListener(v -> onActionClick(v));
        }

        private void onActionClick(View v) {
            // Same position guard as the icon row; the listener receives the item's id.
            if (clickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                FunctionItem it = items.get(getAbsoluteAdapterPosition());
                clickListener.onItemClick(it.getId());
            }
        }
    }

    public interface IconItemClickListener {
        void onItemClick(int id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The value 1 must match the type that getItemViewType reads from the item; every other
        // value falls to the icon layout.
        if (viewType == 1) {
            View row = FunctionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            return new ActionViewHolder(row);
        } else {
            ItemFunctionBinding bind = ItemFunctionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new IconViewHolder(bind.getRoot());
        }
    }

    /**
     * A linear scan that returns the first index with the given id, or -1 when none matches or no
     * list is set.
     */
    public int findPositionById(int targetId) {
        if (items == null) return -1;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == targetId) {
                return i;
            }
        }

        return -1;
    }

    public List<FunctionItem> getItemList() {
        return this.items;
    }

    public void removeItemById(int id) {
        int pos = findPositionById(id);
        if (pos == -1) return;

        // notifyItemRemoved lets the following rows shift without a full rebind.
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own type picks the layout, so one list can mix both row styles.
        return items.get(position).getType();
    }

    /**
     * Swaps only the list reference; no notify call is made here.
     */
    public void setItems(List<FunctionItem> list) {
        this.items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        FunctionItem item = items.get(pos);

        if (holder instanceof ActionViewHolder) {
            ActionViewHolder h = (ActionViewHolder) holder;
            h.binding.tvTitle.setText(item.getTitle());
            h.binding.ivIcon.setImageResource(item.getIconRes());
            // ivPoint shows only when the item asks for it.
            h.binding.ivPoint.setVisibility(item.isPointVisible() ? View.VISIBLE : View.GONE);

            // Only the row at the last position changes vLine here; other rows leave it as the
            // layout sets it.
            if (pos == items.size() - 1) {
                h.binding.vLine.setVisibility(View.GONE);
            }
        } else if (holder instanceof IconViewHolder) {
            ((IconViewHolder) holder).bind(item);
        }
    }

    public void setOnItemClickListener(IconItemClickListener l) {
        this.clickListener = l;
    }
}
