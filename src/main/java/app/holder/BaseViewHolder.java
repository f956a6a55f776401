/*
 * Base holder for the home-list cards: wraps the item view and keeps the given Context in a public
 * field for subclasses.
 */
package app.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }
}
