/*
 * Wraps the activity_download_watch_dial screen. inflate creates its view tree, bind checks ten
 * child ids in a fixed order, and the constructor stores seven of the received views in public
 * fields, along with the root. Callers can use the one-argument inflate for a standalone tree,
 * then getRoot for the view and the fields for updates.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.ProgressButton;
import com.rd.tengfei.view.item.TitleBarItem;


public final class GarveBexDownloadBinding {
  public final LinearLayout rootView;

  public final ImageView garveBexImage;

  public final ProgressButton progressButton;

  public final FrameLayout watchBackground;

  public final TitleBarItem titleBar;

  public final TextView downloadsText;

  public final TextView nameText;

  public final TextView sizeText;

  /**
   * Ten children arrive in the order bind finds them. rl_watch_bg maps to watchBackground and
   * iv_watch_dial maps to garveBexImage.
   */
  public GarveBexDownloadBinding(LinearLayout rootView, ImageView ivGarveBex,
      LinearLayout lrInfo, ProgressButton progressButton,
      FrameLayout rlWatchBg, TitleBarItem titleBarItem,
      TextView tvDownloads, TextView tvName, TextView tvSize,
      TextView tvSweetWarn, TextView tvTips) {
    this.rootView = rootView;
    this.garveBexImage = ivGarveBex;
    this.progressButton = progressButton;
    this.watchBackground = rlWatchBg;
    this.titleBar = titleBarItem;
    this.downloadsText = tvDownloads;
    this.nameText = tvName;
    this.sizeText = tvSize;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GarveBexDownloadBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated standalone, so no container supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  public static GarveBexDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view cannot be added twice. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_download_watch_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GarveBexDownloadBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      // This is the first lookup. If this image is missing, id stays R.id.iv_watch_dial and the
      // exception names it without checking the other nine.
      id = R.id.iv_watch_dial;
      ImageView ivGarveBex = ViewBindings.findChildViewById(rootView, id);
      if (ivGarveBex == null) {
        break missingId;
      }

      id = R.id.lr_info;
      LinearLayout lrInfo = ViewBindings.findChildViewById(rootView, id);
      if (lrInfo == null) {
        break missingId;
      }

      id = R.id.progressButton;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.rl_watch_bg;
      FrameLayout rlWatchBg = ViewBindings.findChildViewById(rootView, id);
      if (rlWatchBg == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_downloads;
      TextView tvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // tv_sweet_warn and tv_tips are required like the rest. If either is absent, bind throws
      // here or just below, even though the built object exposes neither of them.
      id = R.id.tv_sweet_warn;
      TextView tvSweetWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSweetWarn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Five of these arguments are TextViews, so a shifted position would still compile and would
      // put, for example, the size view into nameText; keep the order in step with the
      // constructor.
      return new GarveBexDownloadBinding((LinearLayout) rootView, ivGarveBex, lrInfo,
          progressButton, rlWatchBg, titleBarItem, tvDownloads, tvName, tvSize, tvSweetWarn,
          tvTips);
    }
    // This is reached only by a break. getResourceName turns the id into a form like
    // package:id/tv_size for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
