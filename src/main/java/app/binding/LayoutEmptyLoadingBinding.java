/*
 * Binds a loading state layout: a LinearLayout with a Loading view and a line of text. bind
 * requires both children, checking loadingProgress before tvEmptyLoading, and throws naming the
 * first one absent. The two inflate methods build the layout and pass it into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.load.Loading;

public final class LayoutEmptyLoadingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Loading loadingProgress;

  @NonNull
  public final TextView tvEmptyLoading;

  private LayoutEmptyLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Loading loadingProgress, @NonNull TextView tvEmptyLoading) {
    this.root = rootView;
    this.loadingProgress = loadingProgress;
    this.tvEmptyLoading = tvEmptyLoading;
  }

  @NonNull
  public static LayoutEmptyLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.loadingProgress;
      // The cast assumes the view with this id is a Loading. A different view class under that id
      // throws ClassCastException instead of the missing-id error.
      Loading loadingProgress = (Loading) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tvEmptyLoading;
      TextView tvEmptyLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLoading == null) {
        break missingId;
      }

      // The root cast runs last, after both lookups succeed.
      return new LayoutEmptyLoadingBinding((LinearLayout) rootView, loadingProgress, tvEmptyLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_loading, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
