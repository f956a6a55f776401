/*
 * Lists the stored NFC cards through NfcCardAdapter and reloads them each time the screen resumes.
 * Tapping a card opens NfcDetailActivity with the card's database id under "_id". Both the header
 * add item and the adapter's add entry open the type chooser and finish this screen.
 */
package com.rd.tengfei.ui.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.tengfei.ui.base.BaseActivity;

import app.adapter.NfcCardAdapter;
import app.binding.ActivityNfcStartBinding;

import java.util.List;

public class NfcCardListActivity extends BaseActivity {

    public ActivityNfcStartBinding binding;
    public NfcCardAdapter cardAdapter;

    private void onTopButtonClicked(View v) {
        startActivityAndFinish(NfcChooseTypeActivity.class, false);
    }

    private void openCardDetail(int pos) {
        List<NfcCardBean> cards = this.cardAdapter.getCards();
        // Positions outside the current card list are ignored, e.g. a click that arrives just
        // after a reload shortened the list.
        if (pos >= 0 && pos < cards.size()) {
            startActivityWithIntExtra("_id", cards.get(pos).getId(), NfcDetailActivity.class);
        }
    }

    private void onAddCardClicked(View v) {
        startActivityAndFinish(NfcChooseTypeActivity.class, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNfcStartBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initToolbar();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so renames, colour changes and deletions made on the detail
        // screen show up when returning.
        cardAdapter.reloadCards();
    }

    public final void initRecyclerView() {
        cardAdapter = new NfcCardAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(cardAdapter);
        binding.recyclerView.setItemAnimator(null);

        binding.itemAdd.getRoot()
                .setOnClickListener(this::onTopButtonClicked);

        cardAdapter.setOnItemClickListener(this::openCardDetail);
        cardAdapter.setAddListener(this::onAddCardClicked);
    }

    public final void initToolbar() {
        binding.titleBarItem.setupTitleBar(this, R.string.nfc_cards, true);
    }
}
