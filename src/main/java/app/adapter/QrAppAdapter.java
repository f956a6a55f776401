/*
 * Lists the apps that can supply a QR code. Each item is a code string that is parsed as a row
 * index into itemTable, which gives the row's name and icon. The constructor's type string, "0",
 * "1" or "2", chooses which QrAppListBean list is shown, and code "3" is moved to the end. bind
 * adds a type-dependent footer message under the last row, and a tap returns the item's code and
 * the type. Codes outside the table give a blank row that cannot be clicked.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.QrAppListBean;

import java.util.ArrayList;
import java.util.List;

import app.binding.AppListItemBinding;
import app.util2.ValueUtils;

public class QrAppAdapter extends RecyclerView.Adapter<QrAppAdapter.QrViewHolder> {
    /**
     * Each row pairs a string resource with a drawable; the row index is the item code, and row 3
     * is the "other" entry that the constructor moves last.
     */
    public static int[][] itemTable = new int[][]{
            {R.string.note_wechat, R.mipmap.notification_wechat},
            {R.string.note_qq, R.mipmap.notification_qq},
            {R.string.note_zfb, R.mipmap.notification_zfb},
            {R.string.app_other, R.mipmap.qr_other_image},

            {R.string.note_whatsapp, R.mipmap.notification_whatsapp},
            {R.string.note_twitter, R.mipmap.notification_twitter},
            {R.string.note_linkedin, R.mipmap.notification_linkedin},
            {R.string.note_instagram, R.mipmap.notification_instagram},
            {R.string.note_facebook, R.mipmap.notification_facebook},
            {R.string.note_weibo, R.mipmap.notification_weibo},
            {R.string.note_line, R.mipmap.notification_line},
            {R.string.note_tim, R.mipmap.notification_tim},
            {R.string.note_snapchat, R.mipmap.notification_snapchat},

            {R.string.note_viber, R.mipmap.notification_viber},
            {R.string.note_paypal, R.mipmap.launcher_paypal}
    };
    /**
     * Stays null when the type matches none of the three values or the chosen list is null or
     * empty; getItemCount then returns 0.
     */
    public String[] items;
    public String type;
    public OnQrItemClickListener listener;

    public QrAppAdapter(String type, QrAppListBean list) {
        this.type = type;
        String[] value = null;
        if (type.equals("0")) {
            value = list.getList();
        } else if (type.equals("1")) {
            value = list.getCardList();
        } else if (type.equals("2")) {
            value = list.getPayList();
        }
        if (value != null && value.length >= 1) {
            // For example, ["3", "0", "1"] becomes ["0", "1", "3"].
            this.items = moveToEnd(value, "3");
        }
    }

    /**
     * 将指定的元素移动到数组的末尾
     *
     * @param array   目标数组
     * @param element 要移动的元素
     * @return 移动元素后的新数组
     */
    public final String[] moveToEnd(String[] array, String element) {
        if (array.length == 0 || ValueUtils.isEmptyString(element)) {
            return array;
        }
        // 1. 将数组转换为列表
        List<String> list = new ArrayList<>();
        boolean found = false;

        // 2. 遍历数组，将元素添加到列表，并记录目标元素是否存在
        for (String item : array) {
            // Every match is dropped here and at most one copy is appended later, so duplicates
            // collapse: ["3", "0", "3", "1"] gives ["0", "1", "3"].
            if (item.equals(element)) {
                found = true;
            } else {
                list.add(item);
            }
        }

        // 3. 如果找到目标元素，将其添加到列表末尾
        if (found) {
            list.add(element);
        }

        if (list.isEmpty()) {
            return array;
        }

        // 4. 转换回数组并返回
        String[] resultArray = new String[list.size()];
        // When the array is not empty, a new array is returned even if the element was absent; it
        // then holds the same items in the same order.
        for (int i = 0; i < list.size(); i++) {
            resultArray[i] = list.get(i);
        }

        return resultArray;
    }

    @NonNull
    @Override
    public QrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppListItemBinding binding = AppListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new QrViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull QrViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    public void setListener(OnQrItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnQrItemClickListener {
        void onItemClick(String code, String type);
    }

    public class QrViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int position;
        public AppListItemBinding binding;

        public QrViewHolder(@NonNull AppListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            this.position = position;
            if (binding != null) {
                // When the parsed code falls outside itemTable, the row gets no text, icon,
                // click handler or footer message.
                int index = ValueUtils.parseIntSafe(items[position]);
                // Only codes from 0 to itemTable.length-1 select a row; anything else produces the
                // blank row.
                if (index < 0 || index >= itemTable.length) {
                    binding.tvName.setText("");
                    // Resource id 0 clears any background left by an earlier bind of this reused
                    // holder.
                    binding.image.setBackgroundResource(0);
                    // Cleared because holders are reused, so a listener set for an earlier valid
                    // row would otherwise keep firing.
                    binding.root.setOnClickListener(null);
                    binding.tvBtMsg.setVisibility(View.GONE);
                    return;
                }
                binding.tvName.setText(itemTable[index][0]);
                binding.image.setBackgroundResource(itemTable[index][1]);
                binding.root.setOnClickListener(this);
            }
            // Since code "3" is moved last, the footer appears under the "other" row whenever that
            // code is present.
            if (position == items.length - 1) {
                //为最后一个
                if (type.equals("0")) {
                    // Type "0" never shows the footer, even on the last row.
                    binding.tvBtMsg.setVisibility(View.GONE);
                } else if (type.equals("1")) {
                    binding.tvBtMsg.setVisibility(View.VISIBLE);
                    binding.tvBtMsg.setText(R.string.qr_code_business_card);
                } else if (type.equals("2")) {
                    binding.tvBtMsg.setVisibility(View.VISIBLE);
                    binding.tvBtMsg.setText(R.string.qr_code_collection);
                }
            } else {
                // Reset on other rows because a reused holder may still show a footer from an
                // earlier last-row bind.
                binding.tvBtMsg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Passes the raw code string, not the parsed index, together with the adapter's
                // type.
                listener.onItemClick(items[position], type);
            }
        }
    }
}
