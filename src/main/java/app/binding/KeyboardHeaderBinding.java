/*
 * Binds a layout with a FrameLayout root holding two TextViews, completeText and titleText.
 * inflate creates the view, optionally attaches it, and calls bind. bind looks each TextView up by
 * id and throws a NullPointerException with the resource name of the first one missing, before the
 * root is cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class KeyboardHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView titleText;

  private KeyboardHeaderBinding(@NonNull FrameLayout root, @NonNull TextView completeText,
      @NonNull TextView titleText) {
    this.root = root;
    this.completeText = completeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeyboardHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // completeText is searched before titleText; when the first is missing the second lookup
      // never runs, so only one id is reported even if both are absent.
      id = R.id.keyboard_header_complete;
      // A view found under this id that is not a TextView throws ClassCastException here, not the
      // missing-view error.
      TextView completeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.keyboard_header_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last, so a non-FrameLayout root is detected only after both children are
      // found.
      return new KeyboardHeaderBinding((FrameLayout) rootView, completeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static KeyboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_keycoard_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
