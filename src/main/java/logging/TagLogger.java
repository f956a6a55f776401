/*
 * Wraps android.util.Log for one tag. Messages are prefixed with the extra labels given to the
 * constructor. Debug output is gated by the lowest priority the tag was loggable at when the
 * logger was built.
 */
package logging;

import android.util.Log;

import logtag.LogTag;

import java.util.Locale;

public class TagLogger {
    public final String prefix;
    public final String tag;
    public final int level;

    /**
     * Builds a prefix such as "[x,y] " from the labels x and y, or "" when there are none.
     */
    public TagLogger(String tag, String... strArr) {
        String str = tag;
        StringBuilder sb = new StringBuilder();
        if (strArr.length == 0) {
            // Use empty string.
        } else {
            sb.append('[');
            int size = strArr.length + 0;
            for (int i = 0; i < size; i++) {
                String str2 = strArr[i];
                // A comma is added only once something follows '[', so it falls between items. An
                // empty first label leaves the length at 1, and ("", "y") gives "[y] ".
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(str2);
            }
            sb.append("] ");
        }
        this.prefix = sb.toString();
        this.tag = str;
        new LogTag(str);
        // Lowest loggable priority for the tag, 8 if none
        int i2 = 2;
        // Probes Android priorities 2 (VERBOSE) to 7 (ASSERT). If the tag is first loggable at 4
        // (INFO), level becomes 4 and debug calls are dropped.
        while (true) {
            if (i2 > 7) {
                break;
            } else if (Log.isLoggable(this.tag, i2)) {
                break;
            } else {
                i2++;
            }
        }
        this.level = i2;
    }

    public void debug(String str, Object... objArr) {
        if (isLoggable(3)) {
            Log.d(this.tag, format(str, objArr));
        }
    }

    public void error(String str, Object... objArr) {
        // Error messages skip the level check.
        Log.e(this.tag, format(str, objArr));
    }

    public String format(String str, Object... objArr) {
        // String.format runs only when arguments are given, so a bare message containing '%' is
        // printed literally. Locale.US keeps number formatting independent of the device locale.
        if (objArr != null && objArr.length > 0) {
            str = String.format(Locale.US, str, objArr);
        }
        return this.prefix.concat(str);
    }

    public boolean isLoggable(int i) {
        return this.level <= i;
    }
}
