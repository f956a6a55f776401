/*
 * Shows dial entries from an in-memory list as grid cells, sizing each preview from the column
 * count and the entry's screen size. The constructor fixes one cell width. Each bind then points
 * the adapter's binding field at its own row before adjustItemSize works out the height and
 * setItemSize applies it, so those steps must run in that order. An edit-mode flag, copied into
 * every holder at bind, shows the delete icon and decides whether a tap goes to the delete
 * listener or the row listener. Callers append, remove by id, clear, or bump a download count on
 * the list.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdhttp.bean.other.DialData;

import app.binding.GarveBexBinding;
import app.data.AppPrefs;
import app.image.ImageLoader;
import listener.ItemClickListener2;
import listener.ItemListener;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;

public class DialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's backing list; getDialList hands out this same instance, so edits made through
     * it are not announced to the RecyclerView.
     */
    public ArrayList<DialData> dials = new ArrayList<>();
    public Context context;
    public int itemWidth;
    /**
     * Read once in the constructor; adjustItemSize uses its width and height when an entry has no
     * usable size of its own.
     */
    public GarveBexBean garveBex;
    public GarveBexBinding binding;
    public ItemListener<DialData> clickListener;
    public ItemClickListener2 itemClickListener;
    public boolean editMode;

    public DialListAdapter(Context context, int cols, ItemClickListener2 listener) {
        this.context = context;
        this.itemClickListener = listener;
        this.garveBex = AppPrefs.getInstance().getGarveBex();

        int screenW = ScreenUtils.getScreenWidth(context);
        int hPadding = DensityUtils.dpToPx(context, 10.0F);
        // Column width is the screen width minus 10dp of padding on each side, split evenly: a
        // 1080px screen at 3px per dp with 3 columns gives (1080 - 60) / 3 = 340px.
        float colWidth = (screenW - hPadding * 2) * 1.0F / cols;

        int margin = DensityUtils.dpToPx(context, 20.0F);
        // Subtracting the 20dp margin gives the cell width used for every preview; in the example
        // above, 340 - 60 = 280px.
        this.itemWidth = (int) (colWidth - margin);
    }

    @Override
    public int getItemCount() {
        return dials.size();
    }

    public void clearDials() {
        dials.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose id matches and posts a single removal, so the other rows
     * keep their positions; an empty id, an empty list or no match leaves everything untouched.
     */
    public void removeDial(String dialId) {
        if (ValueUtils.isEmptyString(dialId)) return;
        if (dials == null || dials.isEmpty()) return;

        int pos = -1;
        for (int i = 0; i < dials.size(); i++) {
            if (dialId.equals(dials.get(i).getDialId())) {
                pos = i;
                break;
            }
        }

        if (pos > -1) {
            dials.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public ArrayList<DialData> getDialList() {
        return this.dials;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public void setEditMode(boolean flag) {
        this.editMode = flag;
        // Rebinds every row so each holder picks up the new flag and shows or hides its delete
        // icon.
        notifyItemRangeChanged(0, dials.size());
    }

    public final void setItemSize(int w, int h) {
        // The cast requires the image's parent to be a ConstraintLayout. This acts on the
        // adapter-level binding field, which bind sets to the row being bound.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.image.getLayoutParams();
        params.width = w;
        params.height = h;
        binding.image.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Only DialViewHolder rows are bound, and onCreateViewHolder creates no other kind.
        if (holder instanceof DialViewHolder) {
            ((DialViewHolder) holder).bind(pos, editMode);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        GarveBexBinding b = GarveBexBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new DialViewHolder(b.getRoot());
    }

    public void addDials(ArrayList<DialData> newDials) {
        if (newDials.isEmpty()) return;
        dials.addAll(newDials);

        // After addAll, the new entries start at the old size: 5 existing plus 3 new gives 8 - 3 =
        // 5, and the range insert animates just those rows.
        int startPos = dials.size() - newDials.size();
        if (startPos >= 0 && startPos < dials.size()) {
            notifyItemRangeInserted(startPos, newDials.size());
        }
    }

    public final void adjustItemSize(int pos) {
        final int COMPLEX_TYPE = 0;

        // A screen type that parses to 0 takes its shape from a stored or fallback size; any other
        // value gets a square cell of itemWidth.
        DialData item = dials.get(pos);
        if (ValueUtils.parseIntSafe(item.getScreenType()) == COMPLEX_TYPE) {
            int w = 0;
            int h = 0;

            String screenSize = item.getScreenSize();
            if (!ValueUtils.isEmptyString(screenSize)) {
                // screenSize is read as width*height; the asterisk is escaped because split takes
                // a regular expression, and a string that does not yield exactly two parts leaves
                // both values at 0.
                String[] parts = screenSize.split("\\*");
                if (parts.length == 2) {
                    w = ValueUtils.parseIntSafe(parts[0]);
                    h = ValueUtils.parseIntSafe(parts[1]);
                }
            }

            // Fall back to the connected watch's dial size
            if (w <= 0 || h <= 0) {
                w = garveBex.getWidth();
                h = garveBex.getHeight();
            }

            // The ratio is always the longer side over the shorter, so a cell is never shorter
            // than it is wide: 240*280 with itemWidth 280 gives 280 / 240 = 1.1667 and a height of
            // (int) 326.67 = 326. Square or non-positive sizes fall through to a square cell.
            if (w != h && w > 0 && h > 0) {
                float ratio = w > h ? w * 1.0F / h : h * 1.0F / w;
                int size = (int) (itemWidth * ratio);
                setItemSize(itemWidth, size);
            } else {
                setItemSize(itemWidth, itemWidth);
            }
        } else {
            setItemSize(itemWidth, itemWidth);
        }
    }

    /**
     * Adds one to the first matching entry's download count in place; no adapter notification is
     * sent, and an empty id or list does nothing.
     */
    public void incrementDownloadNum(String dialId) {
        if (TextUtils.isEmpty(dialId)) return;
        if (dials == null || dials.isEmpty()) return;

        int count = dials.size();
        for (int i = 0; i < count; i++) {
            DialData item = dials.get(i);
            if (TextUtils.equals(dialId, item.getDialId())) {
                item.setDownNum(item.getDownNum() + 1);
                dials.set(i, item);
                break;
            }
        }
    }

    public void setOnChildrenClickListener(ItemListener<DialData> listener) {
        this.clickListener = listener;
    }

    public class DialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Position saved by bind; the row-tap path reports this value instead of asking the holder
         * for its current position.
         */
        public int position;
        public boolean editable;

        public ImageView previewView;
        public TextView nameView;
        public ImageView deleteView;
        public GarveBexBinding rowBinding;

        public DialViewHolder(@NonNull View itemView) {
            super(itemView);
            // Overwrites the adapter's shared binding field, which setItemSize reads; bind sets it
            // again to the row being bound.
            binding = GarveBexBinding.bind(itemView);
            rowBinding = binding;
            binding.getRoot().setOnClickListener(this);

            previewView = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.textView);
            deleteView = itemView.findViewById(R.id.iv_del);

            deleteView.setOnClickListener(this);
        }

        public void bind(int pos, boolean isEdit) {
            // Reassigning the shared binding before adjustItemSize makes setItemSize resize this
            // row's image, not the image of whichever row was created last.
            position = pos;
            binding = rowBinding;
            adjustItemSize(pos);

            String name = dials.get(pos).getDialName();
            String url = dials.get(pos).getImagePath();

            nameView.setText(name);

            String type = dials.get(pos).getScreenType();
            // Only a screen type of exactly "1" gets a circular preview; any other value goes
            // through the plain loader.
            if (type.equals("1")) {
                ImageLoader.loadCircleImage(context, url, previewView);
            } else {
                ImageLoader.loadImage(context, url, previewView);
            }

            editable = isEdit;
            // editable keeps the flag from this bind so that onClick can tell which taps to act
            // on.
            deleteView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            // The delete icon reports the entry at the holder's current adapter position, together
            // with the view id, and only while editable and with a listener set.
            if (vid == R.id.iv_del) {
                if (clickListener != null && editable) {
                    DialData d = dials.get(getAbsoluteAdapterPosition());
                    clickListener.onItemClick(vid, d);
                }
            } else if (!editable) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
