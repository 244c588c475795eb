/*
 * Binds an empty or error state layout: a LinearLayout with an icon and a message text. bind looks
 * up ivEmptyError, then tvEmptyError, and throws with the resource name of the first one missing.
 * The root is cast to LinearLayout only after both are found. The inflate methods produce the view
 * and route it through bind.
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

public final class LayoutEmptyErrorBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEmptyError;

  @NonNull
  public final TextView tvEmptyError;

  private LayoutEmptyErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyError, @NonNull TextView tvEmptyError) {
    this.root = rootView;
    this.ivEmptyError = ivEmptyError;
    this.tvEmptyError = tvEmptyError;
  }

  @NonNull
  public static LayoutEmptyErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup exit straight to the shared throw, with id already
    // set to the failing view.
    missingId: {
      id = R.id.ivEmptyError;
      ImageView ivEmptyError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyError == null) {
        break missingId;
      }

      id = R.id.tvEmptyError;
      TextView tvEmptyError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyError == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here, but only when both children exist.
      return new LayoutEmptyErrorBinding((LinearLayout) rootView, ivEmptyError, tvEmptyError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEmptyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the view detached during inflation. attachToParent is applied afterwards by
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_error, parent, false);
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
