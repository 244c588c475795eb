/*
 * Gives typed access to five views of a page layout rooted at a RelativeLayout: an EmptyLayout, a
 * ViewStub, a TitleBar, a content RelativeLayout and a divider. inflate and inflateAndAttach
 * inflate the layout and pass its root to bind. bind resolves each ID in turn and either builds
 * the binding or throws a NullPointerException naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EmptyLayout emptyLayout;

  /**
   * Refers to the ViewStub itself; this final field is not changed by anything here if the stub is
   * later inflated.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final View dividerView;

  private BaseTitleBinding(@NonNull RelativeLayout rootLayout, @NonNull EmptyLayout emptyLayout,
      @NonNull ViewStub contentStub, @NonNull TitleBar titleBar, @NonNull RelativeLayout contentView,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.contentStub = contentStub;
    this.titleBar = titleBar;
    this.contentView = contentView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachTo, boolean attachToRoot) {
    // The parent, if given, only supplies layout params here; adding to it is done below so bind
    // receives the layout's root, and attachTo must be non-null when attachToRoot is true.
    final View root = inflater.inflate(R.layout.activity_base_title, attachTo, false);
    if (attachToRoot) {
      attachTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBinding bind(@NonNull View root) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID, so the
    // exception below reports exactly which view was absent; for example, a layout lacking
    // nav_title_bar yields a message ending in that resource name.
    missingId: {
      id = R.id.error_empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(root, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.lay_content;
      ViewStub contentStub = ViewBindings.findChildViewById(root, id);
      if (contentStub == null) {
        break missingId;
      }

      id = R.id.nav_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_content;
      RelativeLayout contentView = ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.view_gradient_divider;
      View dividerView = ViewBindings.findChildViewById(root, id);
      if (dividerView == null) {
        break missingId;
      }

      return new BaseTitleBinding((RelativeLayout) root, emptyLayout, contentStub, titleBar, contentView, dividerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
