/*
 * The constructor does the whole scan on the calling thread and fills both maps, keyed by package,
 * in the package manager's order. The getters return those live maps.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's launchable apps, read once from the package manager: label and icon by package name.
 */
public class IconLoader {
    public final Map<String, String> labels = new LinkedHashMap<>();
    public final Map<String, Drawable> icons = new LinkedHashMap<>();

    public IconLoader(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            // A package with several launcher activities keeps the label and icon of its first
            // one.
            if (labels.containsKey(pkg)) continue;
            CharSequence label = info.loadLabel(pm);
            // A missing label falls back to the package name.
            labels.put(pkg, label == null ? pkg : label.toString());
            icons.put(pkg, info.loadIcon(pm));
        }
    }

    public Drawable getIcon(String packageName) {
        return icons.get(packageName);
    }

    public Map<String, String> getLabels() {
        return labels;
    }
}
