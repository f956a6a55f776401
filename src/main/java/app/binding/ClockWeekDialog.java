/*
 * Holds final references to the dialog_clock_week view tree: a LinearLayout root, seven CheckBoxes
 * and seven LinearLayouts named per weekday, and Cancel and Confirm TextViews. Both inflate
 * overloads build the tree and pass its root to bind. bind locates all sixteen children by ID and
 * calls the constructor only when every one is present, so a holder made this way has no null
 * fields. After construction nothing is reassigned; callers just read the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ClockWeekDialog {
    public final LinearLayout rootView;

    public final CheckBox ckFri;

    public final CheckBox ckMon;

    public final CheckBox ckSat;

    public final CheckBox ckSun;

    public final CheckBox ckThur;

    public final CheckBox ckTues;

    public final CheckBox ckWed;

    public final LinearLayout linFri;

    public final LinearLayout linMon;

    public final LinearLayout linSat;

    public final LinearLayout linSun;

    public final LinearLayout linThur;

    public final LinearLayout linTues;

    public final LinearLayout linWed;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    /**
     * Stores the arguments without checks, so only instances built through bind are sure to hold
     * every view.
     */
    public ClockWeekDialog(LinearLayout rootView, CheckBox ckFri,
            CheckBox ckMon, CheckBox ckSat, CheckBox ckSun,
            CheckBox ckThur, CheckBox ckTues, CheckBox ckWed,
            LinearLayout linFri, LinearLayout linMon,
            LinearLayout linSat, LinearLayout linSun,
            LinearLayout linThur, LinearLayout linTues,
            LinearLayout linWed, TextView tvCancel,
            TextView tvConfirm) {
        this.rootView = rootView;
        this.ckFri = ckFri;
        this.ckMon = ckMon;
        this.ckSat = ckSat;
        this.ckSun = ckSun;
        this.ckThur = ckThur;
        this.ckTues = ckTues;
        this.ckWed = ckWed;
        this.linFri = linFri;
        this.linMon = linMon;
        this.linSat = linSat;
        this.linSun = linSun;
        this.linThur = linThur;
        this.linTues = linTues;
        this.linWed = linWed;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no container to build layout params from, so the
     * layout_* attributes on the XML root are dropped.
     */
    public static ClockWeekDialog inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because parent.addView is called
     * directly and throws NullPointerException on null.
     */
    public static ClockWeekDialog inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent. A non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_clock_week, parent, false);
        if (attachToParent) {
            // The root is attached by hand after inflation, so bind searches inside the layout
            // root and not inside the whole parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below, and the first absent ID is the one reported. A view found
     * under an ID but of another class fails with ClassCastException at its assignment.
     */
    public static ClockWeekDialog bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every break leaves this block with id still set to the failed lookup. A full pass
        // returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // Because ck_fri is checked first, a layout missing both ck_fri and tv_confirm reports
            // ck_fri.
            id = R.id.ck_fri;
            CheckBox ckFri = ViewBindings.findChildViewById(rootView, id);
            if (ckFri == null) {
                break missingId;
            }

            id = R.id.ck_mon;
            CheckBox ckMon = ViewBindings.findChildViewById(rootView, id);
            if (ckMon == null) {
                break missingId;
            }

            id = R.id.ck_sat;
            CheckBox ckSat = ViewBindings.findChildViewById(rootView, id);
            if (ckSat == null) {
                break missingId;
            }

            id = R.id.ck_sun;
            CheckBox ckSun = ViewBindings.findChildViewById(rootView, id);
            if (ckSun == null) {
                break missingId;
            }

            id = R.id.ck_thur;
            CheckBox ckThur = ViewBindings.findChildViewById(rootView, id);
            if (ckThur == null) {
                break missingId;
            }

            id = R.id.ck_tues;
            CheckBox ckTues = ViewBindings.findChildViewById(rootView, id);
            if (ckTues == null) {
                break missingId;
            }

            id = R.id.ck_wed;
            CheckBox ckWed = ViewBindings.findChildViewById(rootView, id);
            if (ckWed == null) {
                break missingId;
            }

            id = R.id.lin_fri;
            LinearLayout linFri = ViewBindings.findChildViewById(rootView, id);
            if (linFri == null) {
                break missingId;
            }

            id = R.id.lin_mon;
            LinearLayout linMon = ViewBindings.findChildViewById(rootView, id);
            if (linMon == null) {
                break missingId;
            }

            id = R.id.lin_sat;
            LinearLayout linSat = ViewBindings.findChildViewById(rootView, id);
            if (linSat == null) {
                break missingId;
            }

            id = R.id.lin_sun;
            LinearLayout linSun = ViewBindings.findChildViewById(rootView, id);
            if (linSun == null) {
                break missingId;
            }

            id = R.id.lin_thur;
            LinearLayout linThur = ViewBindings.findChildViewById(rootView, id);
            if (linThur == null) {
                break missingId;
            }

            id = R.id.lin_tues;
            LinearLayout linTues = ViewBindings.findChildViewById(rootView, id);
            if (linTues == null) {
                break missingId;
            }

            id = R.id.lin_wed;
            LinearLayout linWed = ViewBindings.findChildViewById(rootView, id);
            if (linWed == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root is cast to LinearLayout after all sixteen children are found; a root of
            // another type throws ClassCastException here.
            return new ClockWeekDialog((LinearLayout) rootView, ckFri, ckMon, ckSat, ckSun, ckThur,
                    ckTues, ckWed, linFri, linMon, linSat, linSun, linThur, linTues, linWed,
                    tvCancel, tvConfirm);
        }
        // getResourceName gives the full package:type/entry name of the failed id, and throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
