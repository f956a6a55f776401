/*
 * Shows a grid of card images built from NfcCardImage entries. Each entry is wrapped as a
 * CardImageItem that holds its preview and a selected flag, and the flag drives a check mark. A
 * row tap marks only that row. selectPreview marks the rows whose preview equals a given string
 * and remembers that string, and clearSelection unmarks every marked row. buildItems reapplies the
 * remembered preview, so a list passed to updateImages keeps the mark on the matching image. After
 * the rows are redrawn, a tap reports the row index to the PositionClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.other.NfcCardImage;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemColorBinding;
import app.image.ImageLoader;
import app.util2.ValueUtils;
import listener.PositionClickListener;

public class CardImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CardImageItem> items;

    public PositionClickListener listener;
    public Context context;
    public ItemColorBinding binding;
    /**
     * Holds the last preview passed to selectPreview. Row taps and clearSelection leave it
     * unchanged, so a later updateImages can mark that preview again.
     */
    public String selectedPreview = "";


    public CardImageAdapter(Context context, List<NfcCardImage> images, PositionClickListener listener) {
        this.context = context;
        items = buildItems(images);
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Notifies only the rows that were selected, so only those rows are rebound.
     */
    public void clearSelection() {
        if (items.isEmpty()){
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (CardImageItem.isChecked(items.get(i))) {
                items.get(i).setSelected(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * An item is marked only when selectedPreview is non-empty per ValueUtils and equals the
     * image's preview. Duplicate previews are all marked.
     */
    public final List<CardImageItem> buildItems(List<NfcCardImage> images) {
        List<CardImageItem> list = new ArrayList<>();
        if (images.isEmpty()) {
            return list;
        }
        for (int i = 0; i < images.size(); i++) {
            CardImageItem item = new CardImageItem();
            item.setSelected(false);
            if (!ValueUtils.isEmptyString(selectedPreview)) {
                if (images.get(i).getPreview().equals(selectedPreview)) {
                    item.setSelected(true);
                }
            }
            item.setPreview(images.get(i).getPreview());
            item.setImagePath(images.get(i).getImagePath());
            list.add(item);
        }
        return list;
    }

    /**
     * An empty preview is ignored and the current marks stay. Otherwise the preview is stored even
     * when the list is empty, so the next updateImages applies it, and each row is set to whether
     * its preview equals it.
     */
    public void selectPreview(String preview) {
        if (ValueUtils.isEmptyString(preview)) {
            return;
        }
        selectedPreview = preview;
        if (items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(items.get(i).getPreview().equals(preview));
        }
        notifyDataSetChanged();
    }

    public void updateImages(List<NfcCardImage> images) {
        items = buildItems(images);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardImageHolder) {
            ((CardImageHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemColorBinding itemBinding = ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CardImageHolder(itemBinding.getRoot());
    }

    public class CardImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image, selectedMark;
        public int position;

        public CardImageHolder(View v) {
            super(v);
            binding = ItemColorBinding.bind(v);
            binding.getRoot().setOnClickListener(this);
            selectedMark=v.findViewById(R.id.iv_selected);
            image=v.findViewById(R.id.bg);
        }



        /**
         * The position saved here is the one onClick selects. The preview string is handed to
         * ImageLoader to fill the image view.
         */
        public void bind(int position) {
            this.position = position;
            CardImageItem item = items.get(position);
            selectedMark.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(context,item.getPreview(),image);
        }

        @Override
        public void onClick(View v) {
            // Selects only the tapped row and redraws all rows before calling the listener. It
            // does not update selectedPreview.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(i == position);
            }
            notifyDataSetChanged();
            listener.onItemClick(position);
        }
    }

    public static class CardImageItem {

        public String preview = "";
        public boolean selected;

        public String getPreview() {
            return preview;
        }

        public static boolean isChecked(CardImageItem item) {
            return item.selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setImagePath(String imagePath) {

        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
