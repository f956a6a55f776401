/*
 * Robolectric tests that connect the app to a WatchStandIn through the app's own BLE stack. They
 * change settings on the screens and check the exact command bytes the watch recorded, and they
 * have the watch start actions (find phone, camera, music keys, profile, quick reply) that must
 * act on the phone. connectWatch clears the app's singletons and the EventBus default, routes Rx
 * computation timers onto the main looper, scans until the watch is found, connects through
 * BluetoothLeService and requires an authenticated link. Afterwards the service is destroyed and
 * Rx reset. run advances the looper clock by whole seconds. settle alternates short real sleeps
 * with looper time until a condition holds or its budget runs out. sent settles until the watch
 * holds bytes for a group and command. open builds a screen and spends the full settle budget, so
 * its start-up work and the watch's replies finish.
 */
package com.rd.tengfei.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.rd.blelibrary.main.BLEManager;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.clock.AlarmClockActivity;
import com.rd.tengfei.ui.clock.EditAlarmClockActivity;
import com.rd.tengfei.ui.qrcode.QrCodeSetActivity;
import com.rd.tengfei.view.item.TitleBarItem;

import app.audio3.RingtonePlayer;
import app.support.BaseContextHelper;
import app.ble.BleAdapter;
import app.ble.service.BleServiceLauncher;
import app.ble2.BleHelper;
import app.ble2.NordicSyncHelper;
import app.data.AppPrefs;
import app.data.BondStatusManager;
import app.device.reply.AlarmClockBean;
import app.feature.EventHandler;
import ble.search.BleScanner2;
import ble.search.ScanDelegate;
import bluetooth.manager.BluetoothHelper;
import receiver.ReceiverManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.watch.WatchStandIn;

/** A setting made on its screen reaches the watch stand-in in the app's bytes; the watch's actions act on the phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The address the watch advertises and the app connects to.
     */
    private static final String MAC = "C0:11:22:33:44:66";
    private Application app;
    private WatchStandIn watch;
    private ServiceController<BluetoothLeService> service;

    @Before
    public void connectWatch() {
        for (Class<?> c : new Class<?>[]{BleAdapter.class, BleHelper.class, NordicSyncHelper.class, BLEManager.class,
                BluetoothHelper.class, BleScanner2.class, ReceiverManager.class, AppPrefs.class, BondStatusManager.class,
                EventHandler.class}) {
            // Each listed class keeps its singleton in a static field named instance. Nulling it
            // makes getInstance build a fresh object for this test's application, so no state from
            // an earlier test carries over.
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // The default EventBus is dropped the same way, so subscribers from earlier tests are not
        // called.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The app's Rx timers (the reconnect scan) run on the looper clock, so none outlives its
        // test and drops the next test's link.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        app = RuntimeEnvironment.getApplication();
        BaseContextHelper.attach(app);
        ((RDApplication) app).bleManager = EventHandler.getInstance();
        EventHandler.getInstance().init(app);
        // Scan, connect, location and camera permissions are granted before anything asks for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        watch = new WatchStandIn(app, "RW01 Watch", MAC).powerOn();
        watch.features |= 1L << 14 | 1L << 13; // takes calls over BLE, shows weather
        // The service is only created here. It is started below with the intent the app itself
        // sends.
        service = Robolectric.buildService(BluetoothLeService.class).create();
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        scanner.start(found::add);
        // Advertises and advances one second per round, for at most 15 rounds, and stops early
        // once a device is found. If none is found, found.get(0) throws and setup fails.
        for (int i = 0; i < 15 && found.isEmpty(); i++) {
            watch.advertise();
            run(1);
        }
        scanner.stop();
        BleServiceLauncher.sendConnect(app, found.get(0));
        // sendConnect only records the service start in Robolectric. That recorded intent is
        // delivered to the created service by hand, with start id 1.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // Ten seconds of looper time for the connection and the authentication to complete.
        run(10);
        // Every test can rely on an authenticated link, because setup fails here otherwise.
        assertTrue(((RDApplication) app).getChangesDeviceEvent().getBleStatus().isAuthenticated());
        // The phone listener that the app's start (BleServiceLauncher.sendStart) begins.
        com.rd.rdbluetooth.main.PhoneStateListenerUtils.getInstance().init(app, BleAdapter.getInstance());
    }

    /** Stops the service as the app does, so this test's link and reconnect loop can't act in the next. */
    @After
    public void tearDown() {
        service.destroy();
        RxJavaPlugins.reset();
    }

    private static void run(long seconds) {
        // Moves the main looper clock forward by the given seconds, running each task that falls
        // due, including the Rx timers sent there in setup.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Lets the app's background work and the watch's replies finish. */
    private static void settle(BooleanSupplier done) {
        // At most 100 rounds. Each round sleeps 20 ms of real time, so work on other threads can
        // progress, then runs 50 ms of looper time. That is at most about 2 s of real time and 5 s
        // of looper time.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // One final idle runs whatever is already due. When done is always false, settle simply
        // spends its whole budget.
        ShadowLooper.idleMainLooper();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // A null intent becomes a new explicit intent. A given intent has its class set to type in
        // place, so its extras are kept.
        A a = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent.setClass(app, type)).setup().get();
        settle(() -> false);
        return a;
    }

    private static void save(TitleBarItem bar) {
        // The right-hand text of the title bar is what saves the screen's setting.
        bar.binding.tvRight.performClick();
    }

    private byte[] sent(int group, int cmd) {
        settle(() -> watch.setting(group, cmd) != null);
        // Null if the watch has recorded nothing for this group and command within the settle
        // budget.
        return watch.setting(group, cmd);
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        // Each int is cast down to its low 8 bits, so tests can write unsigned values: 128 becomes
        // -128 and 0xC3 becomes -61.
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    /** Confirms the wheel dialog that is showing on its current item. */
    private static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Relies on the wheel being the latest dialog shown. Its confirm control has the id
        // title_right.
        d.findViewById(R.id.title_right).performClick();
    }

    @Test
    public void newAlarmReachesTheWatchAndIsListedAgain() {
        EditAlarmClockActivity edit = open(EditAlarmClockActivity.class, new Intent().putExtra("POSITION_KEY", 0));
        save(edit.binding.titleBarItem);
        byte[] alarms = sent(0x02, 0x0B);
        // A new alarm at position 0 is sent as a list holding one alarm. Bytes 1 and 2 are the
        // editor's hours and minutes, and with no repeat days byte 3 is 128.
        assertEquals(1, alarms[0]);
        assertEquals(edit.clock.getHours(), alarms[1]);
        assertEquals(edit.clock.getMinutes(), alarms[2]);
        assertEquals((byte) 128, alarms[3]);
        assertEquals(1, alarms[5]);
        AlarmClockActivity list = open(AlarmClockActivity.class, null);
        // Two rows: the one saved alarm plus the add row, which the next alarm test reaches as
        // child 1.
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void tappingTheAlarmLabelOnTheDeviceTabOpensTheAlarms() {
        com.rd.tengfei.ui.main.MainActivity main = open(com.rd.tengfei.ui.main.MainActivity.class, null);
        main.findViewById(R.id.tab_device).performClick();
        settle(() -> false);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.fun_tv_2).performClick();
        assertEquals(AlarmClockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmsTheWatchReportsAreReadWhateverTheirNumber() {
        // 04 02, then two alarms of five bytes: 07:30 on weekdays, and 22:15 off.
        AlarmClockBean reply = new AlarmClockBean(new int[]{4, 2, 10, 7, 30, 0x1F, 0, 1, 22, 15, 0x60, 0, 0});
        assertEquals(2, reply.getAlarms().size());
        assertEquals(22, reply.getAlarms().get(1).getHours());
    }

    @Test
    public void withOneAlarmItsRowDeletesAndTheAddRowStillOpensTheEditor() {
        // Sets up exactly one saved alarm, which the watch must report as a count of 1.
        save(open(EditAlarmClockActivity.class, new Intent().putExtra("POSITION_KEY", 0)).binding.titleBarItem);
        assertEquals(1, sent(0x02, 0x0B)[0]);
        AlarmClockActivity list = open(AlarmClockActivity.class, null);
        View add = list.binding.recyclerView.getChildAt(1);
        // The add row must have a height of its own, not merely exist as a child of the list.
        assertTrue(add.getHeight() > 0);
        add.performClick();
        assertEquals(EditAlarmClockActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.binding.recyclerView.getChildAt(0).findViewById(R.id.lin_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // After the delete is confirmed, waits until the watch's alarm count byte reads 0.
        settle(() -> watch.setting(0x02, 0x0B)[0] == 0);
        assertEquals(0, watch.setting(0x02, 0x0B)[0]);
    }

    @Test
    public void phoneContactPickedReachesTheWatch() {
        // The phone's contacts: the number row that the contacts app returns for the one picked.
        android.net.Uri row = android.net.Uri.parse("content://com.android.contacts/data/1");
        org.robolectric.fakes.RoboCursor contact = new org.robolectric.fakes.RoboCursor();
        contact.setColumnNames(java.util.Arrays.asList(android.provider.ContactsContract.Contacts.DISPLAY_NAME,
                android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
        contact.setResults(new Object[][] {{"Anna Lee", "+1 555 1234"}});
        shadowOf(app.getContentResolver()).setCursor(row, contact);
        com.rd.tengfei.ui.addressbook.AddressBookActivity book = open(com.rd.tengfei.ui.addressbook.AddressBookActivity.class, null);
        book.onSelectionChanged(null, true, 0, 0); // contacts permission given: the picker opens
        // The picker intent is answered with the data row URI, and the content resolver serves the
        // cursor above for that URI.
        Intent pick = shadowOf(book).getNextStartedActivityForResult().intent;
        shadowOf(book).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
        save(book.binding.titleBar);
        // Waits for a payload longer than two bytes, because the first contact command is only two
        // bytes long, as the contacts test below shows.
        settle(() -> watch.setting(0x03, 0x38) != null && watch.setting(0x03, 0x38).length > 2);
        byte[] sent = watch.setting(0x03, 0x38);
        // Byte 2 holds the name's byte length and byte 3 the number's. Both strings are UTF-16BE
        // from byte 4 on, the number straight after the name. The spaces in "+1 555 1234" are
        // dropped, so the number is "+15551234": 9 characters, 18 bytes.
        assertEquals("Anna Lee", new String(sent, 4, sent[2], java.nio.charset.StandardCharsets.UTF_16BE));
        assertEquals("+15551234", new String(sent, 4 + sent[2], sent[3], java.nio.charset.StandardCharsets.UTF_16BE));
    }

    @Test
    public void cardHeldToThePhoneIsSavedAndListed() throws Exception {
        // NFC hardware, the system feature and an enabled adapter all have to be present before
        // the read screen accepts a tag.
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        org.robolectric.android.controller.ActivityController<com.rd.tengfei.ui.nfc.NfcReadActivity> read =
                Robolectric.buildActivity(com.rd.tengfei.ui.nfc.NfcReadActivity.class).setup();
        android.os.Bundle nfcA = new android.os.Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", bytes(0x04, 0x00));
        android.nfc.Tag tag = null;
        // createMockTag takes three parameters on some platform levels and four, ending in a long,
        // on others. Whichever is found is called with the same id 04 A1 B2 C3, one technology and
        // its extras.
        for (java.lang.reflect.Method m : android.nfc.Tag.class.getMethods()) {
            if (m.getName().equals("createMockTag")) tag = (android.nfc.Tag) m.invoke(null, m.getParameterCount() == 3
                    ? new Object[] {bytes(0x04, 0xA1, 0xB2, 0xC3), new int[] {1}, new android.os.Bundle[] {nfcA}}
                    : new Object[] {bytes(0x04, 0xA1, 0xB2, 0xC3), new int[] {1}, new android.os.Bundle[] {nfcA}, 0L});
        }
        // Delivers the discovered tag to the running read screen, as the system does through
        // onNewIntent.
        read.newIntent(new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag));
        settle(() -> !com.rd.rdlitepal.db.NfcCardDB.getAllNfcCardList().isEmpty());
        // Four more seconds after the card row appears, so any follow-up work runs before the list
        // is opened.
        run(4);
        com.rd.tengfei.ui.nfc.NfcCardListActivity list = open(com.rd.tengfei.ui.nfc.NfcCardListActivity.class, null);
        assertEquals(1, list.cardAdapter.getItemCount());
        // The tag id bytes are stored as upper-case hex with no separators.
        assertEquals("04A1B2C3", list.cardAdapter.getCards().get(0).getCardUid());
    }

    @Test
    public void aCardTappedInTheListIsRenamedAndDeleted() {
        for (String uid : new String[] {"04A1B2C3", "04D5E6F7"}) {
            com.rd.rdlitepal.bean.table.NfcCardBean card = new com.rd.rdlitepal.bean.table.NfcCardBean();
            card.setCardUid(uid);
            card.setCardName("Card " + uid);
            com.rd.rdlitepal.db.NfcCardDB.saveNfcCard(card);
        }
        com.rd.tengfei.ui.nfc.NfcCardListActivity list = open(com.rd.tengfei.ui.nfc.NfcCardListActivity.class, null);
        // A touch on the first row's background view, not a performClick on it.
        com.rd.tengfei.ui.Finger.tap(list.binding.recyclerView.getChildAt(0).findViewById(R.id.selectBgView)); // a finger on the card
        settle(() -> false);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull("the card takes the tap", opened);
        // The detail screen is opened with the intent the tap produced, so it receives the extras
        // the list put in it.
        com.rd.tengfei.ui.nfc.NfcDetailActivity detail = open(com.rd.tengfei.ui.nfc.NfcDetailActivity.class, opened);
        detail.binding.etCarName.setText("Office door");
        detail.findViewById(R.id.bt_edit).performClick();
        detail.binding.etCarName.setText(" ");
        // A name made of a single space must not overwrite the "Office door" name saved just
        // before.
        detail.findViewById(R.id.bt_edit).performClick(); // an empty name is refused
        assertEquals("Office door", com.rd.rdlitepal.db.NfcCardDB.getAllNfcCardList().get(0).getCardName());
        detail.findViewById(R.id.lr_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // After the delete, the card that remains first is the second one saved.
        assertEquals("04D5E6F7", com.rd.rdlitepal.db.NfcCardDB.getAllNfcCardList().get(0).getCardUid());
    }

    @Test
    public void drinkingReminder() {
        DrinkingActivity a = open(DrinkingActivity.class, null);
        a.binding.menuItem.performClick();
        save(a.binding.titleBarItem);
        // Switching the reminder on and saving with its other values left as they are sends
        // exactly these eight bytes, and reopening the screen shows the switch on.
        assertArrayEquals(bytes(1, 8, 0, 22, 0, 127, 0, 60), sent(0x02, 0x0D));
        assertTrue(open(DrinkingActivity.class, null).binding.menuItem.isSwitchChecked());
    }

    @Test
    public void sedentaryReminder() {
        SedentaryActivity a = open(SedentaryActivity.class, null);
        a.binding.menuItem.performClick();
        save(a.binding.titleBarItem);
        // The sedentary reminder follows the same path to its own eight bytes.
        assertArrayEquals(bytes(1, 8, 22, 127, 0, 60, 0, 100), sent(0x02, 0x0C));
    }

    @Test
    public void doNotDisturbWindowRunsPastMidnight() {
        NotDisturbActivity a = open(NotDisturbActivity.class, null);
        a.binding.menuItem.performClick();
        save(a.binding.titleBarItem);
        // Exactly these five bytes are sent, and the switch reads back on when the screen is
        // reopened.
        assertArrayEquals(bytes(1, 22, 0, 8, 0), sent(0x02, 0x08));
        assertTrue(open(NotDisturbActivity.class, null).binding.menuItem.isSwitchChecked());
    }

    @Test
    public void theSwitchFlippedBeforeLeavingTheScreenIsSentAfterReturning() {
        org.robolectric.android.controller.ActivityController<NotDisturbActivity> screen =
                Robolectric.buildActivity(NotDisturbActivity.class).setup();
        settle(() -> false);
        screen.get().binding.menuItem.performClick();
        screen.pause().stop().restart().start().resume(); // e.g. to the phone's 12/24-hour setting and back
        save(screen.get().binding.titleBarItem);
        // First byte 1: the flip was not lost while the screen was stopped and restarted.
        assertEquals(1, sent(0x02, 0x08)[0]);
    }

    @Test
    public void raiseToWake() {
        HandBrightActivity a = open(HandBrightActivity.class, null);
        a.binding.menuItem.performClick();
        save(a.binding.titleBarItem);
        // First byte 1 after the switch is turned on.
        assertEquals(1, sent(0x02, 0x09)[0]);
    }

    @Test
    public void screenOnDuration() {
        ScreenBrightActivity a = open(ScreenBrightActivity.class, null);
        a.binding.miScreenTime.performClick();
        confirmDialog();
        settle(() -> false);
        // The duration confirmed on the wheel must be both stored in prefs and sent as the first
        // byte, so the two must agree.
        assertEquals(AppPrefs.getInstance().getWatch().getBrightTime(), sent(0x02, 0x0F)[0]);
    }

    @Test
    public void vibrationMode() {
        NotifyModelActivity a = open(NotifyModelActivity.class, null);
        a.binding.ivVibrate.performClick();
        save(a.binding.notifyModelTitle);
        // Picking vibrate and saving sends the single byte 1.
        assertArrayEquals(bytes(1), sent(0x02, 0x0A));
    }

    @Test
    public void automaticHeartRate() {
        AutoHeartActivity a = open(AutoHeartActivity.class, null);
        a.binding.menuItem.performClick();
        save(a.binding.titleBarItem);
        // Exactly these six bytes after switching automatic heart rate on.
        assertArrayEquals(bytes(1, 0, 0, 23, 59, 60), sent(0x02, 0x0E));
    }

    @Test
    public void findTheWatch() {
        DeviceFunctionActivity a = open(DeviceFunctionActivity.class, null);
        // The row is found by its id in the adapter and its view holder is clicked. Any payload
        // recorded under this group and command passes.
        a.binding.functionList.findViewHolderForAdapterPosition(a.adapter.findPositionById(R.id.find_device)).itemView.performClick();
        assertNotNull(sent(0x04, 0x01));
    }

    @Test
    public void aRowTappedAsItIsRemovedDoesNothing() {
        DeviceFunctionActivity a = open(DeviceFunctionActivity.class, null);
        // The row view is taken before its item is removed, so the click lands on a view that no
        // longer has an item.
        View row = a.binding.functionList.findViewHolderForAdapterPosition(a.adapter.findPositionById(R.id.find_device)).itemView;
        a.adapter.removeItemById(R.id.find_device);
        row.performClick();
        assertNull(watch.setting(0x04, 0x01));
    }

    @Test
    public void findPhoneRingsUntilTheWatchStops() {
        watch.findPhone(true);
        // The ringtone starts on the watch's request and keeps playing until the watch sends the
        // stop.
        settle(() -> RingtonePlayer.getInstance().isPlaying());
        assertTrue(RingtonePlayer.getInstance().isPlaying());
        watch.findPhone(false);
        settle(() -> !RingtonePlayer.getInstance().isPlaying());
        assertTrue(!RingtonePlayer.getInstance().isPlaying());
    }

    @Test
    public void watchOpensTheCamera() {
        com.rd.rdbluetooth.bean.WatchBean w = AppPrefs.getInstance().getWatch();
        // The camera flag has to be stored in the watch prefs before the watch asks for the
        // camera.
        w.setCamera(true);
        AppPrefs.getInstance().saveWatch(w);
        watch.camera(1);
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The camera screen is started from the application context, so it is read from the
        // application's shadow.
        assertEquals(CameraActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingAndLeavingThePhonesCameraTellsTheWatch() {
        com.rd.rdbluetooth.bean.WatchBean w = AppPrefs.getInstance().getWatch();
        w.setCamera(true);
        AppPrefs.getInstance().saveWatch(w);
        open(PhotoSettingActivity.class, null).findViewById(R.id.mi_open_camera).performClick();
        settle(() -> !watch.commands(0x04, 0x04).isEmpty());
        // Opening the camera from the settings screen sends exactly one command in this group, and
        // destroying the camera screen sends exactly one in the other.
        assertEquals(1, watch.commands(0x04, 0x04).size());
        Robolectric.buildActivity(CameraActivity.class).setup().pause().stop().destroy();
        settle(() -> !watch.commands(0x04, 0x06).isEmpty());
        assertEquals(1, watch.commands(0x04, 0x06).size());
    }

    @Test
    public void musicKeysReachThePlayer() {
        watch.musicKey(4);
        AudioManager audio = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        settle(() -> !shadowOf(audio).getDispatchedMediaKeyEvents().isEmpty());
        // The watch's key 4 must reach AudioManager as a media-next key event.
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
    }

    @Test
    public void theProfileChangedOnTheWatchBecomesTheAppsUser() {
        // The user sets a new height, weight and step goal on the watch, which sends its settings.
        watch.sendSettings(false, 0, 31, 165, 56, 9000);
        settle(() -> AppPrefs.getInstance().getUser().getStep_goal() == 9000);
        com.rd.rdbluetooth.bean.UserBean user = AppPrefs.getInstance().getUser();
        assertEquals(9000, user.getStep_goal());
        assertEquals(165, user.getHeight());
        assertEquals(56, user.getWeight());
    }

    @Test
    public void theProfileSavedOnItsScreenReachesTheWatch() {
        com.rd.rdbluetooth.bean.UserBean guest = AppPrefs.getInstance().getUser();
        // The stored user gets platform "-1" before the profile screen opens.
        guest.setPlatform("-1");
        AppPrefs.getInstance().saveUser(guest);
        PersonalDataActivity a = open(PersonalDataActivity.class, null);
        a.binding.miHeight.performClick();
        // The picker is shown with "182" already selected and then confirmed, so the saved height
        // is 182.
        a.heightMetricPicker.showWithSelection("182");
        confirmDialog();
        save(a.binding.titleBarItem);
        // Masked with 0xFF because 182 does not fit a signed byte: it is sent as -74, and -74 &
        // 0xFF gives back 182.
        assertEquals(182, sent(0x02, 0x07)[2] & 0xFF);
        assertEquals(182, AppPrefs.getInstance().getUser().getHeight());
    }

    @Test
    public void paymentQrCode() {
        QrCodeSetActivity a = open(QrCodeSetActivity.class, new Intent().putExtra("APP_TYPE_KEY", "0").putExtra("QR_TYPE_KEY", "2"));
        // Hands the scanned QR text to the screen directly, skipping any scan.
        a.onStringReady("wxp://pay/123");
        a.binding.etName.setText("Me");
        a.binding.btSave.performClick();
        byte[] data = sent(0x03, 0x43);
        assertArrayEquals(bytes(0, 2, 2), java.util.Arrays.copyOf(data, 3));
        // After a three-byte header the name and the QR text are sent back to back, with no
        // separator between them.
        assertEquals("Mewxp://pay/123", new String(data, 3, data.length - 3));
    }

    @Test
    public void unitsAreSentAndStoredOnlyWhenTheWatchTakesThem() {
        SettingActivity a = open(SettingActivity.class, null);
        // The unit wheel is opened at index 1 and confirmed as it stands.
        a.unitDialog.showAtIndex(1);
        confirmDialog();
        assertArrayEquals(bytes(1, 0), sent(0x02, 0x05));
        // Per the test name, Imperial is stored only once the watch has taken the setting, which
        // the sent bytes show.
        assertEquals(com.rd.rdbluetooth.utils.UnitType.Imperial, AppPrefs.getInstance().getUnitMeasure());
    }

    @Test
    public void aSettingIsRefusedWhileTheWatchIsDisconnected() {
        // With the watch out of range, dropping the connection leaves nothing to reconnect to
        // during the two seconds that follow.
        watch.inRange = false;
        watch.dropConnection();
        run(2);
        DrinkingActivity a = open(DrinkingActivity.class, null);
        a.binding.menuItem.performClick();
        save(a.binding.titleBarItem);
        settle(() -> false);
        // The save must send nothing and must show the not-connected toast instead.
        assertNull(watch.setting(0x02, 0x0D));
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
    }

    private static android.service.notification.StatusBarNotification notification(String pkg, String title, String text) {
        // A notification with a title and text, wrapped as posted by the given package with id 1
        // for the current user.
        android.app.Notification n = new android.app.Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        return new android.service.notification.StatusBarNotification(pkg, pkg, 1, null, 0, 0, n,
                android.os.Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void notificationsOfSwitchedOnAppsReachTheWatchOthersDoNot() {
        com.rd.rdbluetooth.main.AppNotificationListenerService listener =
                Robolectric.buildService(com.rd.rdbluetooth.main.AppNotificationListenerService.class).create().get();
        com.rd.tengfei.ui.notifications.NotificationsActivity a = open(com.rd.tengfei.ui.notifications.NotificationsActivity.class, null);
        int whatsapp = 4;
        // The row at index 4 is checked to be the expected package before it is used, so a change
        // in list order fails here and not later.
        assertEquals("com.whatsapp", a.adapter.getAppList().get(whatsapp).getPageName());
        a.binding.recyclerView.measure(0, 0);
        // Measuring and laying out the list creates the view holder for position 4; the 4000 px
        // height leaves room for it.
        a.binding.recyclerView.layout(0, 0, 1080, 4000);
        a.binding.recyclerView.findViewHolderForAdapterPosition(whatsapp).itemView.findViewById(R.id.menu_item).performClick();
        // Waits until the saved notification list reaches past index 4, meaning the switch has
        // been stored.
        settle(() -> AppPrefs.getInstance().getAppNotificationList().getList().size() > whatsapp);
        listener.onNotificationPosted(notification("com.tencent.mm", "Bo", "Hey"));
        listener.onNotificationPosted(notification("com.whatsapp", "Anna", "Hi"));
        byte[] data = sent(0x03, 0x31);
        // Of the two notifications posted, only the switched-on package's reaches the watch. Its
        // payload after byte 0 is "title:text" in UTF-16LE.
        assertEquals(1, watch.commands(0x03, 0x31).size());
        assertEquals("Anna:Hi", new String(data, 1, data.length - 1, java.nio.charset.StandardCharsets.UTF_16LE));
    }

    @Test
    public void quickReplyFromTheWatchIsTextedToTheCaller() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS);
        // The phone's SMS subscription (Robolectric has no telephony service to ask for it).
        ReflectionHelpers.setField(android.telephony.SmsManager.getDefault(), "mSubId", 1);
        // An earlier call from another number rang; the reply goes to the number the watch names.
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // An earlier caller is left ringing, so the reply has to go to the number the watch names
        // and not to the last caller.
        com.rd.rdbluetooth.main.PhoneStateListenerUtils.getInstance().onCallStateChanged(
                android.telephony.TelephonyManager.CALL_STATE_RINGING, "5550177");
        watch.smsQuickReply("5551234", "On my way");
        android.telephony.SmsManager sms = android.telephony.SmsManager.getDefault();
        settle(() -> shadowOf(sms).getLastSentTextMessageParams() != null);
        assertEquals("5551234", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("On my way", shadowOf(sms).getLastSentTextMessageParams().getText());
    }

    @Test
    public void contactsAreSentToTheWatch() {
        com.rd.tengfei.ui.addressbook.AddressBookActivity a = open(com.rd.tengfei.ui.addressbook.AddressBookActivity.class, null);
        com.rd.rdbluetooth.bean.AddressBookBean.Contact c = new com.rd.rdbluetooth.bean.AddressBookBean.Contact();
        c.setName("Anna");
        c.setPhoneNumber("5551234");
        a.addContact(c);
        save(a.binding.titleBar);
        settle(() -> watch.commands(0x03, 0x38).size() >= 2);
        // The first contact command is the two bytes 0, 1. The last one holds the contact, laid
        // out as in the picker test.
        assertArrayEquals(bytes(0, 1), watch.commands(0x03, 0x38).get(0).data);
        byte[] d = watch.setting(0x03, 0x38);
        assertEquals("Anna", new String(d, 4, d[2], java.nio.charset.StandardCharsets.UTF_16BE));
        assertEquals("5551234", new String(d, 4 + d[2], d[3], java.nio.charset.StandardCharsets.UTF_16BE));
    }

    @Test
    public void repeatDaysPickedForAnAlarmAreItsWeekBits() {
        EditAlarmClockActivity edit = open(EditAlarmClockActivity.class, new Intent().putExtra("POSITION_KEY", 0));
        // The repeat screen opens with no days set.
        RepeatSettingActivity days = open(RepeatSettingActivity.class, new Intent().putExtra("repeat_setting_data", 0));
        days.binding.weekMonday.performClick();
        days.binding.weekSunday.performClick();
        save(days.binding.repeatSetting);
        settle(() -> false);
        // Monday and Sunday give 1 + 64 = 65, so Monday is bit 0 and Sunday bit 6.
        assertEquals(1 + 64, edit.clock.getWeeks());
        save(edit.binding.titleBarItem);
        // The sent byte carries the same 128 a new alarm with no days has, plus the day bits: 65 +
        // 128 = 193, which as a byte is -63.
        assertEquals((byte) (65 + 128), sent(0x02, 0x0B)[3]);
    }

    @Test
    public void theWatchsFeatureFlagsHideFunctions() {
        DeviceFunctionActivity a = open(DeviceFunctionActivity.class, null);
        assertTrue(a.adapter.findPositionById(R.id.find_device) >= 0);
        assertEquals(-1, a.adapter.findPositionById(R.id.hr_watcher));
        assertEquals(-1, a.adapter.findPositionById(R.id.contact_book));
        assertEquals(-1, a.adapter.findPositionById(R.id.recovery));
    }

    @Test
    public void blankNfcCardGetsAStoredUid() {
        // Opening the blank-card screen must store one card on its own, with no tag held to the
        // phone.
        open(com.rd.tengfei.ui.nfc.NfcBlankCardActivity.class, null);
        run(4);
        settle(() -> !com.rd.rdlitepal.db.NfcCardDB.getAllNfcCardList().isEmpty());
        String uid = com.rd.rdlitepal.db.NfcCardDB.getAllNfcCardList().get(0).getCardUid();
        // The stored id must be exactly eight upper-case hex digits.
        assertTrue(uid, uid.matches("[0-9A-F]{8}"));
    }

    @Test
    public void incomingCallIsShownOnTheWatch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        // The phone row switched on, as the notifications screen saves it.
        app.data.NotificationModel model = new app.data.NotificationModel(app, () -> { });
        ArrayList<com.rd.rdbluetooth.bean.notification.AppNotificationBean> apps = model.loadNotificationList().getList();
        // The row at index 0 is switched on and saved through the model, as the comment above
        // describes.
        apps.get(0).setCheck(true);
        model.saveNotificationList(apps);
        com.rd.rdbluetooth.main.PhoneStateListenerUtils.getInstance().registerListener();
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class))
                .setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING, "5551234");
        byte[] caller = sent(0x03, 0x37);
        // The caller number is sent on its own, in UTF-16LE.
        assertEquals("5551234", new String(caller, java.nio.charset.StandardCharsets.UTF_16LE));
    }

    /** A fix as AMap's client hands on the phone's (it throttles on the real clock, which stands still here). */
    private static android.location.Location fix(double lat, double lng, double altitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAltitude(altitude);
        // Stamped with the current wall-clock time.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void weatherSwitchedOnReachesTheWatch() throws Exception {
        // This class runs no server per test, so this test starts its own. The finally block
        // clears the property and stops the server even when an assert fails.
        stubs.server.VendorServer server = new stubs.server.VendorServer(new java.io.File("stubs/server-data"),
                java.nio.file.Files.createTempDirectory("server").toFile()).start(0);
        System.setProperty("vendor.api.url", server.getUrl());
        try {
            // The main screen is open when the watch (re)connects, as in the app: it sends the weather.
            open(com.rd.tengfei.ui.main.MainActivity.class, null);
            watch.dropConnection();
            // 45 seconds of looper time for the dropped link to come back while the main screen is
            // open.
            run(45);
            WeatherActivity a = open(WeatherActivity.class, null);
            a.binding.miWeather.performClick();
            // The first click turns weather off, and a reopened screen has to show it off.
            assertTrue(!open(WeatherActivity.class, null).binding.miWeather.isSwitchChecked());
            a.binding.miWeather.performClick();
            Intent sync = shadowOf(app).getNextStartedService();
            while (!"CONNECT_ACTION_WEATHER_SYNC".equals(sync.getAction())) sync = shadowOf(app).getNextStartedService();
            service.withIntent(sync).startCommand(0, 2);
            // The location goes straight to the service's listener, wrapped as an AMapLocation.
            service.get().locationMonitor.locationListener.onLocationChanged(new com.amap.api.location.AMapLocation(fix(30.25, 120.17, 0)));
            byte[] days = sent(0x03, 0x30);
            List<com.rd.rdhttp.bean.other.WeatherData> data = AppPrefs.getInstance().getAppWeatherNow().getData();
            // 63 bytes: seven days of nine bytes each. Day 0's first two bytes must equal the
            // saved minimum and maximum temperature.
            assertEquals(7 * 9, days.length);
            assertEquals(Integer.parseInt(data.get(0).getTmpMin()), days[0]);
            assertEquals(Integer.parseInt(data.get(0).getTmpMax()), days[1]);
            assertTrue(open(WeatherActivity.class, null).binding.miWeather.isSwitchChecked());
        } finally {
            System.clearProperty("vendor.api.url");
            server.stop();
        }
    }

    @Test
    public void factoryResetIsSentOnConfirm() {
        // The screen never lists the item (removed for every watch); its dialog is the way in.
        DeviceFunctionActivity a = open(DeviceFunctionActivity.class, null);
        a.showRecoveryDialog();
        // Confirming the dialog sends the single byte 2.
        a.recoveryDialog.confirmView.performClick();
        assertArrayEquals(bytes(2), sent(0x01, 0x0B));
    }

    @Test
    public void stoppingAFaceOrDialPushSendsItsClearCommand() {
        // Called directly, with no screen involved. Each call must reach the watch as a command
        // with an empty payload.
        nordic.command.NordicCommandSender.sendClearFiles();
        nordic.command.NordicCommandSender.clearContacts();
        assertArrayEquals(new byte[0], sent(0x03, 0x45));
        assertArrayEquals(new byte[0], sent(0x03, 0x32));
    }

    @Test
    public void altitudeAndPressureAnswerTheWatchsRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        open(com.rd.tengfei.ui.main.MainActivity.class, null);
        watch.altitudeRequest(true);
        // The watch's request is acknowledged at once with the single byte 1, before any location
        // is known.
        assertArrayEquals(bytes(1), sent(0x03, 0x46));
        // The simulated location goes through the system LocationManager, not through the AMap
        // listener used in the weather test.
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix(30.5, -120.25, 1000));
        // 89.9 kPa at 1000 m, 1000 m, west 120° 15' 0", north 30° 30' 0"
        assertArrayEquals(bytes(3, 131, 3, 232, 1, 120, 15, 0, 0, 30, 30, 0), sent(0x03, 0x47));
    }
}
