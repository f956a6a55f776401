/*
 * Collects typed references to the views of the main "me" fragment layout, among them image views,
 * LinearLayouts, MenuItem views, text and plain views. inflate loads the layout and passes its
 * root to bind. bind looks up thirteen children by id in a fixed order, and the first one that is
 * absent stops the lookup with an exception naming it. The binding is built only when every lookup
 * succeeds, with the root cast to LinearLayout. The fields are final and set once in the
 * constructor, so a binding stays tied to the one view tree it was built from.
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
import com.rd.tengfei.view.item.MenuItem;

public final class MeBinding {
  public final LinearLayout rootView;

  public final View background;

  public final ImageView avatar;

  public final MenuItem aboutItem;

  public final MenuItem rankingListItem;

  public final MenuItem settingItem;

  public final MenuItem userHelpItem;

  public final ImageView qrCode;

  public final View top;

  public final LinearLayout loginOffLayout;

  public final LinearLayout loginOnLayout;

  public final LinearLayout userInfoLayout;

  public final TextView nickName;

  /**
   * Parameter order follows bind's lookup order rather than the field declaration order, so a new
   * view must go at the matching position in both this signature and the call in bind.
   */
  public MeBinding(LinearLayout rootView, View background, ImageView avatar, ImageView levelImage,
      LinearLayout loginOffLayout, LinearLayout loginOnLayout, LinearLayout userInfoLayout,
      ImageView qrCode, MenuItem aboutItem, MenuItem rankingListItem, MenuItem settingItem,
      MenuItem userHelpItem, View top, TextView nickName) {
    this.rootView = rootView;
    this.background = background;
    this.avatar = avatar;
    this.aboutItem = aboutItem;
    this.rankingListItem = rankingListItem;
    this.settingItem = settingItem;
    this.userHelpItem = userHelpItem;
    this.qrCode = qrCode;
    this.top = top;
    this.loginOffLayout = loginOffLayout;
    this.loginOnLayout = loginOnLayout;
    this.userInfoLayout = userInfoLayout;
    this.nickName = nickName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated without attaching and added afterwards only when asked, so bind always
   * receives the layout root; parent may be null only when attachToParent is false.
   */
  public static MeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeBinding bind(View rootView) {
    // The id of the last looked-up view is kept so a missing one can be named in the error.
    int id;
    // Each check breaks out with id still set to the view just looked up, so the thrown message
    // names the first missing view; e.g. if mi_setting were absent, the nine earlier lookups
    // succeed, id stays R.id.mi_setting, and the two later lookups never run.
    missingId: {
      id = R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_level_image;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.lr_login_off;
      LinearLayout loginOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOffLayout == null) {
        break missingId;
      }

      id = R.id.lr_login_on;
      LinearLayout loginOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOnLayout == null) {
        break missingId;
      }

      id = R.id.lr_user_info;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.me_qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.mi_about;
      MenuItem aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.mi_ranking_list;
      MenuItem rankingListItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingListItem == null) {
        break missingId;
      }

      id = R.id.mi_setting;
      MenuItem settingItem = ViewBindings.findChildViewById(rootView, id);
      if (settingItem == null) {
        break missingId;
      }

      id = R.id.mi_user_help;
      MenuItem userHelpItem = ViewBindings.findChildViewById(rootView, id);
      if (userHelpItem == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from the ucrop library's R class rather than the
      // app's; the child is found only if its id has this same value.
      id = com.yalantis.ucrop.R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast makes a root of any
      // type other than LinearLayout fail with ClassCastException.
      return new MeBinding((LinearLayout) rootView, background, avatar, levelImage, loginOffLayout,
          loginOnLayout, userInfoLayout, qrCode, aboutItem, rankingListItem, settingItem,
          userHelpItem, top, nickName);
    }
    // The id left from the failed lookup is turned back into its resource name, and
    // getResourceName throws Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
