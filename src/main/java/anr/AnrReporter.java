/*
 * Uploads stored ANR reports and starts ANR detection. start runs its body at most once per
 * process: it uploads pending reports when reporting is enabled, then calls AnrDetector.start.
 * uploadReports sends up to five valid, sorted reports under "anr_reports" and passes those same
 * reports to handleUploadResult, which deletes them after a successful reply. Every method returns
 * early once CrashHandler has recorded a failure for this class, and hands any Throwable to
 * CrashHandler.report instead of throwing.
 */
package anr;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import app.crash.CrashHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ranges.RangesKt;

import report.ReportData;
import report.ReportUtils;

import sdk.ApiResponse;
import sdk.SdkConfig;

import sdkutil.SdkUtility;

import kotlin.jvm.internal.Intrinsics;

public final class AnrReporter {

    public final static AnrReporter INSTANCE = new AnrReporter();

    private AnrReporter() {
    }

    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static final synchronized void start() {
        if (CrashHandler.isReported(AnrReporter.class)) {
            return;
        }

        try {
            // getAndSet returns the previous value, so only the first caller gets past here. The
            // flag is set before the upload, so an exception below still leaves start marked as
            // done.
            if (started.getAndSet(true)) {
                return;
            }

            if (SdkConfig.isReportingEnabled()) {
                uploadReports();
            }

            AnrDetector.start();
        } catch (final Throwable t) {
            CrashHandler.report(t, AnrReporter.class);
        }
    }

    public static final void uploadReports() {
        if (CrashHandler.isReported(AnrReporter.class)) {
            return;
        }

        try {
            if (SdkUtility.isUploadRestricted()) {
                return;
            }

            final File[] files = ReportUtils.listReportFiles();
            final List<ReportData> reports = new ArrayList<>(files.length);
            for (final File file : files) {
                final ReportData.Factory factory = ReportData.Factory.INSTANCE;
                reports.add(ReportData.Factory.fromFile(file));
            }

            final List<ReportData> filteredReports = new ArrayList<>();
            for (final ReportData report : reports) {
                if (report.isValid()) {
                    filteredReports.add(report);
                }
            }

            // Reports whose comparison throws are treated as equal, because compare returns 0 for
            // them.
            final List<ReportData> validReports = CollectionsKt.sortedWith(filteredReports, (o1, o2) -> compare(o1, o2));

            // At most the first five reports are sent
            final JSONArray array = new JSONArray();
            // until(0, n) yields 0 to n-1. With seven valid reports n is 5, so indices 0 to 4 are
            // sent. With none the array stays empty but is still sent.
            final Iterator indices = RangesKt.until(0, Math.min(validReports.size(), 5)).iterator();
            while (indices.hasNext()) {
                array.put(validReports.get(((IntIterator) indices).nextInt()));
            }

            // The subList uses the same min as the loop, so a success deletes exactly the reports
            // that were sent.
            ReportUtils.sendReports("anr_reports", array, response -> handleUploadResult(validReports.subList(0, Math.min(validReports.size(), 5)), response));
        } catch (final Throwable t) {
            CrashHandler.report(t, AnrReporter.class);
        }
    }

    /**
     * Orders reports by ReportData.compareTo. It returns 0 while this class is marked as reported,
     * or when compareTo throws.
     */
    public static final int compare(final ReportData o1, final ReportData o2) {
        if (CrashHandler.isReported(AnrReporter.class)) {
            return 0;
        }

        try {
            return o1.compareTo(o2);
        } catch (final Throwable t) {
            CrashHandler.report(t, AnrReporter.class);
            return 0;
        }
    }

    public static final void handleUploadResult(final List validReports, final ApiResponse response) {
        if (CrashHandler.isReported(AnrReporter.class)) {
            return;
        }

        try {
            try {
                if (response.getError() == null) {
                    final JSONObject jsonObj = response.getJsonObject();
                    // Deletion needs no transport error, a JSON body and "success" true. A null
                    // body compares null with true and deletes nothing.
                    if (Intrinsics.areEqual(jsonObj == null ? null : jsonObj.getBoolean("success"), true)) {
                        final Iterator iterator = validReports.iterator();
                        while (iterator.hasNext()) {
                            ((ReportData) iterator.next()).delete();
                        }
                    }
                }
            } catch (final JSONException e) {
                // A reply without a boolean "success" field makes getBoolean throw. That is
                // swallowed here and no report is deleted.
                return;
            }
        } catch (final Throwable t) {
            CrashHandler.report(t, AnrReporter.class);
        }
    }
}
