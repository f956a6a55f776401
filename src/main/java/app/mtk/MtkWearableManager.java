/*
 * Process-wide singleton that connects app controllers and a connection callback to the wearable
 * service object returned by x_2.u(). init stores the context and must run first, since most
 * methods do nothing while context is null. registerAll hands each controller and the callback to
 * the service, unregisterAll takes them off again with G and J, and connectDevice calls
 * ensureStarted before passing the device on. Connection-state changes are logged, forwarded to
 * the SyncListener and, on STATE_CONNECT_LOST, followed by resetConnection.
 */
package app.mtk;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.mediatek.wearable.u_2;
import com.mediatek.wearable.w_2;
import com.mediatek.wearable.x_2;
import com.rd.rdmtk.R;
import app.proximity.DefaultAlerter;
import com.rd.rdmtk.utils.ipc.IpcManager;

import app.util2.Logger;
import app.util2.PermissionUtils;

import ble.gatt.BleServerRegistry;
import event.listener.DataListener;
import event.listener.SyncListener;
import mtk.battery.BatteryListener;
import mtk.data.DataController;
import mtk.device.DeviceController;
import mtk.excd.DeviceModeSwitch;
import mtk.excd.ExcdCommandController;
import mtk.excd.ExcdController;
import mtk.message.MessageCenter;
import mtk.sms.SmsController;
import app.sos.SosController;

public class MtkWearableManager {
  /**
   * volatile lets the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  public static volatile MtkWearableManager instance;

  public Context context;
  public SyncListener listener;
  /**
   * Registered with F in registerAll and removed with J in unregisterAll.
   */
  public final w_2 connectionCallback = new w_2() {
    @Override
    // com.mediatek.wearable.w_2
    public void b(BluetoothDevice device) {
      if (device == null) {
        Logger.i("oo- mtk连接 onDeviceChange -> null: ");
      }
    }

    @Override
    // com.mediatek.wearable.w_2
    public void a(int pre_state, int cur_state) {
      Logger.i("oo- mtk连接 状态改变-> :  旧: " + ConnectionStateNames.describeState(pre_state) + "    新: " + ConnectionStateNames.describeState(cur_state));
      // STATE_NONE and STATE_LISTEN are only logged; every other state goes to the listener first,
      // so the listener sees STATE_CONNECT_LOST before resetConnection runs.
      if (cur_state != x_2.STATE_NONE && cur_state != x_2.STATE_LISTEN) {
        if (listener != null) {
          listener.onProgress(pre_state, cur_state);
        }

        if (cur_state == x_2.STATE_CONNECT_LOST) {
          // 连接丢失时重置连接
          resetConnection();
        }
      }
    }

    @Override
    // com.mediatek.wearable.w_2
    public void d(int deviceMode) {
      Logger.i("oo- mtk连接 onModeSwitch -> : " + deviceMode);
    }

    @Override
    // com.mediatek.wearable.w_2
    public void c(BluetoothDevice device) {
    }
  };

  public final BatteryListener batteryCallback = new BatteryListener() {
    @Override
    public void onBatteryValueChanged(int value, boolean isDeviceCharging) {
      // Only logs the level; the charging flag is not used.
      Logger.i("onBatteryValueChanged() value = " + value);
    }
  };

  public static MtkWearableManager getInstance() {
    if (instance == null) {
      synchronized (MtkWearableManager.class) {
        if (instance == null) {
          instance = new MtkWearableManager();
        }
      }
    }
    return instance;
  }

  public void init(Context appContext) {
    context = appContext;
    // Any exception from these steps is printed and swallowed while context stays set, so later
    // methods still run even if a step failed.
    try {
      IpcManager.getInstance().init();
      DeviceModeSwitch.init(appContext);
      x_2.u().z(Boolean.TRUE, appContext, "we had", R.xml.wearable_config);
      ensureStarted();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void registerSmsHandler() {
    if (context == null) {
      return;
    }

    // Both SMS permissions are needed to pass the SMS controller to f. Lacking either, it goes
    // through detachSmsController.
    boolean hasPermission = PermissionUtils.hasPermission(context, Manifest.permission.READ_SMS)
        && PermissionUtils.hasPermission(context, Manifest.permission.SEND_SMS);
    if (hasPermission) {
      try {
        getWearableService().f(SmsController.getInstance(context));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      detachSmsController();
    }
  }

  public void unregisterAll() {
    if (context == null) {
      return;
    }
    // registerAll passes the same controllers to f in the same order. Keep both lists matched.
    getWearableService().G(MessageCenter.getInstance(context));
    getWearableService().G(u_2.q());
    getWearableService().G(DataController.getInstance(context));
    getWearableService().G(DeviceController.getInstance(context));
    getWearableService().G(ExcdCommandController.getInstance(context));
    getWearableService().G(ExcdController.getInstance(context));
    getWearableService().G(SosController.getInstance());
    // Called whether or not the SMS controller was attached; detachSmsController catches its own
    // exceptions.
    detachSmsController();
    getWearableService().J(connectionCallback);
    DeviceModeSwitch.unregisterBatteryListener();
    getWearableService().q();
  }

  public void registerAll() {
    if (context == null) {
      return;
    }
    getWearableService().f(MessageCenter.getInstance(context));
    getWearableService().f(u_2.q());
    getWearableService().f(DataController.getInstance(context));
    getWearableService().f(DeviceController.getInstance(context));
    getWearableService().f(ExcdCommandController.getInstance(context));
    getWearableService().f(ExcdController.getInstance(context));
    getWearableService().f(SosController.getInstance());
    // Unlike the f calls above, this step catches its own exceptions; an exception from any other
    // f call here propagates to the caller.
    registerSmsHandler();
    BleServerRegistry.getInstance().setAlerter(new DefaultAlerter(context));
    BleServerRegistry.getInstance().init(context);
    getWearableService().F(connectionCallback);
    DeviceModeSwitch.registerBatteryListener(batteryCallback);
  }

  public final void detachSmsController() {
    if (context == null) {
      return;
    }
    try {
      getWearableService().G(SmsController.getInstance(context));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setListener(SyncListener l) {
    // The listener is stored before the context check, so connection progress still reaches it
    // before init; ExcdController only gets it once a context exists.
    this.listener = l;
    if (context == null) {
      return;
    }
    ExcdController.getInstance(context).setListener(l);
  }

  public void setCallback(DataListener listener) {
    if (context == null) {
      return;
    }
    ExcdController.getInstance(context).setDataCallback(listener);
  }

  public void releaseService() {
    if (context == null) {
      return;
    }
    ExcdController.getInstance(context).release();
  }

  public void resetConnection() {
    if (context == null) {
      return;
    }
    getWearableService().r();
    getWearableService().H(null);
  }

  public BluetoothDevice getConnectedDevice() {
    if (context == null) {
      return null;
    }
    return getWearableService().w();
  }

  public String getConnectedAddress() {
    BluetoothDevice device = getConnectedDevice();
    // Yields an empty string, never null, when there is no context or no connected device.
    return device == null ? "" : device.getAddress();
  }

  public void connectDevice(BluetoothDevice device) {
    if (context == null) {
      return;
    }
    if (device == null) {
      return;
    }
    // Calling this first means a service still in STATE_NONE gets I() before H and m receive the
    // device.
    ensureStarted();
    getWearableService().H(device);
    getWearableService().m();
  }

  public final x_2 getWearableService() {
    return x_2.u();
  }

  public final void ensureStarted() {
    int state = getWearableService().y();
    // I() is called only from STATE_NONE; in any other state this does nothing, so both init and
    // connectDevice can call it.
    if (state == x_2.STATE_NONE) {
      getWearableService().I();
    }
  }
}
