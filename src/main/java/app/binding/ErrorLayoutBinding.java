/*
 * Inflates the view_error_layout resource into a LinearLayout and keeps typed references to three
 * of its child views plus the root, which appears twice: once as getRoot and once as
 * errorContainer. Both inflate overloads end in bind. bind resolves every child id before the
 * private constructor runs, so a built instance has no null field. When a child is absent, bind
 * throws instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.load.Loading;

public final class ErrorLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Loading loadingProgress;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorText;

  private ErrorLayoutBinding(@NonNull LinearLayout root, @NonNull Loading loadingProgress,
      @NonNull ImageView errorImage, @NonNull LinearLayout errorContainer,
      @NonNull TextView errorText) {
    this.root = root;
    this.loadingProgress = loadingProgress;
    this.errorImage = errorImage;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment off lets the inflater build layout params from
    // the parent's type, so the root keeps its layout attributes. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.view_error_layout, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animProgress;
      Loading loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.img_error_layout;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // The container is the root itself, and findChildViewById searches only beneath the root, so
      // this view is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException at the constructor call.
      LinearLayout errorContainer = (LinearLayout) rootView;

      id = R.id.tv_error_layout;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((LinearLayout) rootView, loadingProgress, errorImage, errorContainer, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
