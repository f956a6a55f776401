/*
 * Shows Bluetooth LE devices found during a scan, one row per address, ordered by signal strength
 * with the strongest first. setScanning empties the list and opens or closes the gate that
 * addDevice checks, so results arriving while not scanning are dropped. Each new device goes
 * through containsDevice and then insertSorted, which keeps the list and the address map filled in
 * step. A row is bound from the map through the address at its position, and a tap sends that
 * cached position to the listener.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.ble.BleBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.SearchDeviceItemBinding;
import listener.ItemClickListener2;

public class BleDeviceAdapter extends RecyclerView.Adapter<BleDeviceAdapter.BleViewHolder> {
    /**
     * Keyed by address and holding the same objects as deviceList; only deviceList sets row order
     * and the item count.
     */
    public HashMap<String, BleBase> devices = new HashMap<>();
    public List<BleBase> deviceList = new ArrayList<>();
    /**
     * setScanning sets this and also clears both collections, whether scanning starts or stops.
     */
    public boolean isScanning = false;
    public ItemClickListener2 listener;

    public void clear() {
        this.devices.clear();
        this.deviceList.clear();
        notifyDataSetChanged();
    }

    public void addDevice(BleBase data) {
        if (!isScanning) {
            return;
        }
        // An address already listed is ignored, so the RSSI it was first reported with fixes its
        // place.
        if (!containsDevice(data)) {
            insertSorted(data);
        }
    }

    public final boolean containsDevice(BleBase item) {
        for (BleBase device : deviceList) {
            // TextUtils.equals also treats two null addresses as equal.
            if (TextUtils.equals(device.getAddress(), item.getAddress())) {
                return true;
            }
        }
        return false;
    }

    public BleBase getDevice(int position) {
        if (position < deviceList.size()) {
            return devices.get(deviceList.get(position).getAddress());
        }
        // Past the end, an empty BleBase is returned instead of null, so bind can still call its
        // getters.
        return new BleBase();
    }

    @NonNull
    @Override
    public BleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchDeviceItemBinding binding = SearchDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new BleViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull BleDeviceAdapter.BleViewHolder holder, int position) {
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    // Keeps the list ordered by descending signal strength
    public final void insertSorted(BleBase newItem) {
        int size = deviceList.size();
        for (int i = 0; i < size; i++) {
            BleBase item = deviceList.get(i);
            // Strict comparison, so an equal RSSI lands after existing entries; for example, with
            // [-40, -60], a new -50 fails at index 0 and is inserted at index 1, giving [-40, -50,
            // -60].
            if (newItem.getRssi() > item.getRssi()) {
                deviceList.add(i, newItem);
                devices.put(newItem.getAddress(), newItem);
                // A middle insert shifts every later row, so all holders are rebound and their
                // cached positions are refreshed.
                notifyDataSetChanged();
                return;
            }
        }
        deviceList.add(newItem);
        devices.put(newItem.getAddress(), newItem);
        // Appending leaves earlier positions unchanged, so only the new last slot needs notifying.
        notifyItemInserted(deviceList.size() - 1);
    }

    public void setScanning(boolean isScanning) {
        this.isScanning = isScanning;
        clear();
    }

    public void setOnItemClickListener(ItemClickListener2 listener) {
        this.listener = listener;
    }

    public class BleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SearchDeviceItemBinding binding;
        public int position;

        public BleViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = SearchDeviceItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(int position) {
            // Cached for onClick and kept current by the full refresh in insertSorted.
            this.position = position;
            BleBase device = getDevice(position);
            binding.deviceName.setText(device.getName());
            binding.macAddress.setText(device.getAddress());
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }
}
