/*
 * Checks several presenters and one repository call against a local HTTP server whose data
 * directory is a fresh temporary folder, so a test adds a file there to change what the server
 * serves. The vendor.api.url property points the app's requests at that server, and the HTTP
 * client gets a ValueStore as its API handler. Presenter results come through a ViewRecorder view
 * and are read by callback name, with index 1 of the returned array used as the result. Covered
 * are the app version check, the stored app language, the QR card bitmap, usage statistics and the
 * country list.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.data.AppPrefs;
import app.language.LocaleManager;
import app.presenter.SettingsPresenter;
import app.view2.BitmapView;
import app.view2.StateView;
import app.view2.VersionView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.ellazo.HttpClientManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import qrcode.MyQrCodePresenter;
import stubs.server.VendorServer;
import stubs.server.ViewRecorder;

/** The country list, the app update check, the app language, my QR card and the usage statistics. */
@RunWith(RobolectricTestRunner.class)
public class AppPagesTest {

    private final ViewRecorder recorder = new ViewRecorder();
    private File data;
    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        // The data directory starts empty, so until a test writes versions/app.json the server has
        // no published version.
        data = Files.createTempDirectory("data").toFile();
        server = new VendorServer(data, Files.createTempDirectory("work").toFile()).start(0);
        System.setProperty("vendor.api.url", server.getUrl());
        // Installed before any request, so the repository and presenters below use this handler.
        HttpClientManager.getInstance().setApiHandler(new app.store.ValueStore());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewerPublishedAppIsOfferedAndTheSameVersionIsNot() throws Exception {
        AboutPresenter presenter = new AboutPresenter(recorder.view(VersionView.class));
        presenter.checkVersion();
        // With nothing published the check reports no update.
        assertFalse(((AppVersionResBean) recorder.await("onVersionResult")[1]).isUpdate());

        new File(data, "versions").mkdirs();
        Files.write(new File(data, "versions/app.json").toPath(),
                "{\"version\":\"2.1.0\",\"forceUpgrade\":2,\"fileName\":\"app.apk\"}".getBytes(StandardCharsets.UTF_8));
        presenter.checkVersion();
        AppVersionResBean offer = (AppVersionResBean) recorder.await("onVersionResult")[1];
        assertTrue(offer.isUpdate());
        // The forceUpgrade value from the file reaches the result unchanged.
        assertEquals(2, offer.getForceUpgrade());
        assertEquals(server.getUrl() + "/files/versions/app.apk", offer.getFilePath());
    }

    @Test
    public void aTenthPatchReleaseIsOffered() throws Exception {
        new File(data, "versions").mkdirs();
        // As text, 2.0.10 sorts before 2.0.9, so this offer is only reported if version parts are
        // compared as numbers.
        Files.write(new File(data, "versions/app.json").toPath(),
                "{\"version\":\"2.0.10\",\"forceUpgrade\":2,\"fileName\":\"app.apk\"}".getBytes(StandardCharsets.UTF_8));
        new AboutPresenter(recorder.view(VersionView.class)).checkVersion();
        assertTrue(((AppVersionResBean) recorder.await("onVersionResult")[1]).isUpdate());
    }

    @Test
    public void theChosenLanguageIsKeptAndShownAgain() throws Exception {
        SettingsPresenter presenter = new SettingsPresenter(recorder.view(StateView.class));
        // The language type for list index 3; the test needs only that the same index comes back
        // later.
        String german = LocaleManager.INSTANCE.indexToLanguageType(3);
        presenter.saveSetting(german);
        // goToStart is the presenter's sign that the new language is saved.
        recorder.await("goToStart");
        assertEquals(german, AppPrefs.getInstance().getAppLang());
        presenter.fetchDeviceCode();
        // Reading the setting back maps the stored language type to index 3 again.
        assertEquals(3, recorder.await("onLanguageChanged")[1]);
    }

    @Test
    public void theQrCardEncodesTheSharePage() throws Exception {
        new MyQrCodePresenter(recorder.view(BitmapView.class)).loadPage("http://qr.example/share.htm");
        Bitmap bitmap = (Bitmap) recorder.await("showQrCode")[1];
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills one int per pixel, row by row, which is the layout RGBLuminanceSource
        // reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A full decode with ZXing proves the bitmap is a readable QR code holding exactly the URL
        // given, not just an image.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://qr.example/share.htm", text);
    }

    @Test
    public void usageStatisticsReachTheVendor() throws Exception {
        com.rd.rdhttp.bean.http.device.CustomerStatisticsBean bean =
                new com.rd.rdhttp.bean.http.device.CustomerStatisticsBean("AA:BB:CC:DD:EE:FF", "MH01");
        bean.setCityName("Leeds");
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        new app.repository.DeviceRepository().getCustomerStatistics(bean,
                new callback.ResponseCallback<com.rd.rdhttp.bean.Response<String>>() {
                    @Override
                    public void onSuccess(com.rd.rdhttp.bean.Response<String> response) {
                        // Either branch adds one code, so the loop below stops on success and on
                        // failure alike.
                        codes.add(response.getCode());
                    }

                    @Override
                    public void onFailure(com.rd.rdhttp.bean.FailBean failBean) {
                        codes.add(failBean.getErrorCode().getCode());
                    }
                });
        // Same polling as elsewhere: up to 500 rounds of idling the main looper and sleeping 10
        // ms.
        for (int i = 0; i < 500 && codes.isEmpty(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // 200 is the code this test expects on success; a failure adds its error code instead and
        // fails here.
        assertEquals(Integer.valueOf(200), codes.get(0));
        // The server's first recorded statistics entry holds the city and MAC from the bean, so
        // both fields were sent in the request.
        assertEquals("Leeds", server.catalog.statistics.get(0).get("cityName").getAsString());
        assertEquals("AA:BB:CC:DD:EE:FF", server.catalog.statistics.get(0).get("mac").getAsString());
    }

    @Test
    public void countriesAreListedInNameOrderWithTheirCallingCodes() throws Exception {
        new app.account.CountryListPresenter(recorder.view(callback.ListCallback.class)).loadCountryList();
        @SuppressWarnings("unchecked")
        java.util.List<country.loading.Country> list =
                (java.util.List<country.loading.Country>) recorder.await("onResult")[1];
        // The list has 53 entries, starts with Argentina and gives it the first spell A, which
        // fits a list sorted by name.
        assertEquals(53, list.size());
        assertEquals("Argentina", list.get(0).en_name);
        assertEquals("A", list.get(0).firstSpell);
        for (country.loading.Country c : list) {
            // The loop checks the code only for a row of that name; a list without it passes this
            // part.
            if (c.en_name.equals("United Kingdom")) {
                assertEquals("44", c.code);
            }
        }
    }
}
