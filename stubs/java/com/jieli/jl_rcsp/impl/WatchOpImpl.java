/*
 * Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only.
 * Talks to the watch in RcspFrame frames through the subclass's sendDataToDevice, and reads the
 * watch's replies given to notifyReceiveDeviceData: watch-system init, the face list, file
 * transfers (faces and resources) with progress, the current face, vendor commands and recording.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.model.parameter.CustomParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class WatchOpImpl {
    public static final int ERR_BUSY = 1;
    public static final int ERR_IO = 2;
    public static final int ERR_DEVICE = 3;

    private final int deviceType;
    private final List<OnWatchCallback> watchCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnRcspCallback> rcspCallbacks = new CopyOnWriteArrayList<>();
    final List<Consumer<RcspFrame>> frameListeners = new CopyOnWriteArrayList<>();
    private final RcspFrame.Parser parser = new RcspFrame.Parser();
    private boolean watchSystemOk;
    private int sn;
    private OnWatchOpCallback<ArrayList<FatFile>> listCallback;
    private OnWatchOpCallback<FatFile> currentCallback;
    private String currentPath;
    private Transfer transfer;

    protected WatchOpImpl(int deviceType) {
        this.deviceType = deviceType;
    }

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public abstract BluetoothDevice getConnectedDevice();

    public int getDeviceType() {
        return deviceType;
    }

    public void release() {
        watchCallbacks.clear();
        rcspCallbacks.clear();
        frameListeners.clear();
        transfer = null;
        watchSystemOk = false;
    }

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (callback != null && !watchCallbacks.contains(callback)) {
            watchCallbacks.add(callback);
        }
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        watchCallbacks.remove(callback);
    }

    public void registerOnRcspCallback(OnRcspCallback callback) {
        if (callback != null && !rcspCallbacks.contains(callback)) {
            rcspCallbacks.add(callback);
        }
    }

    public boolean isWatchSystemOk() {
        return watchSystemOk;
    }

    /** status 1: connected, the watch system is initialised; anything else: disconnected. */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        for (OnWatchCallback cb : watchCallbacks) {
            cb.onConnectStateChange(device, status);
        }
        if (status == 1) {
            send(RcspFrame.OP_INIT, new byte[0]);
        } else {
            watchSystemOk = false;
            Transfer t = transfer;
            transfer = null;
            if (t != null) {
                t.fail(ERR_DEVICE, "device disconnected");
            }
        }
    }

    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        for (RcspFrame f : parser.feed(data)) {
            handle(device, f);
        }
    }

    public void sendCommandResponse(BluetoothDevice device, CommandBase command, Object callback) {
        byte[] data = new byte[0];
        if (command instanceof CustomCmd && ((CustomCmd) command).getParam() != null) {
            data = ((CustomCmd) command).getParam().getData();
        }
        send(RcspFrame.OP_CUSTOM | RcspFrame.REPLY, RcspFrame.concat(new byte[]{(byte) command.getStatus()}, data));
    }

    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        listCallback = callback;
        if (!send(RcspFrame.OP_LIST, new byte[0]) && callback != null) {
            listCallback = null;
            callback.onFailed(new BaseError(ERR_DEVICE, 0, "send failed"));
        }
    }

    /** Sends the file at path to the watch as a face; replace overwrites one of the same name. */
    public void createWatchFile(String path, boolean replace, OnFatFileProgressListener listener) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            if (listener != null) {
                listener.onStop(ERR_IO);
            }
            return;
        }
        startTransfer(new Transfer(0, replace, new File(path).getName(), bytes) {
            @Override
            void started() {
                if (listener != null) {
                    listener.onStart(path);
                }
            }

            @Override
            void progress(float percent) {
                if (listener != null) {
                    listener.onProgress(percent);
                }
            }

            @Override
            void done() {
                if (listener != null) {
                    listener.onStop(0);
                }
            }

            @Override
            void fail(int code, String message) {
                if (listener != null) {
                    listener.onStop(code);
                }
            }
        });
    }

    public void setCurrentWatchInfo(String fatFilePath, OnWatchOpCallback<FatFile> callback) {
        currentCallback = callback;
        currentPath = fatFilePath;
        send(RcspFrame.OP_SET_CURRENT, fatFilePath.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends each resource file of the zip at path to the watch in turn. A firmware file (.ufw)
     * in the zip is not sent: it is unpacked beside the zip and handed to onStop for an OTA.
     */
    public void updateWatchResource(String path, OnUpdateResourceCallback callback) {
        List<String> names = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();
        String firmware = null;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(new File(path).toPath()))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                if (e.isDirectory()) {
                    continue;
                }
                byte[] b = readAll(zin);
                String name = new File(e.getName()).getName();
                if (name.toLowerCase().endsWith(".ufw")) {
                    File out = new File(new File(path).getParentFile(), name);
                    try (FileOutputStream fos = new FileOutputStream(out)) {
                        fos.write(b);
                    }
                    firmware = out.getAbsolutePath();
                } else {
                    names.add(name);
                    files.add(b);
                }
            }
        } catch (IOException ex) {
            callback.onError(ERR_IO, "bad resource package: " + ex.getMessage());
            return;
        }
        callback.onStart(path, names.size());
        sendResource(0, names, files, firmware, callback);
    }

    private void sendResource(int index, List<String> names, List<byte[]> files, String firmware, OnUpdateResourceCallback callback) {
        if (index >= names.size()) {
            callback.onStop(firmware);
            return;
        }
        String name = names.get(index);
        startTransfer(new Transfer(1, true, name, files.get(index)) {
            @Override
            void progress(float percent) {
                callback.onProgress(index, name, (index * 100f + percent) / names.size());
            }

            @Override
            void done() {
                sendResource(index + 1, names, files, firmware, callback);
            }

            @Override
            void fail(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    private void startTransfer(Transfer t) {
        if (transfer != null) {
            t.fail(ERR_BUSY, "a transfer is running");
            return;
        }
        transfer = t;
        byte[] name = t.name.getBytes(StandardCharsets.UTF_8);
        byte[] head = new byte[]{(byte) t.kind, (byte) (t.replace ? 1 : 0)};
        if (!send(RcspFrame.OP_FILE_START, RcspFrame.concat(head, RcspFrame.intBytes(t.data.length), name))) {
            transfer = null;
            t.fail(ERR_DEVICE, "send failed");
        }
    }

    private void sendNextChunk(Transfer t) {
        if (t.offset >= t.data.length) {
            CRC32 crc = new CRC32();
            crc.update(t.data);
            send(RcspFrame.OP_FILE_END, RcspFrame.intBytes((int) crc.getValue()));
            return;
        }
        int n = Math.min(RcspFrame.CHUNK, t.data.length - t.offset);
        byte[] chunk = new byte[n];
        System.arraycopy(t.data, t.offset, chunk, 0, n);
        send(RcspFrame.OP_FILE_DATA, RcspFrame.concat(RcspFrame.intBytes(t.offset), chunk));
    }

    private void handle(BluetoothDevice device, RcspFrame f) {
        for (Consumer<RcspFrame> l : frameListeners) {
            l.accept(f);
        }
        Transfer t = transfer;
        switch (f.op) {
            case RcspFrame.OP_INIT | RcspFrame.REPLY: {
                int flags = f.payload.length > 1 ? f.payload[1] : 0;
                watchSystemOk = f.status() == 0;
                for (OnWatchCallback cb : watchCallbacks) {
                    if ((flags & 1) != 0) {
                        cb.onMandatoryUpgrade(device);
                    } else if ((flags & 2) != 0) {
                        cb.onResourceUpdateUnfinished(device);
                    } else {
                        cb.onWatchSystemInit(f.status());
                    }
                }
                break;
            }
            case RcspFrame.OP_LIST | RcspFrame.REPLY: {
                OnWatchOpCallback<ArrayList<FatFile>> cb = listCallback;
                listCallback = null;
                if (cb == null) {
                    break;
                }
                ArrayList<FatFile> list = new ArrayList<>();
                for (String line : f.text().split("\n")) {
                    if (!line.isEmpty()) {
                        String[] parts = line.split("\t");
                        list.add(new FatFile(parts[0], "/" + parts[0], parts.length > 1 ? Long.parseLong(parts[1]) : 0));
                    }
                }
                cb.onSuccess(list);
                break;
            }
            case RcspFrame.OP_FILE_START | RcspFrame.REPLY:
                if (t == null) {
                    break;
                }
                if (f.status() != 0) {
                    transfer = null;
                    t.fail(ERR_DEVICE, "watch refused the file");
                } else {
                    t.started();
                    sendNextChunk(t);
                }
                break;
            case RcspFrame.OP_FILE_DATA | RcspFrame.REPLY:
                if (t == null) {
                    break;
                }
                if (f.status() != 0 || f.payload.length < 5) {
                    transfer = null;
                    t.fail(ERR_DEVICE, "watch refused the data");
                } else {
                    t.offset = RcspFrame.readInt(f.payload, 1);
                    t.progress(t.data.length == 0 ? 100f : t.offset * 100f / t.data.length);
                    sendNextChunk(t);
                }
                break;
            case RcspFrame.OP_FILE_END | RcspFrame.REPLY:
                if (t == null) {
                    break;
                }
                transfer = null;
                if (f.status() == 0) {
                    t.done();
                } else {
                    t.fail(ERR_DEVICE, "file check failed on the watch");
                }
                break;
            case RcspFrame.OP_SET_CURRENT | RcspFrame.REPLY: {
                OnWatchOpCallback<FatFile> cb = currentCallback;
                currentCallback = null;
                if (cb != null) {
                    if (f.status() == 0) {
                        cb.onSuccess(new FatFile(currentPath.substring(currentPath.lastIndexOf('/') + 1), currentPath, 0));
                    } else {
                        cb.onFailed(new BaseError(ERR_DEVICE, f.status(), "no such face on the watch"));
                    }
                }
                break;
            }
            case RcspFrame.OP_CUSTOM: {
                int type = f.payload.length > 0 ? f.payload[0] : 0;
                byte[] data = null;
                if (f.payload.length > 1) {
                    data = new byte[f.payload.length - 1];
                    System.arraycopy(f.payload, 1, data, 0, data.length);
                }
                CustomCmd cmd = new CustomCmd(type, data == null ? null : new CustomParam(data));
                for (OnRcspCallback cb : rcspCallbacks) {
                    cb.onRcspCommand(device, cmd);
                }
                break;
            }
            default:
                break;
        }
    }

    boolean send(int op, byte[] payload) {
        sn = (sn + 1) & 0xFF;
        return sendDataToDevice(getConnectedDevice(), new RcspFrame(op, sn, payload).toBytes());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private abstract static class Transfer {
        final int kind;
        final boolean replace;
        final String name;
        final byte[] data;
        int offset;

        Transfer(int kind, boolean replace, String name, byte[] data) {
            this.kind = kind;
            this.replace = replace;
            this.name = name;
            this.data = data;
        }

        void started() {
        }

        abstract void progress(float percent);

        abstract void done();

        abstract void fail(int code, String message);
    }
}
