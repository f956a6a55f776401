/*
 * Holder for an empty item layout; it binds no data and sets no click handler.
 */
package app.holder;

import android.content.Context;

import app.binding.ItemEmptyBinding;

public class DefaultViewHolder extends BaseViewHolder {

    public DefaultViewHolder(Context context, ItemEmptyBinding binding) {
        super(context, binding.getRoot());
    }
}
