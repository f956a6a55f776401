/*
 * Lists the contacts of an AddressBookBean with name and phone number, and offers a selection mode
 * for deleting several contacts at once. Outside selection mode a tap goes to
 * ContactListener.onItemClick. Inside it, a tap toggles the contact in selectedContacts and
 * reports whether every contact is now selected. confirmDelete opens a confirmation SelectDialog
 * built in the constructor. Confirming removes the selected contacts from the address book, saves
 * it through AppPrefs and calls onDelete.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.AddressBookBean.Contact;
import com.rd.tengfei.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import app.data.AppPrefs;
import toast.ToastUtils;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {

    public AddressBookBean addressBook = new AddressBookBean();
    /**
     * Membership is tested with contains and remove, so it relies on Contact's equals.
     */
    public ArrayList<Contact> selectedContacts = new ArrayList<>();
    public boolean selectionMode = false;
    public ContactListener listener;
    public SelectDialog deleteDialog;

    public int getItemCount() {
        return addressBook.getContacts().size();
    }



    public class ContactHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public CheckBox checkBox;
        public TextView nameView, phoneView;

        public ContactHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            nameView = v.findViewById(R.id.tv_name);
            phoneView = v.findViewById(R.id.tv_phone_number);
            checkBox = v.findViewById(R.id.checkBox);
        }



        public void bind(final int position) {
            this.position = position;
            Contact contact = addressBook.getContacts().get(position);
            String name = contact.getName();
            // Names longer than 16 characters are cut to their first 16 plus "...", so a
            // 20-character name shows as 19 characters.
            if (name.length()>16){
                name = name.substring(0,16)+"...";
            }
            nameView.setText(name);
            phoneView.setText(contact.getPhoneNumber());
            checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            checkBox.setChecked(selectedContacts.contains(contact));
        }

        @Override
        public void onClick(View v) {
            if (selectionMode) {
                Contact  contact = addressBook.getContacts().get(position);
                if (selectedContacts.contains(contact)) {
                    selectedContacts.remove(contact);
                } else {
                    selectedContacts.add(contact);
                }
                if (listener != null) {
                    // Reports true only when the selection holds as many contacts as the list, for
                    // example 4 of 4.
                    listener.onSelectionChanged(selectedContacts!=null && selectedContacts.size() == getItemCount());
                }
                notifyDataSetChanged();
                return;
            }
            if (listener != null) {
                listener.onItemClick(position);
            }

        }
    }

    public void confirmDelete() {
        // With nothing selected, a toast is shown and the dialog stays closed.
        if (selectedContacts.size() > 0) {
            deleteDialog.show();
        } else {
            ToastUtils.showToast(R.string.please_check);
        }
    }

    public void toggleSelectAll() {
        // Selects every contact unless all are already selected, in which case it clears the
        // selection. With 2 of 5 selected, the first call selects all 5 and the next call clears
        // them.
        if (selectedContacts.size() != addressBook.getContacts().size()) {
            selectedContacts.clear();
            selectedContacts.addAll(addressBook.getContacts());
        } else {
            selectedContacts.clear();
        }
        notifyDataSetChanged();
    }

    public void setAddressBook(AddressBookBean addressBook) {
        this.addressBook = addressBook;
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving selection mode always starts from an empty selection.
     */
    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        selectedContacts.clear();
        notifyDataSetChanged();
    }

    public AddressBookBean getAddressBook() {
        return addressBook;
    }



    public interface ContactListener {
        void onDelete();

        void onItemClick(int pos);

        void onSelectionChanged(boolean bAll);
    }

    public ContactAdapter(ComponentActivity activity, AppPrefs prefs, ContactListener listener) {
        this.deleteDialog = new SelectDialog(activity);
        this.deleteDialog.setMessage(R.string.delete_data_sure);
        // The dialog's boolean result is passed to deleteSelected.
        this.deleteDialog.setListener(sel -> deleteSelected( prefs, sel));
        this.listener = listener;
    }


    private void deleteSelected( AppPrefs prefs, boolean sel) {
        // A false result from the dialog leaves the contacts and the selection unchanged.
        if (sel) {
                this.addressBook.getContacts().removeAll(this.selectedContacts);
                // The reduced address book is saved before the selection is cleared and onDelete
                // is called.
                prefs.saveAddressBook(this.addressBook);
                this.selectedContacts.clear();
                this.listener.onDelete();
        }
    }

    public void onBindViewHolder(ContactHolder holder, int position) {
        holder.bind(position);
    }

    public void onBindViewHolder(ContactHolder holder, int position, List<Object> payloads) {
        // When payloads are present, nothing is rebound for that row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_book, parent, false));
    }
}
