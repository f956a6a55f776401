/*
 * Nickname editor: the name arrives as an intent extra and is edited with a live length counter
 * capped at MAX_LENGTH. The title bar's save button reads the trimmed text and rejects a blank
 * one. Otherwise it sets the name on the DataManager's user, posts that user in a UserHolder event
 * and closes the screen. Nothing is stored or uploaded here.
 */
package com.rd.tengfei.ui.useraccount;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import app.binding.ActivityNickNameBinding;
import app.event.UserHolder;
import app.util2.ValueUtils;
import toast.ToastUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.ui.base.BaseActivity;

import java.util.Locale;

/**
 * Edits the nickname handed in as the "nick_name" extra. Save hands the user with the new name
 * back to the profile screen (UserHolder event); that screen uploads and stores it.
 */
public class NickNameActivity extends BaseActivity {

    public static final int MAX_LENGTH = 20;
    public ActivityNickNameBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNickNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarItem.setupTitleBar(this, R.string.lbl_mi_nick_name, true);
        binding.titleBarItem.setTextRight(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(v -> save());
        // The length filter caps typed and pasted text alike at 20 characters, so the counter
        // never goes past 20/20.
        binding.nickNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        binding.nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText calls, so the counter follows the
                // field.
                showCount();
            }
        });
        String nickName = getIntent().getStringExtra("nick_name");
        // A missing extra shows an empty field instead of failing on null.
        binding.nickNameEdit.setText(nickName == null ? "" : nickName);
        showCount();
        binding.clearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clearing goes through setText, so the watcher drops the counter to 0/20.
        if (view.getId() == R.id.rl_clear) {
            binding.nickNameEdit.setText("");
        }
    }

    public final void showCount() {
        // For the name "Tom" this shows "3/20". Locale.ENGLISH keeps the digits ASCII whatever the
        // phone's language.
        binding.countText.setText(String.format(Locale.ENGLISH, "%d/%d", binding.nickNameEdit.length(), MAX_LENGTH));
    }

    public final void save() {
        // Trimming means a name of spaces alone counts as empty and is rejected with the toast.
        String nickName = binding.nickNameEdit.getText().toString().trim();
        if (ValueUtils.isEmptyString(nickName)) {
            ToastUtils.showText(getResources().getString(R.string.please_enter_nickname));
            return;
        }
        // The user object is changed in place and posted, and this screen closes right after
        // posting.
        UserBean user = getDataManager().getUser();
        user.setNickName(nickName);
        EventUtils.post(new UserHolder(user));
        finish();
    }
}
