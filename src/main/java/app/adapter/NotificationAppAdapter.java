/*
 * Lists notification apps with their checked state, followed by one "other" row placed directly
 * after the last app. The view type picks how a holder is set up once when it is created, and bind
 * then fills in text, icon and check state for that type. updateList replaces the contents and
 * setAllChecked changes every bean; both redraw the whole list. A tap sends the row position to
 * the listener, including the position of the "other" row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;

import java.util.ArrayList;

import app.binding.NotificationItemBinding;
import listener.ItemClickListener2;

public class NotificationAppAdapter extends RecyclerView.Adapter<NotificationAppAdapter.AppViewHolder> {
    /**
     * Positions 0 to size-1 are app rows; position size is the "other" row.
     */
    public ArrayList<AppNotificationBean> appList = new ArrayList<>();
    public ItemClickListener2 listener;
    /**
     * Only its size is read here: each name adds a type-0 row after the "other" row, and since
     * those positions are past appList, bind sets nothing on them.
     */
    public ArrayList<String> otherNames = new ArrayList<>();

    public NotificationAppAdapter(ItemClickListener2 listener) {
        this.listener = listener;
    }

    public void setAllChecked(boolean isChecked) {
        for (AppNotificationBean app : appList) {
            app.setCheck(isChecked);
        }
        notifyDataSetChanged();
    }

    public ArrayList<AppNotificationBean> getAppList() {
        return appList;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NotificationItemBinding binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppViewHolder(binding.getRoot(), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAppAdapter.AppViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return appList.size() + otherNames.size() + 1;
    }
    //多了一个其他

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 apps position 5 returns type 1, and positions 0–4 and 6 onward
        // return 0.
        if (position == appList.size()) {
            return 1;
        }
        return 0;
    }

    public void updateList(AppNotificationListBean listBean) {
        appList.clear();
        // Fills the existing list object, so a reference earlier returned by getAppList sees the
        // new contents.
        appList.addAll(listBean.getList());
        notifyDataSetChanged();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public NotificationItemBinding binding;
        public int position;
        public int viewType;

        public AppViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.viewType = type;
            binding = NotificationItemBinding.bind(itemView);
            binding.menuItem.setOnClickListener(this);
            // RecyclerView reuses a holder only for rows of the same view type, so this setup
            // stays correct for every later bind.
            if(viewType == 1){
                binding.menuItem.setMore(true);
                binding.menuItem.setSwitchVisibility(View.GONE);

            }
        }

        public void bind(int position) {
            this.position = position;
            if(viewType == 1){
                binding.menuItem.setName(R.string.app_other);
                binding.menuItem.setImageVisibility(false);
                binding.menuItem.setLoading(false);
            }else {
                // Guards the type-0 rows that come from otherNames, whose positions lie beyond
                // appList.
                if (position < appList.size()) {
                    AppNotificationBean item = appList.get(position);
                    binding.menuItem.setName(item.getNameId());
                    binding.menuItem.setImage(item.getImageId());
                    binding.menuItem.setCheck(item.isCheck());
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener must tell app rows apart from the "other" row at appList.size().
                listener.onItemClick(position);
            }
        }
    }
}
