/*
 * Computes MD5 digests of a string's UTF-8 bytes or of a file read in 8 KB chunks. Each result is
 * lower-case hex, 32 characters for MD5's 16-byte digest.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public class Md5Utils {

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xff stops negative bytes from sign-extending, so byte -1 gives "ff"
            // rather than "ffffffff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm of the Java platform, so this branch is not expected; it
            // is rethrown unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return hex(md5().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The file's MD5, or "" when it can't be read. */
    public static String getFileMd5(File file) {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (IOException e) {
            Logger.error("getFileMd5 " + file, e);
            // An empty string marks failure, so callers must check for it before comparing
            // digests.
            return "";
        }
    }
}
