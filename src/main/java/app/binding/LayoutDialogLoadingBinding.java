/*
 * Binds a loading dialog layout made of a LinearLayout root holding an ImageView and a tip
 * TextView. bind checks those two children and throws naming the first absent id. Both inflate
 * forms end in bind, and container is the same object as the root.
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

public final class LayoutDialogLoadingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView tvTip;

  private LayoutDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivUpload, @NonNull TextView tvTip) {
    this.root = rootView;
    this.container = container;
    this.ivUpload = ivUpload;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LayoutDialogLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      // The root itself is taken as container without a lookup, so a root of another type throws
      // ClassCastException before any child is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.image_view_upload;
      ImageView ivUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      // Order decides the report: if both children are gone, image_view_upload is named and
      // tipTextView is never searched.
      id = R.id.tipTextView;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutDialogLoadingBinding((LinearLayout) rootView, container, ivUpload, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching happens solely through
    // the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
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
