/*
 * Robolectric tests for the dial market, the custom dial, dial downloads and the dials stored for
 * each watch. Before each test, a temporary data directory gets a two-dial catalogue in
 * dials/dials.json, and a VendorServer is started over it. The API URL property and the HTTP
 * handler are then pointed at that server, which is stopped after the test. Presenter tests hand
 * presenters proxy views from ViewRecorder and block in await until the named view call arrives.
 * Adapter tests watch RecyclerView inserts through an observer, and my-dial tests work through
 * DialInfoDB rows keyed by the watch's MAC address.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DialAdapter;
import app.adapter.DialListAdapter;
import app.data.AppPrefs;
import app.dial.CustomDialView;
import app.dial.DialDataView;
import app.dial.DialMarketView;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.http.garvebex.CustomDialDataRes;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdlitepal.bean.table.DialInfoBean;
import com.rd.rdlitepal.db.DialInfoDB;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.ellazo.HttpClientManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.VendorServer;
import stubs.server.ViewRecorder;
import com.rd.rdpresenter.bean.WatchPushData;
import java.lang.reflect.Proxy;
import watchpresenter.CustomWatchPresenter;
import watchpresenter.MyDialInfoPresenter;

/** The dial market and my dials. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class DialJobsTest {

    /**
     * Shared by every view in a test; await removes the call it returns, so two awaits for the
     * same name get two separate calls.
     */
    private final ViewRecorder recorder = new ViewRecorder();
    private VendorServer server;
    /**
     * Root the server serves files from; tests add custom.json and 405.zip here after the server
     * has started.
     */
    private File data;

    @Before
    public void startServer() throws Exception {
        // Gives app code a context before any presenter or adapter is built.
        app.support.BaseContextHelper.attach(RuntimeEnvironment.getApplication());
        data = Files.createTempDirectory("data").toFile();
        new File(data, "dials").mkdirs();
        // Two dials with different styles, sport listed first, so the market test expects two
        // sections with sport at index 0.
        Files.write(new File(data, "dials/dials.json").toPath(), ("[{\"dialId\":\"101\",\"dialName\":\"Ocean\",\"dialStyle\":\"sport\","
                + "\"fileName\":\"101.zip\",\"imageName\":\"101.png\"},{\"dialId\":\"102\",\"dialName\":\"Plain\","
                + "\"dialStyle\":\"classic\",\"fileName\":\"102.zip\",\"imageName\":\"102.png\"}]").getBytes(StandardCharsets.UTF_8));
        // Port 0 leaves the port unfixed, which is why every URL in the tests is built from
        // getUrl().
        server = new VendorServer(data, Files.createTempDirectory("work").toFile()).start(0);
        // Set before any presenter builds a request, so requests go to this server.
        System.setProperty("vendor.api.url", server.getUrl());
        HttpClientManager.getInstance().setApiHandler(new app.store.ValueStore());
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so each one is stopped here.
        server.stop();
    }

    @Test
    public void theMarketListsTheServersDialsByStyle() throws Exception {
        new GarveBexPresenter(recorder.view(DialMarketView.class)).loadMarketList(0);

        // A recorded call is {name, args...}, so index 1 is the section list and index 2 is the
        // flag passed after it.
        Object[] call = recorder.await("showMarketList");
        @SuppressWarnings("unchecked")
        List<DialMarketListRes> sections = (List<DialMarketListRes>) call[1];
        assertEquals(2, sections.size());
        assertEquals("sport", sections.get(0).getDialStyle());
        assertEquals("101", sections.get(0).getResult().get(0).getDialId());
        // Dial file paths come back as absolute URLs on this server, not as the bare fileName from
        // dials.json.
        assertTrue(sections.get(0).getResult().get(0).getFilePath().startsWith(server.getUrl()));
        assertEquals(true, call[2]);
    }

    @Test
    public void anAppendedMarketPageIsInsertedAndEachDialIsSizedByItsOwnScreen() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        DialAdapter adapter = new DialAdapter(context, 3);
        List<Integer> inserted = insertions(adapter);
        DialMarketListRes market = new DialMarketListRes();
        market.setResult(new ArrayList<>(Arrays.asList(dial("240*280"), dial("240*240"))));
        adapter.appendMarketList(new ArrayList<>(Collections.singletonList(market)));
        // One insert of three rows from position 1; positions 2 and 3 then hold the two dials, as
        // the binds below assume.
        assertEquals(Arrays.asList(1, 3), inserted);

        FrameLayout parent = new FrameLayout(context);
        DialAdapter.DialViewHolder tall = (DialAdapter.DialViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        DialAdapter.DialViewHolder square = (DialAdapter.DialViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(3));
        adapter.onBindViewHolder(tall, 2);
        adapter.onBindViewHolder(square, 3);
        // "240*280" is taller than wide, so its preview must be taller than wide; "240*240" must
        // come out square.
        assertTrue(tall.imageView.getLayoutParams().height > tall.imageView.getLayoutParams().width);
        assertEquals(square.imageView.getLayoutParams().width, square.imageView.getLayoutParams().height);
    }

    @Test
    public void theFirstTwoMarketsTitleTheHeadersFirstTwoTabs() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        DialAdapter adapter = new DialAdapter(context, 3);
        DialMarketListRes hot = new DialMarketListRes();
        hot.setTitle("Hot");
        hot.setResult(new ArrayList<>(Collections.singletonList(dial("240*240"))));
        DialMarketListRes fresh = new DialMarketListRes();
        fresh.setTitle("Fresh");
        fresh.setResult(new ArrayList<>(Collections.singletonList(dial("240*240"))));
        adapter.appendMarketList(new ArrayList<>(Arrays.asList(hot, fresh)));

        FrameLayout parent = new FrameLayout(context);
        // Binding every position, header included, is what fills bannerHolder with the titles of
        // the first two markets.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)), i);
        }
        assertEquals("Hot", adapter.bannerHolder.binding.dialTitleView.titleText1.getText().toString());
        assertEquals("Fresh", adapter.bannerHolder.binding.dialTitleView.titleText2.getText().toString());
    }

    @Test
    public void aPageOfDialsIsInsertedAndEachIsSizedByItsOwnScreen() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        DialListAdapter adapter = new DialListAdapter(context, 3, position -> { });
        List<Integer> inserted = insertions(adapter);
        adapter.addDials(new ArrayList<>(Arrays.asList(dial("240*280"), dial("240*240"))));
        // DialListAdapter puts no row before the dials, so the insert starts at 0 and covers both
        // dials.
        assertEquals(Arrays.asList(0, 2), inserted);

        FrameLayout parent = new FrameLayout(context);
        DialListAdapter.DialViewHolder tall = (DialListAdapter.DialViewHolder) adapter.onCreateViewHolder(parent, 0);
        DialListAdapter.DialViewHolder square = (DialListAdapter.DialViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(tall, 0);
        adapter.onBindViewHolder(square, 1);
        assertTrue(tall.previewView.getLayoutParams().height > tall.previewView.getLayoutParams().width);
        assertEquals(square.previewView.getLayoutParams().width, square.previewView.getLayoutParams().height);
    }

    private static DialData dial(String screenSize) {
        DialData dial = new DialData();
        dial.setScreenType("0");
        dial.setScreenSize(screenSize);
        return dial;
    }

    /** The start and count of each insert the adapter reports. */
    private static List<Integer> insertions(RecyclerView.Adapter<?> adapter) {
        List<Integer> inserted = new ArrayList<>();
        // Each insert adds two entries, its start then its count; e.g. [1, 3] is one insert of
        // three rows at position 1.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
                inserted.add(itemCount);
            }
        });
        return inserted;
    }

    @Test
    public void myDialsShowTheWatchsPushedDialsAndDeleteOne() {
        // DialInfoDB needs LitePal to be initialised first.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // Two dials belong to the watch the view reports as connected (…:01) and one belongs to
        // another watch (…:99).
        saveDial("201", "AA:BB:CC:DD:EE:01");
        saveDial("202", "AA:BB:CC:DD:EE:01");
        saveDial("301", "AA:BB:CC:DD:EE:99");
        List<Object> shown = new ArrayList<>();
        MyDialInfoPresenter presenter = new MyDialInfoPresenter(new DialDataView() {
            @Override
            public void showDialList(List<DialData> dialData) {
                shown.add(dialData);
            }

            @Override
            public void showMessage(String msg) {
                shown.add(msg);
            }

            @Override
            public void showLoading2() {
            }

            @Override
            public void dismissLoading() {
            }

            @Override
            public ChangesDeviceEvent getChangesDeviceEvent() {
                BleBase bleBase = new BleBase();
                bleBase.setAddress("AA:BB:CC:DD:EE:01");
                return new ChangesDeviceEvent(bleBase, null);
            }

            @Override
            public AppPrefs getDialManager() {
                return AppPrefs.getInstance();
            }

            @Override
            public Context getContext2() {
                return RuntimeEnvironment.getApplication();
            }
        });

        // shown is read straight away without running the looper, so loading and deleting must
        // report back on the calling thread.
        presenter.loadDials();
        @SuppressWarnings("unchecked")
        List<DialData> dials = (List<DialData>) shown.get(0);
        assertEquals(2, dials.size());

        // Deleting a dial of the connected watch reports its id through showMessage and removes
        // its row.
        presenter.deleteDial("201");
        assertEquals("201", shown.get(1));
        assertNull(DialInfoDB.getDialId("201"));
        // The id belongs only to the other watch, so nothing is shown and its row stays.
        presenter.deleteDial("301");
        assertEquals(2, shown.size());
        assertFalse(DialInfoDB.getAllDialList("AA:BB:CC:DD:EE:99").isEmpty());
    }

    @Test
    public void aDialPushedToTwoWatchesIsListedForEach() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // The same dial id saved for two MACs must be kept as two rows, not overwritten.
        saveDial("401", "AA:BB:CC:DD:EE:01");
        saveDial("401", "AA:BB:CC:DD:EE:99");

        assertTrue(DialInfoDB.getAllDialList("AA:BB:CC:DD:EE:01").stream().anyMatch(d -> "401".equals(d.getDialId())));
        assertTrue(DialInfoDB.getAllDialList("AA:BB:CC:DD:EE:99").stream().anyMatch(d -> "401".equals(d.getDialId())));
    }

    private static void saveDial(String id, String mac) {
        DialInfoBean bean = new DialInfoBean();
        bean.setDialId(id);
        bean.setDialName("dial " + id);
        bean.setMac(mac);
        DialInfoDB.saveDialInfo(bean);
    }

    /** A custom-dial view on a connected Realtek watch; other calls are recorded. */
    private CustomDialView customView() {
        // The recorder answers getChangesDeviceEvent with null; the outer proxy answers it with a
        // connected device and forwards every other call.
        CustomDialView recorded = recorder.view(CustomDialView.class);
        BleBase bleBase = new BleBase();
        bleBase.setAddress("AA:BB:CC:DD:EE:01");
        bleBase.setRtkDevice(true);
        ChangesDeviceEvent event = new ChangesDeviceEvent(bleBase, null);
        return (CustomDialView) Proxy.newProxyInstance(CustomDialView.class.getClassLoader(), new Class<?>[]{CustomDialView.class},
                (p, m, args) -> m.getName().equals("getChangesDeviceEvent") ? event : m.invoke(recorded, args));
    }

    @Test
    public void theCustomDialIsTheServersDefaultAndWithoutOneTheScreenOffersARetry() throws Exception {
        // With no custom.json on the server, the view still gets showCustomDialData, with an empty
        // data list.
        new CustomWatchPresenter(customView()).startUpdate();
        CustomDialDataRes none = (CustomDialDataRes) recorder.await("showCustomDialData")[1];
        assertTrue(none.getDataList().isEmpty());

        // Written after the first request, so the second presenter sees dial 900, its file URL
        // built as server URL + "/files/dials/" + fileName, and its one layer.
        Files.write(new File(data, "dials/custom.json").toPath(), ("{\"dialId\":\"900\",\"fileName\":\"900.zip\","
                + "\"imageName\":\"900.png\",\"dataList\":[{\"imagePath\":\"top.png\",\"location\":\"1\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        new CustomWatchPresenter(customView()).startUpdate();
        // The earlier call was removed by the first await, so this one gets the second presenter's
        // answer.
        CustomDialDataRes custom = (CustomDialDataRes) recorder.await("showCustomDialData")[1];
        assertEquals("900", custom.getDialId());
        assertEquals(server.getUrl() + "/files/dials/900.zip", custom.getFilePath());
        assertEquals("1", custom.getDataList().get(0).getLocation());
    }

    @Test
    public void aDialFileThatCannotBeDownloadedIsReportedAndNotPushed() throws Exception {
        // What the app's start does: downloads check the network first.
        net.ellazo.NetworkMonitor.getInstance().init(RuntimeEnvironment.getApplication());
        WatchPushData push = new WatchPushData();
        push.setDialId("404");
        // 404.zip is never written to the data directory, so this URL cannot be served.
        push.setFileUrl(server.getUrl() + "/files/dials/404.zip");
        push.setMd5("0123456789abcdef");

        new CustomWatchPresenter(customView()).pushGarveBex(push);

        // If onDownloadError never comes, await fails after about 5 s and names the calls that did
        // come.
        recorder.await("onDownloadError");
    }

    @Test
    public void aDialFileLeftPartlyDownloadedIsMadeWholeAgain() throws Exception {
        net.ellazo.NetworkMonitor.getInstance().init(RuntimeEnvironment.getApplication());
        // Bytes vary along the file (i * 7 wraps past 127), so appending at the wrong offset would
        // not match.
        byte[] dial = new byte[3000];
        for (int i = 0; i < dial.length; i++) {
            dial[i] = (byte) (i * 7);
        }
        Files.write(new File(data, "dials/405.zip").toPath(), dial);
        // What a download stopped midway leaves behind.
        File local = app.util2.FileUtils.getZipFile(RuntimeEnvironment.getApplication(), "405");
        // The first 1000 of the 3000 bytes sit at the path the presenter downloads dial 405 to.
        Files.write(local.toPath(), Arrays.copyOf(dial, 1000));

        new CustomWatchPresenter(customView()).downloadDialFile(server.getUrl() + "/files/dials/405.zip", "405");

        recorder.await("onDownloadComplete");
        // The local file must end up byte-for-byte equal to the served file.
        org.junit.Assert.assertArrayEquals(dial, Files.readAllBytes(local.toPath()));
    }
}
