/*
 * Runs an over-the-air firmware update of the connected BLE device with the DFU library's
 * GattDfuAdapter. initFromIntent reads the device address, the download path and the two version
 * strings. prepareDownload fetches a .zip or .bin into the firmware folder, onDownloadSuccess
 * unzips the first entry when needed, and startDfu initialises the adapter. FirmwareDfuCallback
 * turns adapter events into handler messages. handleMessage then connects, builds the DfuConfig
 * once, compares the new images with those on the device, and starts OTA with a bit mask of the
 * images to write, or relays pause, start, progress and completion to the view. The fields
 * deviceAddress, binPath, zipPath and isZip are shared state and are filled in that order.
 */
package app.presenter2;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import app.ble.service.BleServiceLauncher;
import firmware.FirmwareVersionBean;
import firmware.FirmwareVersionParser;
import app.mvp.DialDownloadPresenter;
import app.util2.FileUtils;
import app.util2.ValueUtils;
import app.view.DfuCallback;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdpresenter.bean.FileVersionInfo;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;
import com.realsil.sdk.dfu.image.wrapper.BinImageWrapper;
import com.realsil.sdk.dfu.image.wrapper.SocImageWrapper;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;
import com.realsil.sdk.dfu.model.ImageVersionInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

/**
 * Ru Firmware Update Presenter responsible for handling firmware update logic
 */
public class FirmwareUpdatePresenter extends DialDownloadPresenter<DfuCallback, FirmwareUpdatePresenter> {

    /**
     * Null until startDfu and set back to null in onDestroy; connectDevice, initDfuConfig and
     * startOta dereference it, so they may only run after startDfu.
     */
    public GattDfuAdapter dfuAdapter;
    /**
     * Created alongside dfuAdapter in startDfu; onDestroy clears its weak reference so late
     * adapter events no longer reach this presenter.
     */
    public FirmwareDfuCallback callback;
    /**
     * Built once in initDfuConfig; being non-null makes later calls to initDfuConfig return early
     * instead of rebuilding it.
     */
    public DfuConfig dfuConfig;//已确定升级需要升级的组件，包括地址信息
    /**
     * Taken from the adapter in initDfuConfig; while it is null, loadOldVersions returns an empty
     * list and startOta stops the update.
     */
    public OtaDeviceInfo otaDeviceInfo;//分析设备信息
    /**
     * Read from the device's BleBase in initFromIntent and used both as the connect address and as
     * the DfuConfig address.
     */
    public String deviceAddress;

    /**
     * Set from an intent extra; its suffix selects zip or bin handling in prepareDownload, and the
     * initial empty value makes prepareDownload report onDfuStop.
     */
    public String downloadPath = "";
    /**
     * The file that the image loader and DfuConfig read; for zip downloads it is filled by
     * unzipping, for bin downloads the file is downloaded straight to it.
     */
    public String binPath = "";
    /**
     * Only set when the download is a zip, and only read by onDownloadSuccess.
     */
    public String zipPath = "";
    /**
     * Reset by each prepareDownload call, so onDownloadSuccess follows the format of the latest
     * download.
     */
    public boolean isZip = false;

    public FirmwareUpdatePresenter(DfuCallback view) {
        super(view);
    }

    /**
     * Runs on the task handler, so every view callback from the DFU flow is made here instead of
     * on the adapter's callback thread.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes come from FirmwareDfuCallback: for example, adapter state 527 arrives as code 1,
        // which builds the config and compares versions, while both 0 and 2 reconnect. Code 5 is
        // sent by onError as well, so the view gets onDfuComplete after errors too.
        if (msg.what == 0) {
            connectDevice();
        } else if (msg.what == 1) {
            initDfuConfig();
        } else if (msg.what == 2) {
            connectDevice();
        } else if (msg.what == 3) {
            view.onDfuPause();
        } else if (msg.what == 4) {
            view.onDfuStart();
        } else if (msg.what == 5) {
            view.onDfuComplete();
        } else if (msg.what == 6) {
            // Only code 6 carries an object; it is set by onProgressChanged.
            DfuProgressInfo progressInfo = (DfuProgressInfo) msg.obj;
            view.onDfuProgress(progressInfo);
        }
    }

    /**
     * Sends sendSetSuspendRec with false, reversing the true sent by startDfu, and then tears the
     * adapter down in the order disconnect, abort, destroy, but only if startDfu ever created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BleServiceLauncher.sendSetSuspendRec(view.getContext2(), false);
        if (dfuAdapter != null) {
            dfuAdapter.disconnect();
            dfuAdapter.abort();
            dfuAdapter.destroy();
            // callback is non-null whenever dfuAdapter is, because startDfu assigns both.
            callback.clearRef();
            dfuAdapter = null;
        }
    }

    /**
     * 连接设备
     */
    public void connectDevice() {
        // Connects to deviceAddress and allows up to 3 reconnect attempts; this needs the adapter
        // that startDfu initialised.
        ConnectParams.Builder builder = new ConnectParams.Builder();
        ConnectParams params = builder
                .address(deviceAddress)
                .reconnectTimes(3)
                .build();
        dfuAdapter.connectDevice(params);
    }

    /**
     * 下载成功，zip时先解压为bin文件，再开始升级
     */
    public void onDownloadSuccess() {
        // If the view is already gone, the downloaded file is left in place and no update starts.
        if (view == null) {
            return;
        }
        Log.i("RuFirUpActivity", "downloadSuccess()!  isZip:" + isZip);
        // Only the first zip entry is copied to binPath and any other entries are ignored; an
        // empty archive or an IOException ends with onDfuStop and no DFU.
        if (isZip) {
            try {
                ZipFile zipFile = new ZipFile(zipPath);
                List<FileHeader> fileHeaders = zipFile.getFileHeaders();
                if (!fileHeaders.isEmpty()) {
                    ZipInputStream zipInputStream = zipFile.getInputStream(fileHeaders.get(0));
                    FileOutputStream fileOutputStream = new FileOutputStream(binPath);
                    FileUtils.copyStream(zipInputStream, fileOutputStream);
                } else {
                    Log.e("RuFirUpActivity", "Error! zip null！");
                    view.onDfuStop();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                view.onDfuStop();
                return;
            }
        }
        // A bin download already sits at binPath, so it goes straight to DFU.
        startDfu();
    }

    //获取下载的bin文件
    public final File getBinFile() {
        // Makes sure the firmware folder exists and deletes any earlier ru_firmware.bin, so
        // calling this discards a previous download; it returns the path without creating the
        // file.
        File mFileDir = FileUtils.getFirmwareDir(view.getContext2());
        File mBinFile = new File(mFileDir, "ru_firmware.bin");
        if (!mFileDir.exists()) {
            mFileDir.mkdirs();
        }
        if (mBinFile.exists()) {
            mBinFile.delete();
        }
        return mBinFile;
    }


    /**
     * 分析新固件信息
     *
     * @return 新固件信息集合
     */
    public final List<FileVersionInfo> loadNewVersions() {
        // Parses binPath with the IC check on and the section-size and version checks off. Any
        // load failure is logged and gives an empty list, and a DfuException is caught, so callers
        // only ever receive a list, never an exception.
        List<FileVersionInfo> versions = new ArrayList<>();
        try {
            BinInfo mBinInfo = FirmwareLoaderX.loadImageBinInfo(new LoadParams.Builder()
                    .with(view.getContext2())
                    .setFilePath(binPath)
                    .setFileSuffix("bin")
                    .setIcCheckEnabled(true)
                    .setSectionSizeCheckEnabled(false)
                    .setVersionCheckEnabled(false)
                    .build());
            // Any status other than 4096 is logged as not a success and gives an empty list.
            if (mBinInfo == null) {
                Log.e("RuFirUpActivity", "getNewImageVersion() mBinInfo==null。");
            } else if (mBinInfo.status != 4096) {
                Log.e("RuFirUpActivity", "getNewImageVersion() LoadFileException.SUCCESS Not!。");
            } else {
                List<BaseBinInputStream> mSupportBinInputStreams = mBinInfo.supportBinInputStreams;
                if ((mSupportBinInputStreams != null && mSupportBinInputStreams.size() > 0)) {
                    // Only the sub-files at index 0 are read.
                    List<SubFileInfo> subFileInfos = mBinInfo.getSubFileInfos(0);
                    if (subFileInfos == null) {
                        Log.e("RuFirUpActivity", "getNewImageVersion() SubFileInfo Null!");
                    } else if (subFileInfos.isEmpty()) {
                        Log.e("RuFirUpActivity", "getNewImageVersion() SubFileInfo Empty!");
                    } else {
                        //为了得到新版本号对应的组件名所对应的bit位置
                        List<FileTypeInfo> list = DfuAdapter.getSupportedFileContents(mBinInfo);
                        for (int i = 0; i < subFileInfos.size(); i++) {
                            SubFileInfo subFileInfo = subFileInfos.get(i);
                            BaseBinInputStream mBinInputStream = subFileInfo.getBinInputStream(view.getContext2(), subFileInfo.icType);
                            // A sub-file without a stream is skipped but still advances i, so
                            // later entries keep their position-based match in list.
                            if (mBinInputStream != null) {
                                BinImageWrapper wrapper = new BinImageWrapper.Builder()
                                        .setOtaVersion(mBinInputStream.otaVersion)
                                        .icType(subFileInfo.icType)
                                        .bitNumber(subFileInfo.wrapperBitNumber())
                                        .binId(subFileInfo.binId)
                                        .imageVersion(subFileInfo.version, 2)
                                        .build();

                                FileVersionInfo info = new FileVersionInfo();
                                // The bit number is taken by position from the supported-contents
                                // list; when that list is shorter, the bit number is left unset,
                                // and compareVersions still shifts by it.
                                if (i < list.size()) {
                                    info.setBitNumber(list.get(i).getBitNumber());
                                }
                                info.setFlashLayoutName(wrapper.getFlashLayoutName());
                                info.setFormatVersion(wrapper.getFormatedVersion());
                                versions.add(info);
                                // Everything from here to the end of the loop only logs; for
                                // example, an image version of 0x1A2B is printed as 0x00001A2B
                                // followed by the formatted version.
                                int mImageVersion = wrapper.getImageVersion();
                                String mStrVersion = "(新:" + wrapper.getFormatedVersion() + ")";
                                String mSStrVersion = String.format("0x%08X %s", mImageVersion, mStrVersion);
                                Log.e("RuFirUpActivity", wrapper.getFlashLayoutName() + "----------------->" + mSStrVersion);
                            }
                        }
                    }
                } else {
                    Log.e("RuFirUpActivity", "getNewImageVersion() supportBinInputStreams Null and Empty!");
                }
            }
        } catch (DfuException e) {
            e.printStackTrace();
        }
        return versions;
    }

    /**
     * 分析反回的老的固件信息
     *
     * @return 老固件信息集合
     */
    public final List<FileVersionInfo> loadOldVersions() {
        // Builds one entry for each image the device reports as present; a missing device info or
        // an empty or null list gives an empty result, which compareVersions treats as nothing
        // installed.
        List<FileVersionInfo> versions = new ArrayList<>();
        if (otaDeviceInfo == null) {
            Log.e("RuFirUpActivity", "getOldImageVersion() mOtaDeviceInfo==null。");
        } else {
            List<ImageVersionInfo> list = otaDeviceInfo.getExistImageVersionInfos();
            if (list == null) {
                Log.e("RuFirUpActivity", "getOldImageVersion() list==null");
            } else if (list.isEmpty()) {
                Log.e("RuFirUpActivity", "getOldImageVersion() list.isEmpty()");
            } else {
                for (int i = 0; i < list.size(); i++) {
                    ImageVersionInfo imageVersionInfo = list.get(i);
                    SocImageWrapper wrapper = new SocImageWrapper.Builder()
                            .setDeviceInfo(otaDeviceInfo)
                            .setImageId(imageVersionInfo.getImageId())
                            .setImageVersion(imageVersionInfo.getVersion())
                            .setBitNumber(imageVersionInfo.getBitNumber())
                            .build();
                    FileVersionInfo info = new FileVersionInfo();
                    info.setFlashLayoutName(wrapper.getFlashLayoutName());
                    info.setFormatVersion(wrapper.getFormatedVersion());
                    versions.add(info);
                    int mImageVersion = wrapper.getImageVersion();

                    // Only for logging; the result list keeps just the layout name and the
                    // formatted version.
                    String mStrVersion = "(旧:" + wrapper.getFormatedVersion() + ")";
                    String mSStrVersion = String.format("0x%08X %s", mImageVersion, mStrVersion);

                    Log.e("RuFirUpActivity", wrapper.getFlashLayoutName() + "----------------->" + mSStrVersion);
                }
            }
        }
        return versions;
    }

    //获取下载的zip文件
    public final File getZipFile() {
        // Same as getBinFile but for ru_firmware.zip: it ensures the folder exists and deletes any
        // earlier archive before the download.
        File mFileDir = FileUtils.getFirmwareDir(view.getContext2());
        File mZipFile = new File(mFileDir, "ru_firmware.zip");
        if (!mFileDir.exists()) {
            mFileDir.mkdirs();
        }
        if (mZipFile.exists()) {
            mZipFile.delete();
        }
        return mZipFile;
    }

    /**
     * Returns true only when some entry has the same non-empty flash layout name and an equal
     * formatted version. For example, an old list holding App 1.0.2 and a new App 1.0.3 gives
     * false, so App is marked for update.
     */
    public final boolean isVersionInList(List<FileVersionInfo> list1, FileVersionInfo info) {
        if (list1 == null) {
            return false;
        }
        if (list1.isEmpty()) {
            return false;
        }
        if (info == null) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            FileVersionInfo item = list1.get(i);
            if (item != null) {
                // Entries whose name is empty on either side can never match, so an unnamed new
                // image always counts as needing an update.
                if (ValueUtils.isEmptyString(item.getFlashLayoutName())
                        || ValueUtils.isEmptyString(info.getFlashLayoutName())) {
                    continue;
                }
                if (item.getFlashLayoutName().equals(info.getFlashLayoutName())) {
                    if (item.getFormatVersion().equals(info.getFormatVersion())) {
                        Log.e("RuFirUpActivity", "不需要升级:" + item.getFlashLayoutName() + " " + item.getFormatVersion() +
                                "----" + info.getFlashLayoutName() + " " + info.getFormatVersion());
                        return true;
                    } else {
                        Log.e("RuFirUpActivity", "需要升级:" + item.getFlashLayoutName() + " " + item.getFormatVersion() +
                                "----" + info.getFlashLayoutName() + " " + info.getFormatVersion());
                    }
                }
            }
        }
        return false;
    }

    /**
     * 进行新旧固件版本判断
     */
    public final void compareVersions() {
        // New versions are loaded first; an empty new list ends with onDfuState(false) before the
        // device is consulted.
        List<FileVersionInfo> queryNewVersions = loadNewVersions();
        List<FileVersionInfo> queryOldVersions = loadOldVersions();
        if (queryNewVersions.size() == 0) {
            //新固件为空
            view.onDfuState(false);
            return;
        }
        if (queryOldVersions.size() == 0) {
            // With nothing reported by the device, OTA starts with -1, every bit set, instead of a
            // computed mask.
            startOta(-1);
            return;
        }
        // The 0xFFFF start value never survives: the loop runs at least once because the new list
        // is non-empty, and it resets the mask to 0 on the first pass.
        int defaultIndicator = 0XFFFF;
        for (int i = 0; i < queryNewVersions.size(); i++) {
            if (i == 0) {
                defaultIndicator = 0;
            }
            FileVersionInfo newVersion = queryNewVersions.get(i);
            boolean isInList = isVersionInList(queryOldVersions, newVersion);
            if (!isInList) {
                Log.e("RuFirUpActivity", "需要升级:" + newVersion.getFlashLayoutName() + " " + newVersion.getFormatVersion());
                // For example, if the images with bit numbers 0 and 3 differ from the device, the
                // mask becomes 1 | 8 = 9.
                defaultIndicator |= (1 << newVersion.getBitNumber());
            }
        }
        // Zero means every new image matched an installed one, so the view is told no update is
        // needed and OTA is not started.
        if (defaultIndicator == 0) {
            view.onDfuState(false);
        } else {
            startOta(defaultIndicator);
        }
    }

    /**
     * Stops the update when initDfuConfig has not supplied both the config and the device info;
     * otherwise it stores the mask and starts the procedure with OTA-mode confirmation enabled.
     */
    public final void startOta(int defaultIndicator) {
        if (dfuConfig == null || otaDeviceInfo == null) {
            Log.e("RuFirUpActivity", "startOta--------------->null");
            view.onDfuStop();
            return;
        }
        dfuConfig.setFileIndicator(defaultIndicator);
        boolean needConfirmOtaMode = true;
        dfuAdapter.startOtaProcedure(dfuConfig, otaDeviceInfo, needConfirmOtaMode);
    }

    /**
     * Runs on handler code 1 and acts only once per config; it fills the config from the adapter's
     * current device info and priority work mode, and then compares versions, so OTA can only
     * start after this point.
     */
    public final void initDfuConfig() {
        if (dfuConfig != null) {
            Log.e("RuFirUpActivity", "mDfuConfig != null");
            return;
        }

        // init dfu otaConfig
        dfuConfig = new DfuConfig();
        // This device info is the one loadOldVersions and startOta use later; it is not refreshed
        // afterwards.
        otaDeviceInfo = dfuAdapter.getOtaDeviceInfo();
        if (otaDeviceInfo != null) {
            dfuConfig.setProtocolType(otaDeviceInfo.getProtocolType());
        } else {
            // Without device info the protocol type falls back to 0, and compareVersions later
            // finds no installed images and starts OTA with -1.
            dfuConfig.setProtocolType(0);
        }

        OtaModeInfo otaModeInfo = dfuAdapter.getPriorityWorkMode(0);
        dfuConfig.setOtaWorkMode(otaModeInfo.getWorkmode());
        dfuConfig.setChannelType(0);
        dfuConfig.setFilePath(binPath);
        // Automatic activation and breakpoint resume are on, while version and battery checks are
        // off, so the library does not refuse an image for those reasons; the app's own comparison
        // decides what is written.
        dfuConfig.setAutomaticActiveEnabled(true);
        dfuConfig.setBreakpointResumeEnabled(true);
        dfuConfig.setVersionCheckEnabled(false);
        dfuConfig.setBatteryCheckEnabled(false);
        dfuConfig.setAddress(deviceAddress);
        Log.e("RuFirUpActivity", "mac:" + deviceAddress);
        compareVersions();
    }

    /**
     * Needs binPath to hold the image already. initHelper(this) runs before the adapter is
     * initialised with the callback that posts to taskHelper, and the suspend request sent here is
     * undone in onDestroy.
     */
    public final void startDfu() {
        initHelper(this);
        BleServiceLauncher.sendSetSuspendRec(view.getContext2(), true);
        dfuAdapter = GattDfuAdapter.getInstance(view.getContext2());
        callback = new FirmwareDfuCallback(this);
        dfuAdapter.initialize(callback);
    }

    /**
     * Each check that fails logs, calls onDfuStop and returns; only when the device address, both
     * parsed versions and the download path are all present does the view receive onVersionInfo.
     */
    public void initFromIntent(Intent intent) {
        ChangesDeviceEvent deviceEvent = view.getChangesDeviceEvent();
        if (deviceEvent == null) {
            Log.e("RuFirUpActivity", "Error,deviceEvent == null");
            view.onDfuStop();
            return;
        }
        BleBase bleBase = deviceEvent.getBleBase();

        if (bleBase == null) {
            Log.e("RuFirUpActivity", "Error,bleBase == null");
            view.onDfuStop();
            return;
        }

        // deviceAddress is assigned before the remaining checks, so it stays set even when a later
        // check fails.
        deviceAddress = bleBase.getAddress();

        if (deviceAddress.equals("")) {
            Log.e("RuFirUpActivity", "Error,mac.equals(\"\")");
            view.onDfuStop();
            return;
        }

        // The download path is read before the version strings are parsed but validated only after
        // them, so a bad version string is reported first.
        downloadPath = intent.getStringExtra("FM_DOWNLOAD_PATH");

        FirmwareVersionBean newVersionBean = FirmwareVersionParser.parse(intent.getStringExtra("NEW_FIRMWARE_VER_KEY"));
        FirmwareVersionBean oldVersionBean = FirmwareVersionParser.parse(intent.getStringExtra("OLD_FIRMWARE_VER_KEY"));

        if (newVersionBean == null || oldVersionBean == null) {
            Log.e("RuFirUpActivity", "Error,newBean and oldBean == null");
            view.onDfuStop();
            return;
        }

        if (ValueUtils.isEmptyString(downloadPath)) {
            Log.e("RuFirUpActivity", "Error,downloadPath isEmpty!");
            view.onDfuStop();
            return;
        }
        view.onVersionInfo(newVersionBean, oldVersionBean);
    }

    /**
     * Always recomputes binPath and deletes any old bin before choosing a format, so even a zip
     * download starts from an empty bin slot.
     */
    public void prepareDownload() {
        File binFile = getBinFile();
        binPath = binFile.getAbsolutePath();
        isZip = false;
        // String.endsWith is case-sensitive, so a path ending in .ZIP takes the error branch.
        if (downloadPath.endsWith(".zip")) {
            isZip = true;

            File zipFile = getZipFile();
            zipPath = zipFile.getAbsolutePath();
            // Only the zip is downloaded here; the bin is produced later, when onDownloadSuccess
            // extracts it to binPath.
            downloadFile(downloadPath, zipFile.getParent(), zipFile.getName());
        } else if (downloadPath.endsWith(".bin")) {
            downloadFile(downloadPath, binFile.getParent(), binFile.getName());
        } else {
            Log.e("RuFirUpActivity", "Error,下载的文件类型错误！");
            view.onDfuStop();
        }
    }

    /**
     * Holds the presenter weakly and forwards every event as a handler message, so view calls go
     * through handleMessage.
     */
    public static class FirmwareDfuCallback extends DfuAdapter.DfuHelperCallback {
        /**
         * Weak so the adapter, which is obtained through getInstance, does not keep a destroyed
         * presenter alive; events after clearRef or after collection are dropped.
         */
        public final WeakReference<FirmwareUpdatePresenter> presenterRef;

        public FirmwareDfuCallback(FirmwareUpdatePresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public void clearRef() {
            presenterRef.clear();
        }

        /**
         * Errors are sent as code 5, the same code as completion, so the view receives
         * onDfuComplete.
         */
        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            Log.e("RuFirUpActivity", "onError type=" + type + " code=" + code);
            if (presenterRef.get() != null) {
                presenterRef.get().taskHelper.sendEmptyMessage(5);
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
            super.onTargetInfoChanged(deviceInfo);
        }

        /**
         * State 258 maps to code 0 and 4096 to code 2, both of which connect, and 527 maps to code
         * 1, which builds the config; all other states are ignored.
         */
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            if (presenterRef.get() != null) {
                if (state == 258) {
                    presenterRef.get().taskHelper.sendEmptyMessage(0);
                } else if (state == 527) {
                    presenterRef.get().taskHelper.sendEmptyMessage(1);
                } else if (state == 4096) {
                    presenterRef.get().taskHelper.sendEmptyMessage(2);
                }
            }
        }

        /**
         * State 258 here maps to code 3 (pause), unlike in onStateChanged, and 260 maps to code 4
         * (start); other process states are only logged.
         */
        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            Log.e("RuFirUpActivity", "onProcessStateChanged()----->" + state);
            if (presenterRef.get() != null) {
                if (state == 258) {
                    presenterRef.get().taskHelper.sendEmptyMessage(3);
                } else if (state == 260) {
                    presenterRef.get().taskHelper.sendEmptyMessage(4);
                }
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            if (presenterRef.get() != null) {
                // Obtained from the same handler, so the progress object reaches handleMessage as
                // msg.obj.
                Message msg = presenterRef.get().taskHelper.obtainMessage();
                msg.what = 6;
                msg.obj = progressInfo;
                presenterRef.get().taskHelper.sendMessage(msg);
            }
        }
    }
}
