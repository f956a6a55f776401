/*
 * Form for editing one stored contact, or creating one, picked out by an index passed in the
 * launching Intent or restored from saved state. readArguments loads the book from AppPrefs and
 * fills the name and phone fields. It also wires a text watcher so the save button is enabled only
 * while both fields hold text. Pressing the button writes the values into the contact at that
 * index, saves the whole book and goes back, and a contact-picker result can prefill both fields.
 */
package com.rd.tengfei.ui.addressbook;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import android.content.Context;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.ActivityAddressBookEditBinding;
import app.data.AppPrefs;
import app.presenter2.FindDevicePresenter;
import toast.ToastUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import app.view.SportCallback;

public class AddressBookEditActivity extends BasePresenterActivity<FindDevicePresenter, ActivityAddressBookEditBinding> implements SportCallback {

    public AddressBookBean addressBook;
    public AppPrefs bookStore;
    /**
     * Position in addressBook.getContacts() being edited; after loadContact it is always a valid
     * index.
     */
    public int contactIndex;

    public AddressBookEditActivity() {
        // The result callback is registered in the constructor because registerForActivityResult
        // must be called before the activity is started.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPickResult);
    }

    @Override
    public ActivityAddressBookEditBinding createBinding() {
        return ActivityAddressBookEditBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public FindDevicePresenter createPresenter() {
        return new FindDevicePresenter(this);
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        loadContact(savedInstanceState);
        // The button state is computed after loadContact has filled the fields, and again on each edit.
        updateSaveButton();
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        };
        // One watcher is shared by both fields, since the button state depends on both.
        binding.contactName.getEditText().addTextChangedListener(watcher);
        binding.contactPhone.getEditText().addTextChangedListener(watcher);
    }

    public final void loadContact(Bundle savedInstanceState) {
        bookStore = getDataManager();
        addressBook = bookStore.getAddressBook();
        // Saved state takes priority over the Intent extra, so a recreated screen keeps editing
        // the same contact.
        if (savedInstanceState != null) {
            // the stored index is read and applied
            contactIndex = savedInstanceState.getInt("NUMBER_NAME", 0);
        } else {
            contactIndex = getIntent().getIntExtra("NUMBER_NAME", 0);
        }
        // An index at or past the end means a new contact: a blank entry is appended and the index
        // moved to it. For example, 3 stored contacts and index 5 give a new entry at index 3. The
        // blank entry reaches storage only when the button saves the book.
        if (addressBook.getContacts().size() <= contactIndex) {
            AddressBookBean.Contact contact = new AddressBookBean.Contact();
            addressBook.getContacts().add(contact);
            contactIndex = addressBook.getContacts().size() - 1;

        } else {
            binding.contactName.setContent(addressBook.getContacts().get(contactIndex).getName());
            binding.contactPhone.setContent(addressBook.getContacts().get(contactIndex).getPhoneNumber());
        }
    }

    @Override
    public void initViews() {
        binding.titleBar.setupTitleBar(this, R.string.device_contact_edit, true);
        binding.contactName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        binding.contactPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.button) {
            // The name is trimmed, so a name of only spaces is empty by the time it is checked;
            // the phone is kept as typed.
            String contactName = binding.contactName.getEditText().getText().toString().trim();
            String contactPhone = binding.contactPhone.getEditText().getText().toString();

            if (ValueUtils.isEmptyString(contactName) || ValueUtils.isEmptyString(contactPhone)) {
                ToastUtils.showError(R.string.input_cannot_empty);
                return;
            }
            addressBook.getContacts().get(contactIndex).setName(contactName);
            addressBook.getContacts().get(contactIndex).setPhoneNumber(contactPhone);
            // The whole book is saved, not just the edited contact.
            bookStore.saveAddressBook(addressBook);
            onBackPressed();
        }
    }

    public void updateSaveButton() {
        // Enabled and clickable are always switched together.
        if (ValueUtils.isEmptyText(binding.contactName.getEditText())
                || ValueUtils.isEmptyText(binding.contactPhone.getEditText())) {
            binding.button.setEnabled(false);
            binding.button.setClickable(false);
        } else {
            binding.button.setEnabled(true);
            binding.button.setClickable(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the index under the same NUMBER_NAME key that loadContact reads; the persistable
        // overload below does the same.
        outState.putInt("NUMBER_NAME", contactIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt("NUMBER_NAME", contactIndex);
        super.onSaveInstanceState(outState, outPersistentState);
    }


    private void onPickResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            fillFromContact(data.getData());
        }
    }

    public final void fillFromContact(Uri contactUri) {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(contactUri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is used. With an empty number the fields are left unchanged and
            // the cursor is closed before returning.
            cursor.moveToFirst();
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String phoneName = cursor.getString(nameIndex);
            String phoneNumber = cursor.getString(numberIndex);
            if (ValueUtils.isEmptyString(phoneName)) {
                phoneName = "";
            }
            if (ValueUtils.isEmptyString(phoneNumber)) {
                Logger.e("Error! phoneNumber == null 或 .");
                cursor.close();
                return;
            }
            phoneNumber = ValueUtils.formatNumber(phoneNumber);
            Logger.i("AddressBookEditActivity phoneName:" + phoneName + "  phoneNumber:" + phoneNumber);
            // Both fields are overwritten with the picked name and the formatted number.
            binding.contactName.setContent(phoneName);
            binding.contactPhone.setContent(phoneNumber);

            cursor.close();
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }
}
