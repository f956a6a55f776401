/*
 * Records crash reports once enable() has been called. report adds the failing source to a weakly
 * held set that isReported queries, and saves an analyzed CrashShield report when the SDK settings
 * allow it. It then hands the error to postCrash. As shown, isDebugBuild returns false, so
 * postCrash posts nothing.
 */
package app.crash;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import crashreport.ErrorAnalyzer;
import crashreport.ReportData;

import sdk.SdkSettings;

public final class CrashHandler {

    /**
     * Off until enable(); while false, report returns before touching the set or the settings.
     */
    public static boolean enabled;
    public static final CrashHandler instance = new CrashHandler();
    /**
     * Weak keys let a source drop out once nothing else holds it, so isReported can turn false
     * later. The synchronized wrapper serializes calls from several threads.
     */
    public static final Set<Object> reportedObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static final void enable() {
        enabled = true;
    }

    public static final void report(Throwable throwable, final Object source) {
        if (!enabled) {
            return;
        }
        reportedObjects.add(source);
        if (SdkSettings.INSTANCE.isCrashReportingEnabled()) {
            ErrorAnalyzer.INSTANCE.analyze(throwable);
            ReportData.Builder.build(throwable, ReportData.Type.CrashShield).save();
        }
        // Runs whether or not crash reporting is enabled in the settings.
        postCrash(throwable);
    }

    public static final boolean isReported(Object source) {
        return reportedObjects.contains(source);
    }

    // Rethrows the error on the main thread when isDebugBuild() allows it.
    public static final void postCrash(final Throwable throwable) {
        if (isDebugBuild()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw new RuntimeException(throwable);
                }
            });
        }
    }

    public static final boolean isDebugBuild() {
        return false;
    }
}
