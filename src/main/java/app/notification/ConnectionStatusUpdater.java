/*
 * Turns numeric status keys from the Bluetooth service into a localized line of text and posts it
 * as the foreground notification through the ForegroundNotifier singleton. Keys 1 to 6 map to
 * fixed strings, keys 7 and 8 show the last sync time, and key 9 shows today's step count for the
 * bound device. The last sync time and lastIntState, which is used to skip repeated keys, are kept
 * between calls.
 */
package app.notification;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdlanguage.R;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.db.WatchStepDB;

import app.util2.DateUtils;

public class ConnectionStatusUpdater {
	public BluetoothLeService bluetoothLeService;

	public ConnectionStatusUpdater(BluetoothLeService service) {
		this.bluetoothLeService = service;
	}

	public int lastIntState = 0;
	/**
	 * Epoch milliseconds of the last key 7. Key 8 reuses it, so before any key 7 the time shown is
	 * built from 0.
	 */
	public long lastSyncDataSuccessTime = 0;

	public void updateStatusText(int key) {
			// Keys 7, 8 and 9 are never skipped. Any other key returns early when it equals
			// lastIntState, which this class writes only for key 9.
			if (key != 9 && key != 7 && key != 8 && lastIntState == key) {
				return;
			}
			// Unknown keys, and key 9 without a step record, post an empty message. setContent
			// ignores it, so the previous text stays.
			String msg = "";
			switch (key) {
				case 1:
					msg = bluetoothLeService.getString(R.string.hint_un_bind);
					break;
				case 2:
					msg = bluetoothLeService.getString(R.string.pls_switch_bt_on);
					break;
				case 3:
				case 4:
					msg = bluetoothLeService.getString(R.string.device_connecting);
					break;
				case 5:
					msg = bluetoothLeService.getString(R.string.sync_datas);
					break;
				case 6:
					msg = bluetoothLeService.getString(R.string.connected);
					break;
				case 7:// syn success
					lastSyncDataSuccessTime = System.currentTimeMillis();// 同步成功后保存下
					String format = DateUtils.formatHourMinuteSecond(lastSyncDataSuccessTime);
					msg = bluetoothLeService.getString(R.string.userdata_synchronize_success) + " " + DateUtils.formatTimeLocalized(bluetoothLeService, format);
					break;
				case 8:
					msg = bluetoothLeService.getString(R.string.userdata_synchronize_success) + " " + DateUtils.formatTimeLocalized(bluetoothLeService,DateUtils.formatHourMinuteSecond(lastSyncDataSuccessTime));
					break;
				case 9:
					// 显示当天的步数
					ChangesDeviceEvent deviceEvent = bluetoothLeService.currentDeviceEvent;
					// Without a current device event or a bound device, nothing is posted and
					// lastIntState is left unchanged.
					if (deviceEvent == null)
						return;
					BleBase boundDevice = deviceEvent.getBleBase();
					if (boundDevice == null)
						return;
					// Looks up the first step record for the device address and today's date
					// string.
					StepBean stepBean = WatchStepDB.getDayStepFirst(boundDevice.getAddress(),DateUtils.formatDate(System.currentTimeMillis()));
					if (stepBean != null) {
						msg = stepBean.getWatchStep() + bluetoothLeService.getString(R.string.step_title);
					}
					lastIntState = key;
			}
			ForegroundNotifier.getInstance(bluetoothLeService).showNotification(bluetoothLeService, msg);
		}
}
