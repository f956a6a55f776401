/*
 * Static helpers about the device and the running app. They detect the vendor system build by
 * probing system properties, read the app label and process name, and tell whether the code runs
 * in the app's main process. isRom fills the shared static romName and romVersion on its first
 * call and answers later calls from the cached romName, so the probes normally run once.
 * getSystemProperty runs the getprop shell command for each probe. The vendor check methods all
 * route through isRom with their own tag strings.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class RomUtils {
    /**
     * Cached vendor tag; null means no probe has run yet.
     */
    public static String romName;
    public static String romVersion;

    /**
     * Probes properties in a fixed order and stops at the first non-empty value, so a device that
     * exposes several is tagged by the earliest match. A null or empty result counts as absent.
     */
    public static boolean isRom(String rom) {
        if (RomUtils.romName != null) {
            return romName.equals(rom);
        }
        String romVersion = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romVersion)) {
            RomUtils.romVersion = romVersion;
            RomUtils.romName = "MIUI";
        } else {
            romVersion = getSystemProperty("ro.build.version.emui");
            if (!TextUtils.isEmpty(romVersion)) {
                RomUtils.romVersion = romVersion;
                RomUtils.romName = "EMUI";
            } else {
                romVersion = getSystemProperty("ro.build.version.opporom");
                if (!TextUtils.isEmpty(romVersion)) {
                    RomUtils.romVersion = romVersion;
                    RomUtils.romName = "OPPO";
                } else {
                    romVersion = getSystemProperty("ro.vivo.os.version");
                    if (!TextUtils.isEmpty(romVersion)) {
                        RomUtils.romVersion = romVersion;
                        RomUtils.romName = "VIVO";
                    } else {
                        romVersion = getSystemProperty("ro.smartisan.version");
                        if (!TextUtils.isEmpty(romVersion)) {
                            RomUtils.romVersion = romVersion;
                            RomUtils.romName = "SMARTISAN";
                        } else {
                            // Last resort: the build display string, matched case-insensitively.
                            // If it does not match, the version becomes "unknown" and the name
                            // becomes the upper-cased manufacturer.
                            RomUtils.romVersion = Build.DISPLAY;
                            if (RomUtils.romVersion.toUpperCase().contains("FLYME")) {
                                RomUtils.romName = "FLYME";
                            } else {
                                RomUtils.romVersion = "unknown";
                                RomUtils.romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return romName.equals(rom);
    }

    /**
     * 返回固定的品牌名
     */
    public static synchronized String getBrand() {
        return "ACMEBAND";
    }



    /**
     * 获取App的名称
     */
    public static String getAppName(Context cxt) {
        // Returns "" on any Throwable. This includes the lookup failing when labelRes is 0 because
        // the label is not a resource.
        String appname = "";
        try {
            PackageInfo packageinfo = null;
            packageinfo = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
            int labelRes = packageinfo.applicationInfo.labelRes;
            appname = cxt.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appname;
    }

    /**
     * 获取PackageName
     * 获取包名
     */
    public static synchronized String getPackageName(Context mContext) {
        return mContext.getPackageName();
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        // Scans the running processes for this pid and returns "" when the list is null or no
        // entry matches; if several entries match, the last one wins.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }


    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop in a child process and keeps only the first output line. readLine gives
            // null when there is no output, and an IOException also yields null.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Logger.error("Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }


    /**
     * 是否是程序的主进程
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        String packageName = context.getPackageName();
        // An empty process name never equals the package name, so an unknown process counts as not
        // the main one.
        return processName.equals(packageName);
    }

    /**
     * Services of the app run in its main process, so only that process starts them.
     */
    public static boolean canStartService(Context context) {
        return isMainProcess(context);
    }

    /**
     * 华为
     */
    public static boolean isEmui() {
        return isRom("EMUI");
    }

    /**
     * 小米
     */
    public static boolean isMiui() {
        return isRom("MIUI");
    }

    /**
     * 欧珀
     */
    public static boolean isOppo() {
        return isRom("OPPO");
    }

    /**
     * vivo
     */
    public static boolean isVivo() {
        return isRom("VIVO");
    }


}
