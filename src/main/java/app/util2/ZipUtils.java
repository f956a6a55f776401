/*
 * Writes a zip archive of a file or folder through one shared instance. compress opens the output,
 * and add walks the tree and writes each regular file as an entry named from the source's own name
 * down.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Packs a file or a folder (recursively) into a zip file. */
public final class ZipUtils {
    public static final ZipUtils INSTANCE = new ZipUtils();

    private ZipUtils() {
    }

    /** Returns false when the source is missing or writing fails. */
    public boolean compress(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // Using the source's name as the root makes folder "logs" yield entries like
            // "logs/a.txt", while a single file gives one entry named after it.
            add(out, src, src.getName());
            return true;
        } catch (IOException e) {
            Logger.error("ZipUtils compress " + srcPath, e);
            return false;
        }
    }

    private void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null for an unreadable folder, which is then skipped. Empty
            // folders add no entry at all.
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        // Each entry must be opened before its bytes are written and closed afterwards, so this
        // putNextEntry, write, closeEntry order is required.
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
