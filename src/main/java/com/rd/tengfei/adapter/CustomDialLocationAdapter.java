/*
 * Lists the locations available for a custom watch dial as a single-choice list. setData wraps
 * each CustomDialDataRes.Date in a DialLocationItem that carries a checked flag. Each row shows a
 * localized position name derived from the item's numeric location code, plus a check mark on the
 * chosen row. A click moves the check to that row and reports the item's image path and location
 * code to the LocationSelectListener. The items list is shared by the adapter and its inner view
 * holder, which reads and changes it directly. setListener must be called before any row can be
 * clicked, because onClick calls the listener directly.
 */
package com.rd.tengfei.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.http.garvebex.CustomDialDataRes;

import app.binding.CustomDialLocationItemBinding;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomDialLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows that the view holders index by adapter position. After setData or any click,
     * exactly one row is checked.
     */
    private ArrayList<DialLocationItem> items = new ArrayList<>();
    /**
     * Used only to look up the location name strings in bind.
     */
    private Context context;

    private LocationSelectListener locationListener;

    public CustomDialLocationAdapter(Context context) {
        this.context = context;
    }

    public void setListener(LocationSelectListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * 更新数据并默认选中第一项
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<CustomDialDataRes.Date> dateList) {
        // An empty list returns before clearing, so the previous rows and selection stay on
        // screen.
        if (dateList.isEmpty()) {
            return;
        }
        items.clear();

        for (int i = 0; i < dateList.size(); i++) {
            // A fresh wrapper per date keeps the selection flag outside the response bean. Only
            // index 0 starts checked, so three dates give flags true, false, false.
            DialLocationItem item = new DialLocationItem();
            item.date = dateList.get(i);
            // 默认选中第一个
            item.checked = i == 0;
            items.add(item);
        }

        // The whole list was replaced, so every row is refreshed.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocationViewHolder) {
            ((LocationViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated without attaching it to the parent. The holder then finds its
        // views by id on the binding's root.
        CustomDialLocationItemBinding binding = CustomDialLocationItemBinding.inflate(LayoutInflater
                .from(parent.getContext()), parent, false);
        return new LocationViewHolder(binding.getRoot());
    }

    /**
     * Remembers the position it was last bound to, so onClick knows which item to select. The
     * holder itself is the click listener for the whole row.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private ImageView checkView;
        private int position;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            checkView = itemView.findViewById(R.id.iv_check);
            itemView.setOnClickListener(this);
        }

        void bind(int position) {
            // The position is refreshed on every bind. Both setData and onClick refresh every row,
            // so a visible holder never keeps an outdated position.
            this.position = position;

            DialLocationItem item = items.get(position);
            checkView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);

            String locationName;
            Resources res = context.getResources();
            // Codes 0 to 6 map to top-left, top-right, bottom-right, bottom-left, top, center and
            // bottom. Any other code, for example 7, shows an empty label.
            switch (ValueUtils.parseIntSafe(item.getDate().getLocation())) {
                case 0:
                    locationName = res.getString(R.string.top_left);
                    break;
                case 1:
                    locationName = res.getString(R.string.top_right);
                    break;
                case 2:
                    locationName = res.getString(R.string.bottom_right);
                    break;
                case 3:
                    locationName = res.getString(R.string.bottom_left);
                    break;
                case 4:
                    locationName = res.getString(R.string.top);
                    break;
                case 5:
                    locationName = res.getString(R.string.center);
                    break;
                case 6:
                    locationName = res.getString(R.string.bottom);
                    break;
                default:
                    locationName = "";
            }
            nameView.setText(locationName);
        }

        @Override
        public void onClick(View v) {
            // 更新选中状态
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(i == position);
            }
            // The previously checked row's position is not tracked, so every row is redrawn to
            // move the check mark.
            notifyDataSetChanged();

            // 回调
            String imagePath = items.get(position).getDate().getImagePath();
            // The location string is parsed the same way as in bind, so the listener gets the same
            // integer code that chose the row's label.
            int location = ValueUtils.parseIntSafe(items.get(position).getDate().getLocation());
            locationListener.onLocationSelected(imagePath, location);
        }
    }

    /**
     * Called on every row click, including a click on the row that is already checked.
     */
    public interface LocationSelectListener {
        void onLocationSelected(String imagePath, int location);
    }

    /**
     * Pairs a response entry with its selection flag. setData writes the date and checked fields
     * directly, since the class is nested in the adapter.
     */
    public static class DialLocationItem {
        private CustomDialDataRes.Date date;
        private boolean checked;

        public CustomDialDataRes.Date getDate() {
            return date;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
