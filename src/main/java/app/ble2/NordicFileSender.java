/*
 * Pushes one file to the watch as a start header followed by numbered frames, paced by replies
 * from the watch. init keeps a weak reference to the activity, the progress listener and the
 * application context, and registers a FileSendCallback through BleHelper.setStateListener. A
 * caller stores the platform and a source with setPlatformWithData or setPlatformWithPreview. When
 * startBuild is called, a worker thread builds the entry, from compressedData for platform 1 or
 * from preview for platform 2, marks the transfer active and sends the header. Each later
 * onServiceEvent sends the next frame, reports progress, reports an error or reports completion,
 * and stop and reset clear the transfer state.
 */
package app.ble2;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import app.device.reply.PushFileStartBean;

import app.util2.BitmapUtils;
import app.util2.ByteUtils;
import app.util2.FileUtils;
import app.util2.Logger;

import ble.callback2.ProgressListener;
import ble.callback2.WatchDataListener;

import support.ChecksumUtils;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.ruwatchdial.natives.RuGarveBexNative;

import com.google.gson.Gson;

import imaging.ImageCompressor;

import nordic.command.NordicCommandSender;

import java.io.File;
import java.lang.ref.WeakReference;

public class NordicFileSender {
    public static volatile NordicFileSender instance;
    /**
     * Ensures only the first reportError since it was last cleared reaches the UI; sendByPlatform
     * clears it when a new transfer begins.
     */
    public boolean errorReported = false;
    /**
     * prepareFile does nothing unless this is true; sendByPlatform sets it and reset clears it.
     */
    public boolean active = false;
    /**
     * Reset to a one-byte array between transfers; prepareFile replaces it with the entry's data.
     */
    public byte[] fileData = new byte[1];
    public int frameCount = 0;
    /**
     * 1-based index of the next frame to send; it stays 0 until the watch's start reply sets it to
     * 1.
     */
    public int sendIndex = 0;
    public int fileSize = 0;
    public int frameSize = 0;
    /**
     * Chooses how sendByPlatform builds the entry (1 from compressedData, 2 from preview) and is
     * written into the last byte of the start header.
     */
    public int platform = 0;
    public Bitmap preview = null;
    public byte[] compressedData = null;
    public Context context;
    /**
     * Guarded by the lock created in buildPreviewBean; true while that method waits for
     * compression to finish.
     */
    public boolean waiting = false;

    /**
     * The FileSendCallback registered with BleHelper in init; reset clears it and drops it.
     */
    public FileSendCallback listener;
    public ProgressListener sender;
    /**
     * Weak, so a finished activity can be collected; UI posts are skipped once it is gone.
     */
    public WeakReference<FragmentActivity> activityRef;

    public NordicFileSender() {

    }

    public static NordicFileSender getInstance() {
        if (instance == null) {
            synchronized (NordicFileSender.class) {
                if (instance == null) {
                    instance = new NordicFileSender();
                }
            }
        }
        return instance;
    }

    /**
     * Called when the preview image has been compressed to outPath.
     *
     * @param path    source image path
     * @param outPath compressed file path
     */
    private void compressPreview(String path, NordicFileEntryBean fileBean, Object lock, String outPath) {
        Logger.log("compress path:" + path + " outPath:" + outPath);
        compressedData = ByteUtils.readFileBytes(outPath);
        Logger.log("compress dataBytes size:" + compressedData.length);
        fileBean.setFileName("");
        fileBean.setDataBytes(compressedData);
        if (preview != null) {
            preview.recycle();
        }
        synchronized (lock) {
            waiting = false;
            lock.notifyAll();
        }
    }

    /**
     * Errors reach the UI through the listener's onFinish.
     */
    private void notifyErrorUi() {
        if (sender != null) {
            sender.onFinish();
        }
    }

    private void notifyProgressUi() {
        if (sender != null) {
            // The lambda reads frameCount and sendIndex when the UI thread runs it, not when it
            // was posted.
            sender.onProgress(frameCount, sendIndex);
        }
    }

    /**
     * Completion reaches the UI through the listener's onStart.
     */
    private void notifyFinishedUi() {
        if (sender != null) {
            sender.onStart();
        }
    }

    public final void postProgress() {
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(() -> NordicFileSender.this.notifyProgressUi());
        }
    }

    public final void postFinished() {
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(() -> NordicFileSender.this.notifyFinishedUi());
        }
    }

    public final boolean sendNextFrame() {
        Logger.debug("RDNordicSendFilesendData -> : sendIndex:" + sendIndex + "  frame:" + frameCount);
        // Sends while sendIndex is at most frameCount; once every frame has gone out, it returns
        // false without sending.
        if (sendIndex <= frameCount) {
            byte[] dataBytes = ByteUtils.slice(fileData, sendIndex - 1, frameSize);
            // A null slice counts as a failed send, and nothing is transmitted.
            if (dataBytes == null) {
                Logger.error("RDNordicSendFile ---------->sendData()  dataBytes==null");
                return false;
            }
            int size = dataBytes.length;
            // Frame header is sendIndex and then the payload length, each as a 16-bit big-endian
            // value; for example, frame 3 carrying 188 bytes starts with 00 03 00 BC.
            byte[] arrays = new byte[4];
            arrays[0] = (byte) ((sendIndex >> 8) & 0xFF);
            arrays[1] = (byte) (sendIndex & 0xFF);
            arrays[2] = (byte) ((size >> 8) & 0xFF);
            arrays[3] = (byte) (size & 0xFF);
            byte[] dataPush = ByteUtils.concat(arrays, dataBytes);
            NordicCommandSender.sendFaceData(dataPush);
            // Advanced only after the frame is handed to sendFaceData, so a null slice leaves the
            // index where it was.
            sendIndex++;
            return true;
        }
        return false;
    }

    public final void prepareFile(int platform, NordicFileEntryBean bean) {
        if (!active) {
            return;
        }
        // Payload bytes per frame. frameCount rounds up, so a fileSize of 1000 gives ceil(1000 /
        // 188) = 6 frames.
        frameSize = 188;
        fileSize = bean.getFileSize();
        frameCount = (int) Math.ceil(fileSize * 1.0 / frameSize);
        fileData = bean.getDataBytes();
        // Data shorter than two bytes aborts with error 3 before any header is sent.
        if (fileData.length < 2) {
            reportError(3);
            return;
        }
        // The checksum covers the first fileSize bytes, where fileSize is the entry's reported
        // size rather than the array length.
        long crc32 = ChecksumUtils.crc32(fileData, 0, fileSize);
        Logger.error("RDNordicSendFile WATCH_PUSH ------------> frame:" + frameCount + "  fileSize:" + fileSize + "  crc32:" + Integer.toHexString((int) crc32));
        // Start header of 13 bytes: two zero bytes, frameCount in 2 bytes, fileSize in 4 bytes and
        // the low 32 bits of the CRC in 4 bytes, all big-endian, then the platform byte. With two
        // bytes for frameCount, counts above 65535 (about 12.3 MB at 188 bytes a frame) cannot be
        // represented.
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0;
        bytes[1] = (byte) 0;
        bytes[2] = (byte) ((frameCount >> 8) & 0xFF);
        bytes[3] = (byte) (frameCount & 0xFF);
        bytes[4] = (byte) ((fileSize >> 24) & 0xFF);
        bytes[5] = (byte) ((fileSize >> 16) & 0xFF);
        bytes[6] = (byte) ((fileSize >> 8) & 0xFF);
        bytes[7] = (byte) (fileSize & 0xFF);
        bytes[8] = (byte) ((crc32 >> 24) & 0xFF);
        bytes[9] = (byte) ((crc32 >> 16) & 0xFF);
        bytes[10] = (byte) ((crc32 >> 8) & 0xFF);
        bytes[11] = (byte) (crc32 & 0xFF);
        bytes[12] = (byte) platform;
        NordicCommandSender.sendFaceData(bytes);
    }


    public boolean setPlatformWithPreview(int platform, Bitmap preview) {
        this.platform = platform;
        this.preview = preview;
        // Both setters also pass the platform to NordicCommandSender.setDialIndex, and both always
        // return true.
        NordicCommandSender.setDialIndex(platform);
        return true;
    }

    public boolean setPlatformWithData(int platform, byte[] dataBytes) {
        this.platform = platform;
        this.compressedData = dataBytes;
        NordicCommandSender.setDialIndex(platform);
        return true;
    }

    public boolean stop() {
        // stop is reset plus a clear-files command to the watch.
        reset();
        NordicCommandSender.sendClearFiles();
        return true;
    }

    /**
     * Leaves platform, preview, compressedData and errorReported as they are, so the next transfer
     * reuses the chosen source.
     */
    public final void reset() {
        active = false;
        fileData = new byte[1];
        frameCount = 0;
        sendIndex = 0;
        fileSize = 0;
        frameSize = 0;
        // Resumes BleHelper's sync listening; this has an effect only once BleHelper.init has
        // created its parser.
        BleHelper.getInstance().startSync();
        if (listener != null) {
            // Clearing the callback's weak reference makes late watch replies return early, and
            // init must run again before events are received.
            listener.clear();
            listener = null;
        }
    }

    /**
     * Runs on the worker thread started by startBuild and blocks that thread until compression
     * completes.
     */
    public final NordicFileEntryBean buildPreviewBean(PushFileStartBean bean) {
        if (preview == null) {
            reportError(4);
            return null;
        }
        // getOffset and getLength serve as the target width and height for both resizing and
        // compression.
        preview = BitmapUtils.resize(preview, bean.getOffset(), bean.getLength());
        Logger.log("preview width:" + bean.getOffset() + " height:" + bean.getLength());
        String path = FileUtils.getBaseDir(context).getAbsolutePath() + File.separator + System.currentTimeMillis() + "_p" + ".jpg";
        FileUtils.saveBitmap(preview, path, Bitmap.CompressFormat.JPEG);
        // waiting is set before compression starts and is cleared only under the lock in
        // compressPreview, so a callback that fires before the wait loop is still seen by the
        // loop's check.
        waiting = true;
        final Object lock = new Object();
        NordicFileEntryBean fileBean = new NordicFileEntryBean();
        // Compression targets at most 7168 bytes, and its callback receives the output path.
        new ImageCompressor().setMaxBytes(7168).setSize(bean.getOffset(), bean.getLength()).compress(path, outPath -> compressPreview(path, fileBean, lock, outPath));
        synchronized (lock) {
            try {
                while (waiting) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        waiting = false;
        return fileBean;
    }


    public final NordicFileEntryBean buildFileBean(PushFileStartBean bean) {
        // A null compressedData gives error 4 and an empty one gives error 5; sendByPlatform then
        // reports error 6, but at most the first code since errorReported was cleared reaches the
        // UI.
        if (compressedData != null) {
            if (compressedData.length == 0) {
                reportError(5);
                return null;
            }
            // The bytes go to the native converter as a hex string, together with getStarted and
            // getAccepted from the request.
            String hex = ByteUtils.bytesToHex(compressedData);
            byte[] fileData = RuGarveBexNative.imageToBmpSafe(hex, bean.getStarted(), bean.getAccepted());
            NordicFileEntryBean fileBean = new NordicFileEntryBean();
            fileBean.setFileName("");
            fileBean.setDataBytes(fileData);
            return fileBean;
        }
        reportError(4);
        return null;
    }


    public void init(FragmentActivity activity, ProgressListener sender) {
        this.activityRef = new WeakReference<>(activity);
        this.sender = sender;
        this.context = activity.getApplicationContext();
        // Wraps the static instance field rather than this; the two are the same object only when
        // this sender came from getInstance.
        listener = new FileSendCallback(instance);
        // Takes effect only if BleHelper.init has already created its parser.
        BleHelper.getInstance().setStateListener(listener);
    }


    public final void reportError(int code) {
        Logger.error("RDNordicSendFile Error! code:" + code);
        // Every code is logged, but only the first since errorReported was last cleared is posted
        // to the UI.
        if (!errorReported) {
            errorReported = true;
            if (activityRef.get() != null) {
                activityRef.get().runOnUiThread(() -> NordicFileSender.this.notifyErrorUi());
            }
        }
    }


    public static class FileSendCallback implements WatchDataListener {
        public final WeakReference<NordicFileSender> owner;

        public FileSendCallback(NordicFileSender record) {
            this.owner = new WeakReference<>(record);
        }

        /**
         * Runs on its own thread; platforms other than 1 and 2 build nothing and end in error 6.
         */
        private void sendByPlatform(PushFileStartBean bean) {
            NordicFileSender parent = owner.get();
            if (parent == null) {
                return;
            }
            NordicFileEntryBean fileBean = null;
            if (parent.platform == 1) {
                fileBean = parent.buildFileBean(bean);
            } else if (parent.platform == 2) {
                fileBean = parent.buildPreviewBean(bean);
            }
            if (fileBean == null) {
                reportErrorFrom(parent, 6);
            } else {
                // active must be set before sendFile, because prepareFile returns at once while it
                // is false.
                setActiveFlag(parent, true);
                setErrorFlag(parent, false);
                sendFile(parent, parent.platform, fileBean);
            }
        }

        @Override
        public void startBuild(PushFileStartBean bean) {
            // Building may block on image compression, so it runs off the caller's thread.
            new Thread(() -> FileSendCallback.this.sendByPlatform(bean)).start();
        }

        @Override
        public void onServiceEvent(NordicWatchPushBean event) {
            NordicFileSender owner = this.owner.get();
            if (owner == null) {
                return;
            }
            Logger.info("RDNordicSendFileonServiceEventMainThread -> : " + new Gson().toJson(event));
            int index = event.getIndex();
            int received = event.getReceivedIndex();
            // Replies as 16-bit index/received pairs: FFFF/FFFD restarts at frame 1 and sends it;
            // FFFF with received below frameCount posts progress and sends the next frame;
            // FFFE/0000 is error 1; FFFF/FFFE is error 2; FFFF/FFFF posts completion. Any other
            // pair is ignored.
            if (index == 0xFFFF && received == 0xFFFD) {
                setSendIndex(owner, 1);
                sendNextFrame(owner);
            } else if (index == 0xFFFF && received < getFrameCount(owner)) {
                // Sending is paced by these replies, and each acknowledgement triggers at most one
                // more frame.
                notifyProgress(owner);
                sendNextFrame(owner);
            } else if (index == 0xFFFE && received == 0x0000) {
                Logger.info("RDNordicSendFile" + " onServiceEventMainThread -> : 单包失败！");
                reportErrorFrom(owner, 1);
            } else if (index == 0xFFFF && received == 0xFFFE) {
                Logger.info("RDNordicSendFile" + " onServiceEventMainThread -> : 数据推送失败！");
                reportErrorFrom(owner, 2);
            } else if (index == 0xFFFF && received == 0xFFFF) {
                Logger.info("RDNordicSendFile" + " onServiceEventMainThread -> : 数据推送成功！");
                notifyFinished(owner);
            }
        }

        public void clear() {
            // Drops the owner so that later events return early.
            owner.clear();
        }
    }

    /**
     * Static accessors over the owner's state, several of which FileSendCallback goes through; the
     * setters return the value they assign.
     */
    public static boolean setActiveFlag(NordicFileSender dialPusher, boolean active) {
        return dialPusher.active = active;
    }

    public static int setSendIndex(NordicFileSender dialPusher, int index) {
        return dialPusher.sendIndex = index;
    }

    public static boolean setErrorFlag(NordicFileSender dialPusher, boolean errorReported) {
        return dialPusher.errorReported = errorReported;
    }

    public static void sendFile(NordicFileSender dialPusher, int platform, NordicFileEntryBean bean) {
        dialPusher.prepareFile(platform, bean);
    }

    public static boolean sendNextFrame(NordicFileSender dialPusher) {
        return dialPusher.sendNextFrame();
    }

    public static int getFrameCount(NordicFileSender dialPusher) {
        return dialPusher.frameCount;
    }

    public static void notifyProgress(NordicFileSender dialPusher) {
        dialPusher.postProgress();
    }

    public static void reportErrorFrom(NordicFileSender dialPusher, int code) {
        dialPusher.reportError(code);
    }

    public static void notifyFinished(NordicFileSender dialPusher) {
        dialPusher.postFinished();
    }

    public static int getPlatform(NordicFileSender dialPusher) {
        return dialPusher.platform;
    }

    public static NordicFileEntryBean getFileBean(NordicFileSender dialPusher, PushFileStartBean bean) {
        return dialPusher.buildFileBean(bean);
    }

    public static NordicFileEntryBean getPreviewBean(NordicFileSender dialPusher, PushFileStartBean bean) {
        return dialPusher.buildPreviewBean(bean);
    }

}
