/*
 * Unpacks watch-face zip archives for several watch platforms into in-memory entry lists, and can
 * recolor the date images with a given color. Each loader finds the archive with
 * FileUtils.getZipFile and applies a password if zip4j reports it encrypted. It then walks the zip
 * headers in order: dialinfo.json and dialformat.json become bean fields, and other entries become
 * byte-array entries. The two unzip methods also extract the archive to disk and pass each image
 * to a platform push manager for conversion. They block on a per-call lock until the asynchronous
 * callback returns, and the static waitingForCallback flag, shared by both, coordinates that wait.
 */
package app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rd.rdmtk.bean.other.MtkWatchPushData;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.platform.jieli.JLAIWatchPushManager;
import com.rd.rdnordic.platform.jieli.JLWatchPushManager;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;

import app.util2.BitmapUtils;
import app.util2.BmpUtils;
import app.util2.ByteUtils;
import app.util2.FileUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import app.watchfile.WatchFileEntry;

import ble.callback2.CompleteListener;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

/**
 * 各手表品牌文件utils
 */
public class WatchFileUtils {

    /**
     * Shared by every call to unzipDial and unzipDialWithAi. It is set false before each
     * conversion, true only while the calling thread is inside the wait block, and false again
     * afterwards.
     */
    public static boolean waitingForCallback = false;

    /**
     * 改變錶盤日期顏色 png等其他圖片格式
     */
    public static byte[] changeDateColor(byte[] bytes, int daysColor) {
        // Delegates to changeDateColorPng for every input, whatever its image format; the
        // onComplete callbacks use it on converted non-PNG files.
        return changeDateColorPng(bytes, daysColor);
    }

    /**
     * Read by the conversion callbacks while they hold the lock, to decide whether a waiting
     * thread needs notifyAll.
     */
    public static boolean isWaitingForCallback() {
        return waitingForCallback;
    }

    /**
     * 替换bitmap 日期颜色
     */
    public static Bitmap changeBitmapDateColor(Bitmap bitmapBg, int daysColor) {
        // Returns null in three cases: a null input, a null result from BitmapUtils.changeColor,
        // or any exception while recoloring. Callers must accept null, for example when
        // BitmapFactory.decodeFile could not decode the extracted image.
        Bitmap bitmap = null;
        try {
            if (bitmapBg == null) {
                Logger.e("bitmapChangeDateColorPng() bitmap == null 1");
                return null;
            }
            bitmap = BitmapUtils.changeColor(bitmapBg, daysColor);
            if (bitmap == null) {
                Logger.e("bitmapChangeDateColorPng() bitmap == null 2");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * 替换bytes 日期颜色 png 文件格式
     */
    public static byte[] changeDateColorPng(byte[] bytes, int daysColor) {
        // Arrays of length 0 or 1 come back untouched, which skips the one-byte results that
        // readZipEntryBytes and changeDateColorBmp give on failure. If recoloring throws, the
        // original bytes are returned.
        if (bytes.length > 1) {
            try {
                bytes = BmpUtils.recolorBmp(bytes, daysColor, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * 改變bytes bmp文件格式的錶盤日期顏色
     */
    public static byte[] changeDateColorBmp(byte[] bytes, int daysColor) {
        // Decodes the bytes into a Bitmap, recolors it and encodes it back. Each failure path,
        // including input of one byte or less, yields a new one-byte array rather than null or the
        // input.
        if (bytes.length > 1) {
            try {
                Bitmap bitmapBg = BitmapUtils.bytesToBitmap(bytes);
                if (bitmapBg == null) {
                    Logger.e("bytesChangeDateColorBmpPng() bitmap == null 1");
                    return new byte[1];
                }
                bitmapBg = BitmapUtils.changeColor(bitmapBg, daysColor);
                if (bitmapBg == null) {
                    Logger.e("bytesChangeDateColorBmpPng() bitmap == null 2");
                    return new byte[1];
                }
                return BitmapUtils.bitmapToBytes(bitmapBg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new byte[1];
    }

    /**
     * Copies the entry in 1 KiB chunks until read returns 0 or -1. The finally block closes the
     * given stream on both paths, and on an IOException the result is the initial one-byte array,
     * even if some data was already read.
     */
    public static byte[] readZipEntryBytes(ZipInputStream zipInputStream) {
        ByteArrayOutputStream baos = null;
        byte[] bytes = new byte[1];

        try {
            baos = new ByteArrayOutputStream();
            int len;
            byte[] buf = new byte[1024];
            while ((len = zipInputStream.read(buf)) > 0) {
                baos.write(buf, 0, len);
            }
            bytes = baos.toByteArray();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Reads the entry as UTF-8 lines and concatenates them without line separators, for the two
     * JSON files that Gson then parses. A read error returns whatever text was gathered so far.
     */
    public static String readZipEntryText(ZipInputStream zipInputStream) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(zipInputStream, "UTF-8"));
            String temp;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
            zipInputStream.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns null if the file cannot be opened or read. The output buffer is presized to the file
     * length, so a 5000-byte file fills it without growing.
     */
    public static byte[] readFileBytes(String filePath) {
        File file = new File(filePath);
        byte[] bytes = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = fis.read(buf)) > 0) {
                bos.write(buf, 0, len);
            }
            fis.close();
            bos.close();
            bytes = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 解压并且转换文件格式 (jieliAI)
     */
    public static RuWatchEntryBean unzipDialWithAi(Context context, String brand_model, int dateColor, JLAIWatchPushManager watchPushManager) {
        // The lock is local to this call. done is a one-element array because the anonymous
        // listener may capture only effectively final locals, yet it must flip the flag.
        Object lock = new Object(); // 创建一个锁对象
        RuWatchEntryBean ruWatchEntryBean = new RuWatchEntryBean();
        try {
            File zipFile = FileUtils.getZipFile(context, brand_model);
            ZipFile zip = new ZipFile(zipFile);
            // The archive is chosen by brand_model, and the password is set only when zip4j
            // reports the archive as encrypted.
            if (zip.isEncrypted()) {
                zip.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray());
            }
            String folderPath = FileUtils.getWatchDir(context) + File.separator + brand_model;
            File watchDirFile = new File(folderPath);
            // Existing children of the target folder are deleted before extraction so images from
            // an earlier dial do not linger; File.delete removes only files and empty directories.
            if (watchDirFile.exists()) {
                File[] files = watchDirFile.listFiles();
                for (File file : files) {
                    file.delete();
                }
            } else {
                try {
                    watchDirFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 把文件全部解壓出來
            zip.extractAll(folderPath);

            // 逐條處理數據
            List<FileHeader> fileHeaders = zip.getFileHeaders();

            List<NordicFileEntryBean> res = new ArrayList<>();
            // Headers are handled in archive order. Each image waits for its conversion before the
            // next one starts, so res keeps that order. The two JSON entries fill the bean and are
            // not added to res.
            for (FileHeader fh : fileHeaders) {
                ZipInputStream zin = zip.getInputStream(fh);
                String fileName = fh.getFileName();
                Logger.debug("WatchFileUtils fileName:" + fileName);
                Gson serializer = new Gson();
                if (fileName.equals("dialinfo.json")) {
                    // A new Gson is built for every header, but it is used only for these two file
                    // names.
                    ruWatchEntryBean.setRuDialInfoBean(serializer.fromJson(readZipEntryText(zin), RuDialInfoBean.class));
                    continue;
                }
                if (fileName.equals("dialformat.json")) {
                    ruWatchEntryBean.setRuDialFormatBean(serializer.fromJson(readZipEntryText(zin), RuDialFormatBean.class));
                    continue;
                }
                NordicFileEntryBean fileEntryBean = new NordicFileEntryBean();
                byte[] bytes = null;
                Logger.debug("[zip2EntryJeili] fileName:" + fileName);
                // Entries whose names contain 53 or 255 skip conversion and recoloring and are
                // copied raw from the zip. contains matches substrings, so 153.png is handled the
                // same way as 53.png.
                if (fileName.contains("53") || fileName.contains("255")) {
                    Logger.debug("[zip2EntryJeili] color == 0");
                    bytes = readZipEntryBytes(zin);
                    fileEntryBean.setDataBytes(bytes);
                    fileEntryBean.setFileName(fileName);
                    res.add(fileEntryBean);
                    continue;
                }
                // Callbacks call notifyAll only while this static flag is true. It is cleared
                // before the conversion starts; a callback that finishes before the wait below
                // marks done, so the wait is skipped.
                waitingForCallback = false;
                // This entry's zip stream is no longer needed, because conversion works on the
                // copy that extractAll wrote to folderPath. imgPath relies on the entry name
                // mapping directly to that extracted file.
                zin.close();
                boolean[] done = {false};
                String imgPath = folderPath + File.separator + fileName;
                Logger.debug("imgPath:" + imgPath);
                Logger.debug("[zip2EntryJeili] color != 0");
                // PNG images are recolored on disk before conversion, overwriting the extracted
                // file; non-PNG images are recolored after conversion in onComplete. Both paths
                // need a nonzero dateColor and exclude names containing 97, 98, 99 or 9A, so each
                // eligible image is recolored once. Example with a nonzero color: 12.png is
                // recolored here, 12.bmp in the callback, and 98.png in neither.
                if (dateColor != 0 && fileName.endsWith(".png") && !fileName.contains("97") && !fileName.contains("98") && !fileName.contains("99") && !fileName.contains("9A")) {
                    Logger.debug("[zip2EntryJeili] bitmapChangeDateColorPng");
                    // 做日期色处理
                    Bitmap resImg = BitmapFactory.decodeFile(imgPath);
                    Bitmap bitmap = changeBitmapDateColor(resImg, dateColor);
                    FileUtils.saveBitmap(bitmap, imgPath, Bitmap.CompressFormat.PNG);
                }

                // convertPhoto reports back through onComplete with the converted file path, or
                // through onError. The calling thread blocks in the wait block below until one of
                // them has run.
                watchPushManager.convertPhoto(imgPath, new CompleteListener() {
                    @Override
                    public void onComplete(String jeliPath) {
                        byte[] bytes = null;
                        // The complement of the pre-conversion PNG test: eligible non-PNG images
                        // are recolored from the converted bytes with changeDateColor, and all
                        // other files are read unchanged from jeliPath.
                        if (!fileName.endsWith(".png") && dateColor != 0 && !fileName.contains("97") && !fileName.contains("98") && !fileName.contains("99") && !fileName.contains("9A")) {
                            // 把转换后的文件读入内存，做日期色处理
                            byte[] bf = ByteUtils.readFileBytes(jeliPath);
                            bytes = changeDateColor(bf, dateColor);
                        } else {
                            bytes = ByteUtils.readFileBytes(jeliPath);
                        }
                        // The entry is added only on success, so an image whose conversion ends in
                        // onError is absent from the returned list.
                        fileEntryBean.setDataBytes(bytes);
                        fileEntryBean.setFileName(fileName);
                        res.add(fileEntryBean);
                        // done is written under the same lock the waiter holds while testing it,
                        // so the flag cannot change between the waiter's test and its call to
                        // wait.
                        synchronized (lock) {
                            done[0] = true;
                            if (isWaitingForCallback()) {
                                lock.notifyAll(); // 唤醒等待的线程
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Logger.debug("convertPhoto onError");
                        synchronized (lock) {
                            done[0] = true;
                            if (isWaitingForCallback()) {
                                lock.notifyAll(); // 唤醒等待的线程
                            }
                        }
                    }
                });

                // 等待回调完成
                synchronized (lock) {
                    try {
                        // Because the flag is set while holding the lock, a callback that takes
                        // the lock later sees true and notifies. A callback that ran earlier has
                        // already set done, so the while test skips the wait.
                        waitingForCallback = true;
                        // wait() repeats until a callback has marked this entry done. An interrupt
                        // is logged and the loop moves on to the next entry.
                        while (!done[0]) {
                            lock.wait(); // 阻塞当前线程，直到回调中调用 lock.notifyAll()
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // 重置标志位
                waitingForCallback = false;
            }
            // Reached only if the whole loop completes. An IOException, for example from opening
            // or extracting the archive, skips this step, and the bean is returned with only the
            // JSON fields already set.
            ruWatchEntryBean.setList(res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ruWatchEntryBean;
    }

    /**
     * 解压并且转换文件格式 (jieli)
     */
    public static RuWatchEntryBean unzipDial(Context context, String brand_model, int dateColor, JLWatchPushManager watchPushManager) {
        // Follows unzipDialWithAi step for step, but uses a JLWatchPushManager. Both methods read
        // and write the same static waitingForCallback flag.
        Object lock = new Object(); // 创建一个锁对象
        RuWatchEntryBean ruWatchEntryBean = new RuWatchEntryBean();
        try {
            File zipFile = FileUtils.getZipFile(context, brand_model);
            ZipFile zip = new ZipFile(zipFile);
            if (zip.isEncrypted()) {
                zip.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray());
            }
            // Extraction goes to the watch directory under brand_model, and each imgPath built
            // below points into it.
            String folderPath = FileUtils.getWatchDir(context) + File.separator + brand_model;
            File watchDirFile = new File(folderPath);
            if (watchDirFile.exists()) {
                File[] files = watchDirFile.listFiles();
                for (File file : files) {
                    file.delete();
                }
            } else {
                try {
                    watchDirFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 把文件全部解壓出來
            zip.extractAll(folderPath);

            // 逐條處理數據
            List<FileHeader> fileHeaders = zip.getFileHeaders();

            List<NordicFileEntryBean> res = new ArrayList<>();
            for (FileHeader fh : fileHeaders) {
                ZipInputStream zin = zip.getInputStream(fh);
                String fileName = fh.getFileName();
                Logger.debug("WatchFileUtils fileName:" + fileName);
                Gson serializer = new Gson();
                if (fileName.equals("dialinfo.json")) {
                    ruWatchEntryBean.setRuDialInfoBean(serializer.fromJson(readZipEntryText(zin), RuDialInfoBean.class));
                    continue;
                }
                if (fileName.equals("dialformat.json")) {
                    ruWatchEntryBean.setRuDialFormatBean(serializer.fromJson(readZipEntryText(zin), RuDialFormatBean.class));
                    continue;
                }
                NordicFileEntryBean fileEntryBean = new NordicFileEntryBean();
                byte[] bytes = null;
                Logger.debug("[zip2EntryJeili] fileName:" + fileName);
                // Same raw-copy rule as unzipDialWithAi: any name containing 53 or 255 goes into
                // res straight from the zip.
                if (fileName.contains("53") || fileName.contains("255")) {
                    Logger.debug("[zip2EntryJeili] color == 0");
                    bytes = readZipEntryBytes(zin);
                    fileEntryBean.setDataBytes(bytes);
                    fileEntryBean.setFileName(fileName);
                    res.add(fileEntryBean);
                    continue;
                }
                waitingForCallback = false;
                zin.close();
                boolean[] done = {false};
                String imgPath = folderPath + File.separator + fileName;
                Logger.debug("imgPath:" + imgPath);
                Logger.debug("[zip2EntryJeili] color != 0");
                if (dateColor != 0 && fileName.endsWith(".png") && !fileName.contains("97") && !fileName.contains("98") && !fileName.contains("99") && !fileName.contains("9A")) {
                    Logger.debug("[zip2EntryJeili] bitmapChangeDateColorPng");
                    // 做日期色处理
                    Bitmap resImg = BitmapFactory.decodeFile(imgPath);
                    Bitmap bitmap = changeBitmapDateColor(resImg, dateColor);
                    FileUtils.saveBitmap(bitmap, imgPath, Bitmap.CompressFormat.PNG);
                }

                // Conversion uses JLWatchPushManager.convertPhoto. The PNG and non-PNG recolor
                // split matches unzipDialWithAi.
                watchPushManager.convertPhoto(imgPath, new CompleteListener() {
                    @Override
                    public void onComplete(String jeliPath) {
                        byte[] bytes = null;
                        if (!fileName.endsWith(".png") && dateColor != 0 && !fileName.contains("97") && !fileName.contains("98") && !fileName.contains("99") && !fileName.contains("9A")) {
                            // 把转换后的文件读入内存，做日期色处理
                            byte[] bf = ByteUtils.readFileBytes(jeliPath);
                            bytes = changeDateColor(bf, dateColor);
                        } else {
                            bytes = ByteUtils.readFileBytes(jeliPath);
                        }
                        // As in unzipDialWithAi, only successful conversions add an entry to res.
                        fileEntryBean.setDataBytes(bytes);
                        fileEntryBean.setFileName(fileName);
                        res.add(fileEntryBean);
                        synchronized (lock) {
                            done[0] = true;
                            if (isWaitingForCallback()) {
                                lock.notifyAll(); // 唤醒等待的线程
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Logger.debug("convertPhoto onError");
                        synchronized (lock) {
                            done[0] = true;
                            if (isWaitingForCallback()) {
                                lock.notifyAll(); // 唤醒等待的线程
                            }
                        }
                    }
                });

                // 等待回调完成
                synchronized (lock) {
                    try {
                        // Set while holding the lock, so a callback that acquires the lock
                        // afterwards will see the flag and notify.
                        waitingForCallback = true;
                        while (!done[0]) {
                            lock.wait(); // 阻塞当前线程，直到回调中调用 lock.notifyAll()
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // 重置标志位
                waitingForCallback = false;
            }
            // Skipped when an IOException escapes the loop; the bean then has no list set by this
            // call.
            ruWatchEntryBean.setList(res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ruWatchEntryBean;
    }

    /**
     * Reads entries straight from the zip named by the push data's dial id, without extracting,
     * and builds one WatchFileEntry per header, JSON files included. The index is the name up to
     * its first dot, and bgFormat is 0 for a png extension and 1 otherwise.
     */
    public static List<WatchFileEntry> getDialEntries(Context context, MtkWatchPushData watchPushData) {
        List<WatchFileEntry> files = new ArrayList<>();
        try {
            File zipFile = FileUtils.getZipFile(context, watchPushData.getDialId());
            ZipFile zip = new ZipFile(zipFile);
            if (zip.isEncrypted()) {
                zip.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray());
            }
            List<FileHeader> fileHeaders = zip.getFileHeaders();
            for (FileHeader fh : fileHeaders) {
                String fileName = fh.getFileName();

                WatchFileEntry fileEntry = new WatchFileEntry();
                // Example: 255.png gives index 255 and extension png, so bgFormat is 0. A name
                // such as a.b.png gives index a and extension b, so bgFormat is 1.
                String indexStr = fileName.split("\\.")[0];
                fileEntry.setFileIndex(indexStr);

                byte[] bytes = null;
                // Index 255 is the background. A local image path in the push data replaces the
                // zip entry, and its format comes from the text after the path's last dot, so
                // bg.JPG gives 1.
                if (fileEntry.getFileIndex().equals("255")) {
                    if (ValueUtils.isEmptyString(watchPushData.getImageLocal())) {
                        bytes = readZipEntryBytes(zip.getInputStream(fh));
                        fileEntry.setDatas(bytes);
                        fileEntry.setBgFormat(fileName.split("\\.")[1].equalsIgnoreCase("png") ? "0" : "1");
                    } else {
                        bytes = readFileBytes(watchPushData.getImageLocal());
                        // readFileBytes returns null when the read fails, so a one-byte array is
                        // put in its place and getDatas().length below has an array to measure.
                        if (bytes == null) {
                            bytes = new byte[1];
                        }
                        fileEntry.setDatas(bytes);
                        fileEntry.setBgFormat(watchPushData.getImageLocal().substring(watchPushData.getImageLocal().lastIndexOf('.') + 1).equalsIgnoreCase("png") ? "0" : "1");
                    }
                } else {
                    bytes = readZipEntryBytes(zip.getInputStream(fh));
                    // Other entries go through the Bitmap-based changeDateColorBmp only when a
                    // date color is set. If that step fails, the entry becomes a one-byte array.
                    if (watchPushData.getDateColor() != 0) {
                        bytes = changeDateColorBmp(bytes, watchPushData.getDateColor());
                    }
                    fileEntry.setDatas(bytes);
                    fileEntry.setBgFormat(fileName.split("\\.")[1].equalsIgnoreCase("png") ? "0" : "1");
                }
                fileEntry.setFileName(fileName);
                // type is the byte count of the final data, after any recolor or substitution, so
                // a failed read or recolor shows up as 1.
                fileEntry.setType(fileEntry.getDatas().length);
                files.add(fileEntry);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException ends the loop, and the entries collected up to that point are returned.
        return files;
    }

    /**
     * Same as loadDialWithColor with dateColor 0, which keeps every entry exactly as stored in the
     * zip.
     */
    public static RuWatchEntryBean loadDial(Context context, String brand_model) {
        return loadDialWithColor(context, brand_model, 0);
    }

    /**
     * Reads entries directly from the zip without extracting or converting, so no callbacks or
     * waiting are involved. JSON entries fill the bean and every other entry becomes a
     * NordicFileEntryBean.
     */
    public static RuWatchEntryBean loadDialWithColor(Context context, String brand_model, int dateColor) {
        RuWatchEntryBean ruWatchEntryBean = new RuWatchEntryBean();
        try {
            File zipFile = FileUtils.getZipFile(context, brand_model);
            ZipFile zip = new ZipFile(zipFile);
            if (zip.isEncrypted()) {
                zip.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray());
            }
            List<FileHeader> fileHeaders = zip.getFileHeaders();

            List<NordicFileEntryBean> res = new ArrayList<>();
            for (FileHeader fh : fileHeaders) {
                ZipInputStream zin = zip.getInputStream(fh);
                String fileName = fh.getFileName();
                Logger.debug("WatchFileUtils fileName:" + fileName);
                Gson serializer = new Gson();
                if (fileName.equals("dialinfo.json")) {
                    ruWatchEntryBean.setRuDialInfoBean(serializer.fromJson(readZipEntryText(zin), RuDialInfoBean.class));
                    continue;
                }
                if (fileName.equals("dialformat.json")) {
                    ruWatchEntryBean.setRuDialFormatBean(serializer.fromJson(readZipEntryText(zin), RuDialFormatBean.class));
                    continue;
                }
                NordicFileEntryBean fileEntryBean = new NordicFileEntryBean();
                byte[] bytes = null;
                // Raw bytes are kept when no color is requested or the name contains 53 or 255.
                // Everything else goes through changeDateColorPng, which returns its input
                // unchanged if recoloring fails.
                if (dateColor == 0 || fileName.contains("53") || fileName.contains("255")) {
                    bytes = readZipEntryBytes(zin);
                } else {
                    bytes = changeDateColorPng(readZipEntryBytes(zin), dateColor);
                }
                Logger.debug("WatchFileUtils bytes.length:" + bytes.length);
                fileEntryBean.setDataBytes(bytes);
                fileEntryBean.setFileName(fileName);
                res.add(fileEntryBean);
            }
            ruWatchEntryBean.setList(res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ruWatchEntryBean;
    }

    /**
     * Extracts the whole archive under the storage root and returns the absolute paths of the
     * folder's top-level children; a subfolder appears as a single path. Any exception returns
     * null rather than a partial list.
     */
    public static List<String> extractDialFiles(Context context, String brand_model) {
        List<String> files = new ArrayList<>();
        try {
            File zipFile = FileUtils.getZipFile(context, brand_model);
            ZipFile zip = new ZipFile(zipFile);
            if (zip.isEncrypted()) {
                zip.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray());
            }
            // This path keeps a trailing separator and differs from the watch directory used by
            // the unzip methods. Existing top-level files are deleted first.
            String folderPath = FileUtils.getStorageRoot(context) + File.separator + brand_model + File.separator;
            File file = new File(folderPath);
            if (file.exists()) {
                File[] files2 = file.listFiles();
                for (File file2 : files2) {
                    file2.delete();
                }
            } else {
                try {
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zip.extractAll(folderPath);
            // The folder is listed after extractAll, so the paths include everything that
            // extraction placed at the top level.
            File[] files2 = file.listFiles();
            for (File file2 : files2) {
                files.add(file2.getAbsolutePath());
            }
            return files;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
