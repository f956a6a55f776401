/*
 * Connects the activity_nfc_read layout to fields for its two LinearLayout containers, the title
 * bar, the question text and the percentage text. inflate builds the tree, and bind checks seven
 * ids. These include the phone image and the SpreadView, which the constructor receives but does
 * not store. Both containers are exposed separately, and nothing in this class changes their
 * state.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdutils.view.SpreadView;
import com.rd.tengfei.view.item.TitleBarItem;


public final class NfcReadBinding {
  public final LinearLayout rootView;

  public final LinearLayout nfcReadingLayout;

  public final LinearLayout nfcReadLayout;

  public final TitleBarItem titleBar;

  public final TextView questionText;

  public final TextView percentageText;

  /**
   * lrLrNfcReading maps to nfcReadingLayout and lrNfcRead maps to nfcReadLayout. Both are
   * LinearLayouts, so swapping the arguments would compile and mix up the two fields.
   */
  public NfcReadBinding(LinearLayout rootView, ImageView ivPhone,
      LinearLayout lrLrNfcReading, LinearLayout lrNfcRead,
      SpreadView spreadView, TitleBarItem titleBarItem,
      TextView tvNfcQuestion, TextView tvPercentage) {
    this.rootView = rootView;
    this.nfcReadingLayout = lrLrNfcReading;
    this.nfcReadLayout = lrNfcRead;
    this.titleBar = titleBarItem;
    this.questionText = tvNfcQuestion;
    this.percentageText = tvPercentage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NfcReadBinding inflate(LayoutInflater inflater) {
    // Standalone inflation: a null parent and no attach, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  public static NfcReadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the explicit addView is the single attach point. A true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_nfc_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NfcReadBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.lr_lr_nfc_reading;
      LinearLayout lrLrNfcReading = ViewBindings.findChildViewById(rootView, id);
      if (lrLrNfcReading == null) {
        break missingId;
      }

      id = R.id.lr_nfc_read;
      LinearLayout lrNfcRead = ViewBindings.findChildViewById(rootView, id);
      if (lrNfcRead == null) {
        break missingId;
      }

      // spreadView is required even though no field keeps it. If the layout omits it, bind throws
      // here and names spreadView.
      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_nfc_question;
      TextView tvNfcQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcQuestion == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The root cast assumes that activity_nfc_read has a LinearLayout root.
      return new NfcReadBinding((LinearLayout) rootView, ivPhone, lrLrNfcReading, lrNfcRead,
          spreadView, titleBarItem, tvNfcQuestion, tvPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
