/*
 * A task with a status string and a detail. The status checks compare the lower-cased status with
 * "running" or "success", and a null status makes both checks throw.
 */
package app.task;

import android.text.TextUtils;

import java.util.Locale;

public class TaskItem {
    public String status; // running-运行中 success-已成功
    public TaskDetail detail; // 任务详情

    public TaskDetail getDetail() {
        return detail;
    }

    public boolean isRunning() {
        // Locale.ENGLISH keeps the lower-casing independent of the device language, which matters
        // in locales with special rules for the letter I.
        return TextUtils.equals(status.toLowerCase(Locale.ENGLISH), "running");
    }

    public boolean isSuccess() {
        return TextUtils.equals(status.toLowerCase(Locale.ENGLISH), "success");
    }
}
