/*
 * Gives typed access to the views of a page layout rooted at a LinearLayout. It looks up the same
 * five IDs as BaseTitleBinding, but lay_content and view_content resolve to FrameLayouts here, so
 * lay_content is a plain container rather than a ViewStub. inflateAndAttach inflates the layout
 * and passes its root to bind, which looks up all five views and throws a NullPointerException
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseTitleVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EmptyLayout emptyLayout;

  /**
   * Bound from lay_content; it must be a FrameLayout in this layout, or the assignment from
   * findChildViewById fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout viewContent;

  @NonNull
  public final View dividerView;

  private BaseTitleVBinding(@NonNull LinearLayout rootLayout, @NonNull EmptyLayout emptyLayout,
      @NonNull FrameLayout contentFrame, @NonNull TitleBar titleBar, @NonNull FrameLayout viewContent,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.contentFrame = contentFrame;
    this.titleBar = titleBar;
    this.viewContent = viewContent;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BaseTitleVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static BaseTitleVBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachTo, boolean attachToRoot) {
    // A given parent only supplies layout params; the root is added separately below, and attachTo
    // must be non-null when attachToRoot is true.
    final View root = inflater.inflate(R.layout.activity_base_title_v, attachTo, false);
    if (attachToRoot) {
      attachTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleVBinding bind(@NonNull View root) {
    int id;
    // A null lookup jumps past the return to the throw, with id still naming that view.
    missingId: {
      id = R.id.error_empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(root, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.lay_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.nav_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_content;
      FrameLayout viewContent = ViewBindings.findChildViewById(root, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_gradient_divider;
      View dividerView = ViewBindings.findChildViewById(root, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a LinearLayout.
      return new BaseTitleVBinding((LinearLayout) root, emptyLayout, contentFrame, titleBar, viewContent, dividerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
