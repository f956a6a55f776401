/*
 * Shows the "other" apps, each with a name, a check switch and an icon that IconLoader fetches by
 * package name. setOtherList shares the caller's list, so check changes made by taps show up in
 * it. A tap flips both the switch and the bean and then notifies the SelectionListener. Binds that
 * carry payloads leave the row unchanged.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.tengfei.view.item.MenuItem;

import java.util.ArrayList;
import java.util.List;

import app.binding.NotificationItemBinding;
import app.data.IconLoader;

public class NotificationOtherAdapter extends RecyclerView.Adapter<NotificationOtherAdapter.OtherViewHolder> {
    /**
     * setOtherList replaces this reference, so getOtherList returns whichever list was set last.
     */
    public ArrayList<AppNotificationOtherBean> otherList = new ArrayList<AppNotificationOtherBean>();
    public IconLoader iconLoader;
    /**
     * Also acts as the gate for taps: with a null callback, taps change nothing.
     */
    public SelectionListener callback;

    public NotificationOtherAdapter(IconLoader loader, SelectionListener callback) {
        this.iconLoader = loader;
        this.callback = callback;
    }

    public ArrayList<AppNotificationOtherBean> getOtherList() {
        return otherList;
    }

    @NonNull
    @Override
    public OtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NotificationItemBinding binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OtherViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationOtherAdapter.OtherViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    /**
     * The list is kept by reference, so check changes made in onClick land in the caller's list.
     */
    public void setOtherList(ArrayList<AppNotificationOtherBean> list) {
        otherList = list;
        notifyDataSetChanged();

    }

    public class OtherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public NotificationItemBinding binding;
        public int position;
        public MenuItem menuItem;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = NotificationItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            menuItem = binding.menuItem;
        }

        public void bind(int position) {
            this.position = position;
            // position must be within otherList; rows come only from getItemCount, which is its
            // size.
            AppNotificationOtherBean bean = otherList.get(position);
            menuItem.setName(bean.getName());
            menuItem.setCheck(bean.isCheck());
            // The icon is looked up by package name. When no drawable comes back, the image view
            // is cleared.
            Drawable d = iconLoader.getIcon(bean.getPageName());
            if (d != null) {
                binding.menuItem.setImageDrawable(d);
            } else {
                binding.menuItem.setImageDrawable(null);
            }
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                // The new state is based on what the switch shows, and view and bean are both set
                // to its opposite so they agree; for example, a switch that is on leaves both the
                // view and the bean off.
                boolean check = menuItem.isSwitchChecked();
                menuItem.setCheck(!check);
                // Uses the position cached at the last bind.
                otherList.get(position).setCheck(!check);
                // Called after the bean is updated, so the listener reads the new state.
                callback.onSelectionChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OtherViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only a payload-free bind redraws the row; partial updates keep the switch as the user
        // last left it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
