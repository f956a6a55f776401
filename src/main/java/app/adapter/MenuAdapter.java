/*
 * Shows StatusHolder entries as a grouped menu, where an entry with empty text becomes a spacer
 * between groups. For each row, onBindViewHolder decides whether it is a spacer or content,
 * whether its divider shows, and which top and bottom background strips it uses. Content rows then
 * show their text, plus a check mark when isReady is true. Row clicks go to an ItemClickListener2
 * with the adapter position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;

import java.util.List;

import app.binding.ItemLangBinding;
import listener.ItemClickListener2;
import app.status.StatusHolder;
import app.util2.ValueUtils;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public List<StatusHolder> items;
    public ItemClickListener2 itemClickListener;//条目点击接口

    public MenuAdapter(List<StatusHolder> items) {
        this.items = items;
    }


    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        String text = items.get(position).getText();
        boolean empty = ValueUtils.isEmptyString(text);
        // Spacer rows show only vSpace, have no divider and hide both padding strips; bind is
        // never called for them.
        if (empty) {
            //显示空格占位
            holder.setToggleState(true);
            holder.setDividerVisible(false);
            holder.setCornerBackgrounds(true, false, false);
        } else {
            //显示内容条目
            holder.setToggleState(false);

            // For the first and last row the divider is hidden and the corners follow isVisible,
            // and the last row always gets a rounded bottom. Example: a last row with isVisible
            // false gets a plain top and a rounded bottom.
            if (position == 0 || position == items.size() - 1) {
                //第一项 和最后一项
                holder.setDividerVisible(false);
                boolean topCorner = items.get(position).isVisible();
                boolean bottomCorner = items.get(position).isVisible() || position == items.size() - 1;
                holder.setCornerBackgrounds(false, topCorner, bottomCorner);
            } else {
                //中间项
                holder.setDividerVisible(true);
                // A middle row gets a rounded top only when the row above is a spacer, which makes
                // it the first row of its group; its bottom stays square.
                boolean topCorner = position > 0 && ValueUtils.isEmptyString(items.get(position - 1).getText());
                holder.setCornerBackgrounds(false, topCorner, false);
            }

            // 绑定内容和按钮样式
            holder.bind(items.get(position));
        }
    }


    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLangBinding binding = ItemLangBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        LinearLayout root = binding.getRoot();
        // The listener is passed in at creation, so setItemClickListener must be called before
        // rows are created to reach them.
        return new MenuViewHolder(root, itemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final ItemLangBinding binding;

        public MenuViewHolder(@NonNull View itemView, ItemClickListener2 listener) {
            super(itemView);
            // 绑定视图
            binding = ItemLangBinding.bind(itemView);

            itemView.setOnClickListener((item) -> {
                onItemClick(listener, item);
            });
        }

        private void onItemClick(ItemClickListener2 listener, View item) {
            if (listener == null) {
                return;
            }
            // A click on an empty spacer row is ignored.
            boolean emptyString = binding.vSpace.getVisibility() == View.VISIBLE;
            if (emptyString) {
                return;
            }
            // The position counts every row, including spacers.
            listener.onItemClick(getAbsoluteAdapterPosition());
        }

        // 绑定数据
        public void bind(StatusHolder item) {
            // 设置文本内容
            binding.tvLang.setText(item.getText());
            // 根据状态显示/隐藏对勾图标
            binding.vCheck.setVisibility(item.isReady() ? View.VISIBLE : View.GONE);
        }

        public void setDividerVisible(boolean visible) {
            binding.line.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setCornerBackgrounds(boolean isEmpty, boolean topCorner, boolean bottomCorner) {
            if (isEmpty) {
                //间距
                binding.topPadding.setVisibility(View.GONE);
                binding.bottomPadding.setVisibility(View.GONE);
            } else {
                binding.topPadding.setVisibility(View.VISIBLE);
                binding.bottomPadding.setVisibility(View.VISIBLE);

                // Rounded drawables are used for rounded ends and plain white otherwise.
                int topResId = topCorner ? R.drawable.bg_top_fff_13 : R.color.white;
                int bottomResId = bottomCorner ? R.drawable.bg_bottom_fff_13 : R.color.white;

                binding.topPadding.setBackgroundResource(topResId);
                binding.bottomPadding.setBackgroundResource(bottomResId);
            }
        }

        public void setToggleState(boolean isEmpty) {
            if (isEmpty) {
                binding.vSpace.setVisibility(View.VISIBLE);
                binding.llView.setVisibility(View.GONE);
            } else {
                binding.vSpace.setVisibility(View.GONE);
                binding.llView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setItemClickListener(ItemClickListener2 listener) {
        itemClickListener = listener;
    }

}
