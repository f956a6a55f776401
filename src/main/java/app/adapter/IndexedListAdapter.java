/*
 * Shows Country entries with a letter header above the first entry of each group and picks the
 * displayed name by the current language code. bindItem compares each entry's upper-cased
 * firstSpell with the previous entry's, so a header appears once per group only when entries
 * sharing a letter sit next to each other. Taps reach IndexItemClickListener with the position
 * captured when the row was bound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemAreaBinding;
import app.language.LanguageUtils;

import country.loading.Country;

import java.util.ArrayList;

public class IndexedListAdapter extends RecyclerView.Adapter<IndexedListAdapter.IndexedViewHolder> {
    public IndexItemClickListener itemClickListener;
    public ArrayList<Country> items;

    public IndexedListAdapter(ArrayList<Country> list) {
        this.items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull IndexedViewHolder holder, int pos) {
        holder.bindItem(pos);
    }

    @NonNull
    @Override
    public IndexedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        ItemAreaBinding itemBinding = ItemAreaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IndexedViewHolder(itemBinding.getRootView());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(IndexItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface IndexItemClickListener {
        void onItemClick(View view, int pos);
    }

    public class IndexedViewHolder extends RecyclerView.ViewHolder {
        public ItemAreaBinding viewBinding;

        public IndexedViewHolder(@NonNull View itemView) {
            super(itemView);
            viewBinding = ItemAreaBinding.bind(itemView);
        }

        private void notifyItemClick(int pos, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, pos);
            }
        }

        public void bindItem(int pos) {
            // The row view's id becomes its position.
            itemView.setId(pos);

            String currLang = LanguageUtils.getLanguageCode();

            // zh-CN shows cn_name, zh-TW shows cn_tc_name, and every other language code shows
            // en_name.
            if (currLang.equals("zh-CN")) {
                viewBinding.txtName.setText(items.get(pos).cn_name);
            } else if (currLang.equals("zh-TW")) {
                viewBinding.txtName.setText(items.get(pos).cn_tc_name);
            } else {
                viewBinding.txtName.setText(items.get(pos).en_name);
            }

            viewBinding.txtNum.setText(items.get(pos).code);
            String groupTag = items.get(pos).firstSpell.toUpperCase();

            // Row 0 always carries a header. Later rows show one only when their letter differs
            // from the row above: "a", "A", "b" gives A at row 0, none at row 1 and B at row 2.
            // Both visibility states are set explicitly because holders are reused.
            if (pos == 0) {
                viewBinding.txtTag.setVisibility(View.VISIBLE);
                viewBinding.txtTag.setText(groupTag);
                viewBinding.imgLine.setVisibility(View.VISIBLE);
            } else {
                String prevTag = items.get(pos - 1).firstSpell.toUpperCase();

                if (groupTag.equals(prevTag)) {
                    viewBinding.txtTag.setVisibility(View.GONE);
                    viewBinding.imgLine.setVisibility(View.GONE);
                } else {
                    viewBinding.txtTag.setVisibility(View.VISIBLE);
                    viewBinding.txtTag.setText(groupTag);
                    viewBinding.imgLine.setVisibility(View.VISIBLE);
                }
            }

            // A new click listener is set on every bind, capturing this bind's position.
            viewBinding.rlItem.setOnClickListener(view -> {
                notifyItemClick(pos, view);
            });
        }
    }
}
