/*
 * Lists the NFC cards stored in NfcCardDB, showing each card's name and background and reporting
 * clicks by position. reloadCards replaces the list from the database, recomputes whether adding
 * is allowed and refreshes every row. AddCardViewHolder reads the add flag and hides its button
 * once the card count reaches 8.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.view.SelectBgView;

import java.util.ArrayList;
import java.util.List;

import app.binding.NfcAddItemBinding;
import app.binding.NfcCardItemBinding;
import listener.ItemClickListener2;

public class NfcCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NfcCardBean> cards = new ArrayList<>();
    

    public ItemClickListener2 itemClickListener;
    public View.OnClickListener addClickListener;

    public boolean addEnabled = true;

    public List<NfcCardBean> getCards() {
        return cards;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void reloadCards() {
        cards = NfcCardDB.getAllNfcCardList();
        // Example: 7 stored cards leave adding enabled, while 8 or more disable it.
        this.addEnabled = cards.size() < 8;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so onCreateViewHolder builds a card row for each one.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).bind(position);
        } else if (holder instanceof AddCardViewHolder) {
            ((AddCardViewHolder) holder).updateVisibility();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            NfcAddItemBinding addCardBinding = NfcAddItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AddCardViewHolder(addCardBinding.getRoot());
        } else {
            NfcCardItemBinding cardItemBinding = NfcCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CardViewHolder(cardItemBinding.getRoot());
        }
    }

    public void setAddListener(View.OnClickListener listener) {
        this.addClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    // ==================== 内部类：普通卡片 ViewHolder ====================

    public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public SelectBgView cardView;
        public TextView nameView;
        /**
         * Position saved at bind time and reported on click.
         */
        public int position;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.selectBgView);
            nameView = itemView.findViewById(R.id.card_name);
        }

        public void bind(int position) {
            // An out-of-range position binds nothing and keeps the previous content and position.
            if (position < 0 || position >= cards.size()) {
                return;
            }
            this.position = position;
            cardView.setOnClickListener(this);
            NfcCardBean card = cards.get(position);
            nameView.setText(card.getCardName());

            // Type -1 draws a solid colour and type 0 draws the card image; other types set no
            // background here.
            if (card.getCardType() == -1){
                cardView.setBgColor(card.getCardColor());
            }else if (card.getCardType() == 0){
                cardView.setBgUrl(card.getCardImagePath());
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    // ==================== 内部类：添加卡片按钮 ViewHolder ====================

    public class AddCardViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout addButton;

        public AddCardViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.lr_add);
            // The listener is read only at creation, so it must be set before the add row is
            // built.
            if (addClickListener != null) {
                itemView.setOnClickListener(addClickListener);
            }
        }

        public void updateVisibility() {
            if (addButton != null) {
                addButton.setVisibility(addEnabled ? View.VISIBLE : View.GONE);
            }
        }
    }
}
