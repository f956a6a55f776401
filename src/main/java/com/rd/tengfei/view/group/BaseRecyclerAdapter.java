/*
 * Base adapter that keeps a flat list of items, leaves view-holder creation and binding to
 * subclasses, and turns row clicks into position callbacks. onCreateViewHolder stores each holder
 * as the tag of its item view and attaches one shared click handler. That handler reads the holder
 * back from the tag and forwards its adapter position and item id to the registered listener, if
 * any.
 */
package com.rd.tengfei.view.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    public OnItemClickListener onItemClickListener;

    public List<T> items = new ArrayList<>();

    public ItemClickHandler clickHandler;

    public BaseRecyclerAdapter(Context context) {
        LayoutInflater.from(context);
        // One handler instance serves every row and checks the listener at click time, so a
        // listener set after rows exist still receives clicks.
        clickHandler = new ItemClickHandler() {
            @Override
            public void onItemClick(int position, long itemId) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, itemId);
            }
        };
    }

    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public final void removeItem(int position) {
        // Positions at or past the item count are ignored.
        if (getItemCount() > position) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindItem(viewHolder, items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RecyclerView.ViewHolder viewHolder = onCreateItemViewHolder(parent, position);
        // The tag is how the shared handler finds which row was clicked; the second argument here
        // is actually the view type and is passed through as such.
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.itemView.setOnClickListener(clickHandler);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, T item, int position);

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public abstract static class ItemClickHandler implements View.OnClickListener {

        public abstract void onItemClick(int position, long itemId);

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition may return RecyclerView.NO_POSITION if the row is clicked while
            // it is being removed.
            onItemClick(holder.getAdapterPosition(), holder.getItemId());
        }
    }

}
