/*
 * Binds a layout with a RelativeLayout root holding an ImageView, a LinearLayout, a MsgView and a
 * TextView. The inflate overloads create the view, add it to the parent only when attachToParent
 * is true, and pass it to bind. bind looks up the four children in turn and stops at the first
 * missing one with a NullPointerException that carries its resource name.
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

public final class TabBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final LinearLayout tap;

  @NonNull
  public final MsgView msgTip;

  @NonNull
  public final TextView title;

  private TabBottomBinding(@NonNull RelativeLayout root, @NonNull ImageView tabIcon,
      @NonNull LinearLayout tap, @NonNull MsgView msgTip, @NonNull TextView title) {
    this.root = root;
    this.tabIcon = tabIcon;
    this.tap = tap;
    this.msgTip = msgTip;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabBottomBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Order is tabIcon, tap, msgTip, title. For example, with the icon and tap present but
      // msgTip absent, the break leaves id on msgTip's id and title is never searched.
      id = R.id.iv_tab_icon;
      ImageView tabIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.ll_tap;
      LinearLayout tap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tap == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      // msgTip is typed as the tab layout library's MsgView, so a plain view under this id throws
      // ClassCastException.
      MsgView msgTip = (MsgView) ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all four lookups return non-null views.
      return new TabBottomBinding((RelativeLayout) rootView, tabIcon, tap, msgTip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
