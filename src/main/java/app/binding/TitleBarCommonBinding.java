/*
 * Binds the layout_title_bar_common layout, exposing left, center and right containers, an
 * elevation view and the bar itself. inflate creates the tree and passes its root to bind. bind
 * finds the children in the order center, elevation, left, right and stops at the first one
 * missing with a NullPointerException that names it. The titleBar field is not looked up: it is
 * the root view itself, so titleBar and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class TitleBarCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout titleBarCenterContainer;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View titleBarElevation;

  @NonNull
  public final LinearLayout titleBarLeftContainer;

  @NonNull
  public final LinearLayout titleBarRightContainer;

  private TitleBarCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout titleBarCenterContainer, @NonNull RelativeLayout titleBar,
      @NonNull View titleBarElevation, @NonNull LinearLayout titleBarLeftContainer,
      @NonNull LinearLayout titleBarRightContainer) {
    this.rootView = rootView;
    this.titleBarCenterContainer = titleBarCenterContainer;
    this.titleBar = titleBar;
    this.titleBarElevation = titleBarElevation;
    this.titleBarLeftContainer = titleBarLeftContainer;
    this.titleBarRightContainer = titleBarRightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent only supplies layout parameters. Attaching happens just below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarCommonBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the view that was last looked up.
    int id;
    missingId: {
      id = R.id.m_title_bar_center_container;
      FrameLayout titleBarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCenterContainer == null) {
        break missingId;
      }

      // The root is used as the bar without a lookup, so this step can never take the missing-ID
      // path. A root that is not a RelativeLayout throws a ClassCastException here instead.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      // The lookups resume after the root cast. If the elevation view and the left container were
      // both absent, id would be left at m_title_bar_elevation and only that name would be
      // reported.
      id = R.id.m_title_bar_elevation;
      View titleBarElevation = ViewBindings.findChildViewById(rootView, id);
      if (titleBarElevation == null) {
        break missingId;
      }

      id = R.id.m_title_bar_left_container;
      LinearLayout titleBarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLeftContainer == null) {
        break missingId;
      }

      id = R.id.m_title_bar_right_container;
      LinearLayout titleBarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRightContainer == null) {
        break missingId;
      }

      return new TitleBarCommonBinding((RelativeLayout) rootView, titleBarCenterContainer, titleBar,
          titleBarElevation, titleBarLeftContainer, titleBarRightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
