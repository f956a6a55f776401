/*
 * Screen that lists the contacts stored for the watch and lets the user add them from the phone's
 * contact picker, delete them in a selection mode, and push the whole list to the connected
 * device. Stored contacts come from AppPrefs: refreshState loads them into ContactAdapter on
 * resume, and addContact and the adapter's delete callback write changes back. The add row
 * requests contacts permission through a reused CellListener. When onSelectionChanged reports a
 * selection it opens the picker, and the result flows through onPickResult and readContactFromUri
 * into addContact. Saving sends the stored book through the presenter, shows a progress dialog,
 * and ends when an OtherEvent reports the last contact's index, while a ChangesDeviceEvent without
 * authentication closes the screen.
 */
package com.rd.tengfei.ui.addressbook;

import android.content.Context;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.List;

import app.adapter.ContactAdapter;
import app.binding.ActivityAddressBookBinding;
import app.data.AppPrefs;
import app.model.PermissionType;
import app.presenter2.AddressBookPresenter;
import toast.ToastUtils;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import app.ui.decor.DrawableDividerItemDecoration;
import app.util2.DensityUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import app.view.SleepCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookActivity extends BasePresenterActivity<AddressBookPresenter, ActivityAddressBookBinding> implements SleepCallback, CellSelectionListener {

    public ContactAdapter adapter;
    public CellListener addContactPopup;
    /**
     * Latest device state; startSaving refreshes it and onEvent overwrites it on each
     * ChangesDeviceEvent.
     */
    public ChangesDeviceEvent lastDeviceEvent;

    public AppPrefs bookStore;

    /**
     * Index of the last contact the device reported during a save; reset to 0 before each send.
     */
    public int saveIndex = 0;

    /**
     * Number of contacts in the book being sent; a push event with index expectedCount - 1 ends
     * the save.
     */
    public int expectedCount = 0;


    @Override
    public ActivityAddressBookBinding createBinding() {
        return ActivityAddressBookBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public AddressBookPresenter createPresenter() {
        return new AddressBookPresenter(this);
    }

    @Override
    public void initViews() {
        // Registers with the event bus so both onEvent methods receive device and push events;
        // onDestroy unregisters.
        EventUtils.register(this);
        setupTitleBar();
        bookStore = getDataManager();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ContactAdapter(this, bookStore, new ContactAdapter.ContactListener() {
            @Override
            public void onSelectionChanged(boolean allSelected) {
                binding.checkBox.setChecked(allSelected);
            }

            @Override
            public void onDelete() {
                adapter.setSelectionMode(false);
                binding.linEditOn.setVisibility(View.GONE);
                binding.linEditOff.setVisibility(View.VISIBLE);
                binding.linAdd.setVisibility(adapter.getAddressBook().getContacts().size() < 20 ? View.VISIBLE : View.GONE);
                bookStore.saveAddressBook(adapter.getAddressBook());
                binding.titleBar.setTextRight(R.string.button_save);
                updateEmptyView();
            }

            @Override
            public void onItemClick(int position) {
            }
        });
        // The screen starts outside selection mode, with the edit controls hidden.
        adapter.setSelectionMode(false);
        binding.linEditOn.setVisibility(View.GONE);
        binding.linEditOff.setVisibility(View.VISIBLE);
        DrawableDividerItemDecoration itemDecoration = new DrawableDividerItemDecoration(this, LinearLayout.VERTICAL, R.drawable.divider_act_color, DensityUtils.dpToPx(this, 0.0F));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);

        binding.linEdit.setOnClickListener(this);
        binding.linAdd.setOnClickListener(this);
        binding.linSelectAll.setOnClickListener(this);
        binding.checkBox.setOnClickListener(this);
        binding.linDelete.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from storage each time the screen returns, so changes saved through the same
        // store elsewhere show up here.
        refreshState();
        updateEmptyView();
    }

    @Override
    public void initData2() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
        if (addContactPopup != null) {
            // Clears the popup's callback when the screen is destroyed.
            addContactPopup.clearCallback();
        }
    }

    @Override
    public void onSelectionChanged(PermissionType permissionType, boolean selected, int requestCode, int row) {
        // Only a selected state opens the picker; the permission type, request code and row are
        // not used here. The phone_v2 type limits the picker to phone-number entries, so the
        // returned URI points at a row carrying both a display name and a number.
        if (selected) {
            Intent intent = new Intent();
            Uri uri = Uri.parse("content://contacts");
            intent.setAction("android.intent.action.PICK");
            intent.setDataAndType(uri, "vnd.android.cursor.dir/phone_v2");
            pickLauncher.launch(intent);
        }
    }

    public final void setupTitleBar() {
        binding.titleBar.setupTitleBar(this, R.string.address_book, true);
        binding.titleBar.setTextRight(R.string.button_save);
        binding.titleBar.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        binding.titleBar.setOnTitleTextClickListener(this::onTitleRightClick);
    }

    private void onTitleRightClick(View v) {
        // The right title button acts as both Save and Cancel. Outside selection mode (edit bar
        // GONE) it sends the book to the device; inside it, it leaves selection mode and restores
        // the Save label.
        if (binding.linEditOn.getVisibility() == View.GONE) {
            startSaving();
        } else if (binding.linEditOn.getVisibility() == View.VISIBLE) {
            adapter.setSelectionMode(false);
            binding.linEditOn.setVisibility(View.GONE);
            binding.linEditOff.setVisibility(View.VISIBLE);
            binding.titleBar.setTextRight(R.string.button_save);
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPickResult);

    private void onPickResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        // Cancelled picks and results without an Intent are ignored.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            readContactFromUri(data.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            lastDeviceEvent = (ChangesDeviceEvent) event;
            // Losing authentication while this screen is open shows an error and closes the
            // screen.
            if (!lastDeviceEvent.getBleStatus().isAuthenticated()) {
                ToastUtils.showError(R.string.disconnected_msg);
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always drops selection mode, so the screen reopens in the normal
        // state.
        adapter.setSelectionMode(false);
        binding.linEditOn.setVisibility(View.GONE);
        binding.linEditOff.setVisibility(View.VISIBLE);
        binding.titleBar.setTextRight(R.string.button_save);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_edit) {
            // Entering selection mode unchecks select-all and turns the title button into Cancel.
            adapter.setSelectionMode(true);
            binding.checkBox.setChecked(false);
            binding.linEditOn.setVisibility(View.VISIBLE);
            binding.linEditOff.setVisibility(View.GONE);
            binding.titleBar.setTextRight(R.string.cancel);
        } else if (id == R.id.lin_add) {
            if (addContactPopup == null) {
                // The popup is created once and reused for later permission requests.
                addContactPopup = new CellListener(this);
            }
            getPermissionHelper().requestContactsPermissions(addContactPopup);
        } else if (id == R.id.checkBox) {
            // A tap on the checkbox toggles its own state, so only the adapter needs toggling
            // here; the surrounding row below has to flip the box by hand.
            adapter.toggleSelectAll();
        } else if (id == R.id.lin_select_all) {
            adapter.toggleSelectAll();
            binding.checkBox.setChecked(!binding.checkBox.isChecked());
        } else if (id == R.id.lin_delete) {
            adapter.confirmDelete();
        } else if (id == R.id.lin_cancel) {
            adapter.setSelectionMode(false);
            binding.linEditOn.setVisibility(View.GONE);
            binding.linEditOff.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshState() {
        AddressBookBean addressBook = bookStore.getAddressBook();
        adapter.setAddressBook(addressBook);
        // The add row hides once 20 contacts are stored; with 19 it is still shown.
        binding.linAdd.setVisibility(adapter.getAddressBook().getContacts().size() < 20 ? View.VISIBLE : View.GONE);
    }

    public final void updateEmptyView() {
        // Edit is offered only when there is at least one contact.
        binding.linEdit.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void startSaving() {
        // Sends what is in storage, not the adapter's in-memory list. The counters are reset
        // before sending, so events from this save are compared against its own size. When
        // sendAddressBook returns false no progress is shown; otherwise the progress dialog shows
        // for up to 10000 ms.
        lastDeviceEvent = getRdApplication().getChangesDeviceEvent();
        AddressBookBean book = bookStore.getAddressBook();
        saveIndex = 0;
        expectedCount = book.getContacts().size();
        if (presenter.sendAddressBook(book)) {
            showProgressWithDuration(R.string.progress_dialog_message, 10000L);
        } else {
            ToastUtils.showError(R.string.not_connected);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        if (event == null) {
            return;
        }
        if (event.getState() == OtherEvent.STATE_PUSH_ADDRESS_BOOK) {
            // For example, with 3 contacts the save finishes when index 2 arrives; with an empty
            // book the first push event finishes it.
            saveIndex = event.getIndex();
            // saving is done once the last contact's index is reported
            if (expectedCount == 0 || saveIndex == expectedCount - 1) {
                dismissLoading();
                ToastUtils.showSuccess(R.string.save_success);
            }
        }
    }

    /**
     * Appends to the stored book, shows it in the list, recomputes the 20-contact limit for the
     * add row and saves the book back.
     */
    public final void addContact(AddressBookBean.Contact newContact) {
        AddressBookBean book = bookStore.getAddressBook();
        List<AddressBookBean.Contact> contacts = book.getContacts();
        contacts.add(newContact);

        adapter.setAddressBook(book);
        binding.linAdd.setVisibility(adapter.getAddressBook().getContacts().size() < 20 ? View.VISIBLE : View.GONE);

        bookStore.saveAddressBook(adapter.getAddressBook());
    }

    /**
     * Reads only the first row of the picked URI. The finally block closes the cursor on every
     * path, including the early return for an empty number.
     */
    public final void readContactFromUri(Uri contactUri) {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(contactUri, null, null, null, null);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String phoneName = cursor.getString(nameIndex);
                String phoneNumber = cursor.getString(numberIndex);
                // A missing name becomes empty, but a missing number drops the pick with a log
                // entry and adds nothing.
                if (ValueUtils.isEmptyString(phoneName)) {
                    phoneName = "";
                }
                if (ValueUtils.isEmptyString(phoneNumber)) {
                    Logger.e("Error! phoneNumber == null 或 .");
                    return;
                }
                // A number that began with '+' gets '+' placed in front of the formatted result.
                if (phoneNumber.startsWith("+")) {
                    phoneNumber = "+" + ValueUtils.formatNumber(phoneNumber);
                } else {
                    phoneNumber = ValueUtils.formatNumber(phoneNumber);
                }
                Logger.i("AddressBookActivity phoneName:" + phoneName + "  phoneNumber:" + phoneNumber);

                AddressBookBean.Contact newContact = new AddressBookBean.Contact();
                newContact.setName(phoneName);
                newContact.setPhoneNumber(phoneNumber);
                addContact(newContact);
            } finally {
                cursor.close();
            }
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
