/*
 * Gives typed access to a tab item layout rooted at a RelativeLayout: an icon ImageView, a
 * LinearLayout container, a MsgView and a title TextView. inflate and inflateAndAttach inflate the
 * layout and pass its root to bind. bind resolves the four IDs in order and either builds the
 * binding or throws a NullPointerException naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;
import com.dravator.xinhuasdk.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final MsgView msgTip;

  @NonNull
  public final TextView tabTitle;

  private TabRightBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView tabIcon,
      @NonNull LinearLayout tabLayout, @NonNull MsgView msgTip, @NonNull TextView tabTitle) {
    this.rootLayout = rootLayout;
    this.tabIcon = tabIcon;
    this.tabLayout = tabLayout;
    this.msgTip = msgTip;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static TabRightBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachTo, boolean attachToRoot) {
    // Inflation itself never attaches; attachTo only supplies layout params, and the root is added
    // to it below, so attachTo must be non-null when attachToRoot is true.
    final View root = inflater.inflate(R.layout.layout_tab_right, attachTo, false);
    if (attachToRoot) {
      attachTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRightBinding bind(@NonNull View root) {
    int id;
    // Inside this block id holds the ID of the view being looked up, so breaking out on a null
    // result leaves it pointing at the missing view for the message below.
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(root, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.ll_tap;
      LinearLayout tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      MsgView msgTip = ViewBindings.findChildViewById(root, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(root, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new TabRightBinding((RelativeLayout) root, tabIcon, tabLayout, msgTip, tabTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
