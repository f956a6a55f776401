/*
 * Wraps a view tree that has already been inflated in typed references to its AutoFitTextView
 * children. Only bind is offered: the caller supplies the root, and bind looks up eight children
 * by id in order, throws on the first one absent, and then constructs the binding. No root field
 * or getRoot is provided, so the caller keeps its own reference to the view it passed in.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class RunDataBinding {
  public final AutoFitTextView peisuValue;

  public final AutoFitTextView caloriesValue;

  public final AutoFitTextView peisuUnit;

  public final AutoFitTextView timeValue;

  public final AutoFitTextView company;

  public final AutoFitTextView companyUnit;

  /**
   * Parameter order mirrors bind's lookup order, while fields are assigned by name, not by
   * position.
   */
  public RunDataBinding(LinearLayout rootView, AutoFitTextView peisuValue,
      TextView sportCalaryTitleUnitRun, AutoFitTextView caloriesValue, AutoFitTextView peisuUnit,
      AutoFitTextView timeUnit, AutoFitTextView timeValue, AutoFitTextView company,
      AutoFitTextView companyUnit) {
    this.peisuValue = peisuValue;
    this.caloriesValue = caloriesValue;
    this.peisuUnit = peisuUnit;
    this.timeValue = timeValue;
    this.company = company;
    this.companyUnit = companyUnit;
  }

  public static RunDataBinding bind(View rootView) {
    // The id of the last looked-up view is kept so a missing one can be named in the error.
    int id;
    // Each null result breaks out with id unchanged, so the error names the view that failed; e.g.
    // a tree lacking tv_company clears the first six lookups, names tv_company, and never checks
    // tv_company_unit.
    missingId: {
      id = R.id.peisu_value_run;
      AutoFitTextView peisuValue = ViewBindings.findChildViewById(rootView, id);
      if (peisuValue == null) {
        break missingId;
      }

      // This child is typed as a plain TextView, unlike the seven AutoFitTextView lookups; the
      // implicit cast on assignment throws ClassCastException if the child found is not a
      // TextView.
      id = R.id.sport_calary_title_unit_run;
      TextView sportCalaryTitleUnitRun = ViewBindings.findChildViewById(rootView, id);
      if (sportCalaryTitleUnitRun == null) {
        break missingId;
      }

      id = R.id.sport_calories_value_run;
      AutoFitTextView caloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.sport_peisu_unit_run;
      AutoFitTextView peisuUnit = ViewBindings.findChildViewById(rootView, id);
      if (peisuUnit == null) {
        break missingId;
      }

      id = R.id.sport_time_unit_run;
      AutoFitTextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      id = R.id.sport_time_value_run;
      AutoFitTextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AutoFitTextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.tv_company_unit;
      AutoFitTextView companyUnit = ViewBindings.findChildViewById(rootView, id);
      if (companyUnit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a root of any other type throws
      // ClassCastException even after every lookup succeeded.
      return new RunDataBinding((LinearLayout) rootView, peisuValue, sportCalaryTitleUnitRun, caloriesValue, peisuUnit, timeUnit, timeValue, company, companyUnit);
    }
    // The id of the failed lookup is turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
