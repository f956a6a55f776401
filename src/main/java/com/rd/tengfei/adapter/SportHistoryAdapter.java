/*
 * Shows sport history records grouped under date headers, building on GroupRecyclerAdapter.
 * setData keeps the raw list, and groupByDate sorts the records into groups by slash-formatted
 * watch date, in the order each date first appears, then passes them to setGroups. Each record row
 * shows the sport name, a source icon, date and time, duration, calories and speed. It also shows
 * either distance or minutes, chosen by device type and sport mode, and imperial units change how
 * speed and distance are formatted. sportList, headerPositions and the groups held by the base
 * class must stay in step, which removeItem keeps by removing from the base, then from the list,
 * then regrouping. Row clicks go to the SportItemClickListener.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.tengfei.view.group.GroupRecyclerAdapter;

import app.binding.SportHistoryItemBinding;
import app.device.PickerOptions;
import app.util2.DateUtils;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SportHistoryAdapter extends GroupRecyclerAdapter<String, SportBean> {
    /**
     * Used to look up sport name strings.
     */
    private Context context;

    /**
     * 单位类型
     */
    private UnitType unit;

    /**
     * The raw, ungrouped records, in the order given. indexOfDate and removeItem index into this
     * list, and it is the caller's own list object.
     */
    private  List<SportBean> sportList;
    private SportItemClickListener listener;

    /**
     * 每个日期分组第一项的位置
     */
    private List<Integer> headerPositions = new ArrayList<>();

    public SportHistoryAdapter(Context context, UnitType unit, List<SportBean> valueList) {
        super(context);
        this.context = context;
        this.unit = unit;
        this.sportList = valueList;
    }


    /**
     * Clicks are ignored until setItemClickListener has been called.
     */
    private void dispatchItemClick(SportBean item, View view) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        SportHistoryItemBinding binding = SportHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SportHistoryAdapter.SportViewHolder(binding);
    }

    /**
     * 按日期分组数据
     *
     * @param datas 运动数据列表
     */
    private void groupByDate(List<SportBean> datas) {
        // Cleared first so that no stale positions survive a regroup. An empty list also clears
        // the base adapter's groups.
        headerPositions.clear();
        if (datas.isEmpty()) {
            clearAll();
            return;
        }

        // <日期标题, 日期对应的子项列表>
        LinkedHashMap<String, List<SportBean>> group = new LinkedHashMap<>();
        // 存放日期标题的列表
        List<String> header = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            SportBean item = datas.get(i);
            // The grouping key is the slash date, so records from the same day share one header
            // whatever their time. For dates D1, D1, D2 the headers are [D1, D2] and
            // headerPositions is [0, 2].
            String dateStr = DateUtils.formatSlashDate(item.getWatchDate());

            if (!header.contains(dateStr)) {
                header.add(dateStr);
                // 记录日期标题的位置(第一条子项的位置)
                headerPositions.add(i);
            }

            // A child list already in the map is extended in place; putting it back is only needed
            // the first time a date is seen.
            List<SportBean> children = group.get(dateStr);
            if (null == children) {
                children = new ArrayList<>();
            }
            children.add(item);
            group.put(dateStr, children);
        }

        setGroups(group, header);
    }

    /**
     * 获取运动数据
     */
    public List<SportBean> getSportList() {
        // Never returns null. A null list is replaced by a new empty list, which is also stored.
        if (null == sportList) {
            sportList = new ArrayList<>();
        }
        return sportList;
    }

    /**
     * 指定位置是否为某日期分组的第一项
     *
     * @param pos 数据列表中的位置
     * @return true:分组第一项, false:其他
     */
    public boolean isHeader(int pos) {
        return headerPositions.contains(pos);
    }

    /**
     * 获取指定日期的运动数据在列表中的位置
     *
     * @param date 日期
     * @return 运动数据在列表中的位置. -1表示不存在
     */
    public int indexOfDate(String date) {
        // Dates are compared with formatDate, not the slash format used for grouping, so the
        // argument must be in formatDate's form. Returns the first raw-list index on that date.
        for (int i = 0; i < sportList.size(); i++) {
            SportBean item = sportList.get(i);
            String itemDate = DateUtils.formatDate(item.getWatchDate());

            if (itemDate.equals(date)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, SportBean data, int position) {
        SportHistoryAdapter.SportViewHolder sportHolder =  (SportViewHolder)viewHolder;
        int sportModeCode = data.getSportMode();
        // Out-of-range mode codes clear the row's texts and icon instead of binding them.
        if (sportModeCode >= 0 && sportModeCode < PickerOptions.sportTypeNames.length) {
            // sportTypeNames holds string resource ids indexed by mode code.
            sportHolder.modeText.setText(context.getResources().getString(PickerOptions.sportTypeNames[sportModeCode]));

            // 显示设备
            if (data.isDevices()) {
                sportHolder.deviceIcon.setImageResource(R.mipmap.devices_image);
            }else{
                sportHolder.deviceIcon.setImageResource(R.mipmap.device_phone_image);
            }

            // 显示日期
            String monthDay = DateUtils.formatSlashDate(data.getWatchDate());
            sportHolder.dateText.setText(monthDay);

            String hms = DateUtils.formatHourMinuteSecond(data.getWatchDate());
            sportHolder.weekText.setText(hms);

            // 显示运动时长
            String duration = DateUtils.formatDuration(data.getSportTime());
            sportHolder.durationText.setText(duration);

            // 显示卡路里
            sportHolder.caloriesText.setText(String.format(Locale.ENGLISH, "%.2f", data.getCalorie()));

            // 显示运动速度
            int mode = data.getSportMode();
            // For mode codes 5 to 11, 15 and 19, records from device type 1 show dashes for speed
            // and minutes in place of distance.
            boolean isHideSpeed = false;
            if (mode == 5 || mode == 6 || mode == 7 ||
                    mode == 8 || mode == 9 || mode == 10 ||
                    mode == 11 || mode == 15 || mode == 19) {
                isHideSpeed = true;
            }
            String speed = data.getmCurrentSpeed();

            // In imperial units the speed string is first reformatted as a per-mile time. The
            // device-type check below can still overwrite it with "--".
            if (unit == UnitType.Imperial) {
                speed = TimeFormatUtils.formatMileTime(speed);
            }
            if (data.getDevicesType() == 1 && isHideSpeed) {
                speed = "--";
            }
            sportHolder.speedText.setText(speed);

            // 根据设备类型是否绑定公里或时间
            if (data.getDevicesType() == 1) {
                // For example, mode 8 with device type 1 shows whole minutes, while mode 8 with
                // any other device type shows distance.
                if(isHideSpeed){
                    bindDuration(sportHolder, data);
                }else{
                    bindDistance(sportHolder, data);
                }


            }else{
                bindDistance(sportHolder, data);
            }
        } else {
            sportHolder.modeText.setText("");
            sportHolder.deviceIcon.setImageDrawable(null);
            sportHolder.dateText.setText("");
            sportHolder.weekText.setText("");
            sportHolder.durationText.setText("");
            sportHolder.caloriesText.setText("");
            sportHolder.speedText.setText("");
            sportHolder.distanceText.setText("");
            sportHolder.unitText.setText("");
        }

        // The listener is attached again on every bind, so a recycled row reports the record it
        // currently shows.
        sportHolder.rootLayout.setOnClickListener(view -> dispatchItemClick(data, view));
    }

    /**
     * Removes the first record whose watch date equals the condition's; only the date is compared.
     * The base adapter's child is removed first by its raw-list index, then the list entry is
     * removed, then the groups and headerPositions are rebuilt and every row refreshed. If nothing
     * matches, nothing changes.
     */
    public void removeItem(SportBean condition) {
        if (sportList.isEmpty()) {
            return;
        }

        for (int i = 0; i < sportList.size(); i++) {
            SportBean item = sportList.get(i);
            if (item.getWatchDate() == condition.getWatchDate()) {
                removeChildAndEmptyGroup(i);
                sportList.remove(i);
                groupByDate(sportList);
                notifyDataSetChanged();
                break;
            }
        }
    }


    public void setItemClickListener(SportItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定公里
     */
    private void bindDistance(SportHistoryAdapter.SportViewHolder holder, SportBean data) {
        if (unit == UnitType.Imperial) {
            holder.distanceText.setText(ValueUtils.formatUnit(data.getDistance(), true));
            holder.unitText.setText(R.string.mi_str);
        } else {
            // The distance is divided by 1000 and passed to roundFloat with 2; for example, 12345
            // becomes 12.345 before rounding. Any result above 1000 is shown as 0.0.
            float kilometers = ValueUtils.roundFloat(data.getDistance() / 1000.0f, 2);
            float maxValue = 1000.0f;
            if (Float.compare(kilometers, maxValue) > 0) {
                kilometers = 0.0f;
            }
            holder.distanceText.setText(String.valueOf(kilometers));
            holder.unitText.setText(R.string.km_str);
        }
    }
    /**
     * 绑定运动时长
     */
    private void bindDuration(SportViewHolder holder, SportBean data) {

        // Sport time divided by 60 and floored, so 125 gives 2 and 59 gives 0.
        String minute = (int) Math.floor(data.getSportTime() / 60.0) + "";
        holder.distanceText.setText(minute);
        holder.unitText.setText(R.string.minute);
    }
    /**
     * Keeps the caller's list object itself, so a later removeItem changes that same list.
     */
    public void setData(List<SportBean> valueList) {
        this.sportList = valueList;
        groupByDate(valueList );
    }

    /**
     * Ends a smooth scroll with the target item aligned to the start edge, both vertically and
     * horizontally.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    public interface SportItemClickListener {
        void onItemClick(SportBean data);
    }

    /**
     * Caches the binding's views. weekText holds the time of day, and distanceText holds either
     * distance or minutes, with unitText labelling which.
     */
    private static class SportViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout rootLayout;
        private ImageView deviceIcon;
        private TextView modeText;
        private TextView distanceText;
        private TextView unitText;

        private TextView dateText;
        private TextView weekText;
        private TextView durationText;
        private TextView caloriesText;
        private TextView speedText;

        public SportViewHolder(SportHistoryItemBinding binding) {
            super(binding.getRoot());
            this.rootLayout = binding.root;
            deviceIcon = binding.imgSportType;
            modeText = binding.tvName;
            dateText = binding.tvDate;
            weekText = binding.tvFrom;
            distanceText = binding.tvMile;
            unitText = binding.tvDanWei;
            speedText = binding.tvSpeed;
            durationText = binding.tvTime;
            caloriesText = binding.tvCalories;
        }
    }
}
