/*
 * Renders each PermissionItem as a list row with its icon and name, inflated from
 * permission_info_item. setIconColor and setTextColor change the styling shared by every row and
 * call notifyDataSetChanged, so the visible rows are rebuilt with the new colors.
 */
package app.permission3;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.baeslibrary.R;

import java.util.List;

import app.model.PermissionItem;

public class PermissionAdapter extends BaseAdapter {
    /**
     * Packed ARGB. Its red, green and blue bytes become additive offsets in getView's color
     * filter, and its alpha byte is ignored; zero adds nothing to any color channel.
     */
    public int iconColor = 0;
    /**
     * Zero means the layout's own text color is kept.
     */
    public int textColor = 0;
    public List<PermissionItem> items;
    
    public PermissionAdapter(List<PermissionItem> items) {
        this.items = items;
    }
    
    public void setIconColor(int color) {
        iconColor = color;
        notifyDataSetChanged();
    }
    
    public void setTextColor(int color) {
        textColor = color;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PermissionItem item = items.get(position);
        // Each call inflates a new row; convertView is not reused.
        View view = View.inflate(parent.getContext(), R.layout.permission_info_item, null);
        int blue = (this.iconColor >> 0) & 255;
        int color = this.iconColor;
        int green = (color >> 8) & 255;
        int r = (color >> 16) & 255;
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        // This is an identity matrix with the offsets in the fifth column, so each channel gets
        // its component added. For example, iconColor 0xFF336699 adds r=51, green=102 and blue=153
        // to the icon's red, green and blue.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{1.0f, 0.0f, 0.0f, 0.0f, (float) r, 0.0f, 1.0f, 0.0f, 0.0f, (float) green, 0.0f, 0.0f, 1.0f, 0.0f, (float) blue, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f}));
        TextView textView = (TextView) view.findViewById(R.id.name);
        int textColor = this.textColor;
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        imageView.setImageResource(item.PermissionIconRes);
        textView.setTextSize(12.0f);
        textView.setText(item.PermissionName);
        return view;
    }
}
