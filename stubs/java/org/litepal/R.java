// Stand-in for the R class that the LitePal library's build would generate (org.litepal, not
// served here): not the real library. In an app build a library's R carries the app's ids; the
// code reads only string.app_name through it, so that one points at the app's own table.
package org.litepal;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.rd.maxtop.mtwear.R.string.app_name;

        private string() {
        }
    }
}
