/*
 * Draws a female-health calendar as one flat list that mixes month header rows and day cells,
 * picking the row type from each DateBean's item type. Day cells are styled from the bean's item
 * state. Menstruation and fertile periods get a left arc on their first day, a right arc on their
 * last day and a square fill in between, each period with its own text color; any other day gets a
 * plain background and black text. Today and ovulation markers live in ViewStubs that are inflated
 * on first use and only shown or hidden after that. Callers fill the list returned by getData, and
 * clicks on either row type go to listener when it is non-null.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdpresenter.bean.DateBean;
import com.rd.tengfei.view.NoSpaceTextView;

import java.util.ArrayList;

public class FemaleHealthCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * RecyclerView的数据源
     */
    private ArrayList<DateBean> data = new ArrayList<>();

    /**
     * 上下文Context
     */
    private Context context;

    /**
     * 列表项事件监听器
     */
    private OnItemClickListener listener;

    public FemaleHealthCalendarAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<DateBean> getData() {
        return data;
    }

    /**
     * leftView and rightView are only made visible for a start or end date that is also today. The
     * two stubs hold the ovulation and today markers until they are first needed.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {

        public NoSpaceTextView dayText;
        public View leftView, rightView;
        public ViewStub ovulationStub;
        public ViewStub todayStub;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);

            dayText = itemView.findViewById(R.id.tv_value);
            leftView = itemView.findViewById(R.id.v_left);
            rightView = itemView.findViewById(R.id.v_right);
            ovulationStub = itemView.findViewById(R.id.viewStub_ovulation);
            todayStub = itemView.findViewById(R.id.viewStub_today);
        }
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {

        public TextView monthText;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);

            monthText = itemView.findViewById(R.id.tv_month);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType comes from DateBean.getItemType through getItemViewType, so each bean's
        // type decides which layout is inflated.
        if (viewType == DateBean.item_type_day) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_femalehealth_calendar, parent, false);
            final DayViewHolder holder = new DayViewHolder(view);
            //创建ViewHolder时绑定点击事件，调用监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getLayoutPosition is read when the click happens, not when the holder is
                        // created. The reported index therefore follows recycling and points into
                        // data.
                        listener.onItemClick(v, holder.getLayoutPosition());
                    }
                }
            });
            return holder;
        } else if (viewType == DateBean.item_type_month) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false);  //创建条目的布局视图
            final MonthViewHolder holder = new MonthViewHolder(view); //创建ViewHolder
            //创建ViewHolder时绑定点击事件，调用监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getLayoutPosition());
                    }
                }
            });
            return holder; //返回给RecyclerView
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Any holder that is not a MonthViewHolder is cast to DayViewHolder.
        if (holder instanceof MonthViewHolder) {
            ((MonthViewHolder) holder).monthText.setText(data.get(position).getMonthStr());
        } else {

            DayViewHolder dayHolder = (DayViewHolder) holder;

            DateBean dateBean = data.get(position);


            boolean today = dateBean.isToday();
            ((DayViewHolder) holder).dayText.setText(dateBean.getDay());
            // On the first day of a menstrual period, the whole cell normally gets a left-rounded
            // arc. If that day is also today, the cell background is cleared, rightView becomes
            // visible with the square fill and leftView is hidden, so the band only runs toward
            // the next day.
            if (dateBean.getItemState() == DateBean.ITEM_MENSTRUATION_BEGIN_DATE) {
                if (today) {
                    dayHolder.itemView.setBackgroundResource(R.color.transparent);
                    if (dayHolder.rightView.getVisibility() != View.VISIBLE)
                        dayHolder.rightView.setVisibility(View.VISIBLE);
                    if (dayHolder.leftView.getVisibility() == View.VISIBLE) {
                        dayHolder.leftView.setVisibility(View.INVISIBLE);
                    }
                    dayHolder.rightView.setBackgroundResource(R.drawable.shape_menstruation_square);
                } else
                    dayHolder.itemView.setBackgroundResource(R.drawable.shape_menstruation_leftarc);
                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_menstrual));
            } else if (dateBean.getItemState() == DateBean.ITEM_MENSTRUATION_END_DATE) {
                // Mirror of the start-date branch. A normal end day gets a right-rounded arc; on
                // today only leftView carries the fill, so the band only runs toward the previous
                // day.
                if (today) {
                    dayHolder.itemView.setBackgroundResource(R.color.transparent);
                    if (dayHolder.leftView.getVisibility() != View.VISIBLE)
                        dayHolder.leftView.setVisibility(View.VISIBLE);
                    if (dayHolder.rightView.getVisibility() == View.VISIBLE) {
                        dayHolder.rightView.setVisibility(View.INVISIBLE);
                    }
                    dayHolder.leftView.setBackgroundResource(R.drawable.shape_menstruation_square);
                } else {
                    dayHolder.itemView.setBackgroundResource(R.drawable.shape_menstruation_rightarc);

                }
                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_menstrual));
            } else if (dateBean.getItemState() == DateBean.ITEM_MENSTRUATION_DATE) {
                // Days inside the period fill the whole cell with the square shape, which joins
                // the arcs on either side into one band.
                dayHolder.itemView.setBackgroundResource(R.drawable.shape_menstruation_square);
                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_menstrual));
            } else if (dateBean.getItemState() == DateBean.ITEM_FERTILE_BEGIN_DATE) {
                if (today) {
                    dayHolder.itemView.setBackgroundResource(R.color.transparent);
                    if (dayHolder.rightView.getVisibility() != View.VISIBLE)
                        dayHolder.rightView.setVisibility(View.VISIBLE);
                    if (dayHolder.leftView.getVisibility() == View.VISIBLE) {
                        dayHolder.leftView.setVisibility(View.INVISIBLE);
                    }
                    dayHolder.rightView.setBackgroundResource(R.drawable.shape_fertile_square);
                } else
                    dayHolder.itemView.setBackgroundResource(R.drawable.shape_fertile_leftarc);
                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_fertile));
            } else if (dateBean.getItemState() == DateBean.ITEM_FERTILE_END_DATE) {
                if (today) {
                    dayHolder.itemView.setBackgroundResource(R.color.transparent);
                    if (dayHolder.leftView.getVisibility() != View.VISIBLE)
                        dayHolder.leftView.setVisibility(View.VISIBLE);
                    if (dayHolder.rightView.getVisibility() == View.VISIBLE) {
                        dayHolder.rightView.setVisibility(View.INVISIBLE);
                    }
                    dayHolder.leftView.setBackgroundResource(R.drawable.shape_fertile_square);
                } else
                    dayHolder.itemView.setBackgroundResource(R.drawable.shape_fertile_rightarc);
                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_fertile));
            } else if (dateBean.getItemState() == DateBean.ITEM_FERTILE_DATE) {
                dayHolder.itemView.setBackgroundResource(R.drawable.shape_fertile_square);
                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_fertile));
            } else {
                // Every other state sets the plain background and black text. This also removes
                // any period styling left on a recycled holder.
                dayHolder.itemView.setBackgroundResource(R.drawable.bg_act);
                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.black));
            }

            // A ViewStub has a parent only until its first inflate. The first ovulation day bound
            // to a holder inflates the stub; after that, setVisibility on the stub applies to the
            // inflated view.
            if (dateBean.isOvulationDay()) {

                if (dayHolder.ovulationStub.getParent() != null) {
                    dayHolder.ovulationStub.inflate().setVisibility(View.VISIBLE);
                } else {

                    dayHolder.ovulationStub.setVisibility(View.VISIBLE);
                }

            } else {
                // On a holder whose stub was never inflated, GONE simply keeps it uninflated.
                dayHolder.ovulationStub.setVisibility(View.GONE);

            }
            // This block must run after the state branches, because today's white text overrides
            // the period color set there.
            if (today) {
                if (dayHolder.todayStub.getParent() != null) {
                    dayHolder.todayStub.inflate().setVisibility(View.VISIBLE);
                } else {
                    dayHolder.todayStub.setVisibility(View.VISIBLE);
                }
                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // For any day other than today, both side strips are hidden, which undoes today
                // styling left on a recycled holder. INVISIBLE keeps their layout space.
                dayHolder.todayStub.setVisibility(View.GONE);

                if (dayHolder.leftView.getVisibility() == View.VISIBLE) {
                    dayHolder.leftView.setVisibility(View.INVISIBLE);
                }
                if (dayHolder.rightView.getVisibility() == View.VISIBLE) {
                    dayHolder.rightView.setVisibility(View.INVISIBLE);
                }

            }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Passes the bean's own type through unchanged, so it must match item_type_day or
        // item_type_month for onCreateViewHolder.
        return data.get(position).getItemType();
    }

    /**
     * Item的事件回调接口
     */
    public interface OnItemClickListener {
        /**
         * position is the holder's layout position at click time and indexes the list returned by
         * getData.
         */
        void onItemClick(View view, int position);

    }
}
