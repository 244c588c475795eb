/*
 * Binds a layout whose RelativeLayout root holds a LinearLayout, a MsgView, an ImageView and two
 * TextViews. inflate creates the view detached, adds it to the parent on request and hands it to
 * bind. bind resolves the five children in a fixed order and throws a NullPointerException naming
 * the first missing one. Every field is set once in the constructor, and the binding keeps no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.widget.MsgView;
import com.dravator.xinhuasdk.R;

public final class TabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final MsgView msgTip;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleHead;

  private TabBinding(@NonNull RelativeLayout root, @NonNull LinearLayout titleContainer,
      @NonNull MsgView msgTip, @NonNull ImageView tabIcon, @NonNull TextView title,
      @NonNull TextView titleHead) {
    this.root = root;
    this.titleContainer = titleContainer;
    this.msgTip = msgTip;
    this.tabIcon = tabIcon;
    this.title = title;
    this.titleHead = titleHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in field order: titleContainer, msgTip, tabIcon, title, titleHead. If msgTip
      // is missing, id still holds its id when the block is left, so the message names it and the
      // last three lookups are skipped.
      id = R.id.ll_tab_title_container;
      LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      MsgView msgTip = (MsgView) ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.rtv_tab_icon;
      ImageView tabIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tab_title_head;
      TextView titleHead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast comes last, so a
      // non-RelativeLayout root throws ClassCastException only then.
      return new TabBinding((RelativeLayout) rootView, titleContainer, msgTip, tabIcon, title,
          titleHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only, and addView attaches the view just when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
