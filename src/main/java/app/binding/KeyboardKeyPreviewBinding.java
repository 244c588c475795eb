/*
 * Wraps a layout whose whole content is a single TextView, so the root is also the only view
 * exposed. inflate builds the layout and bind casts its root, throwing if that root is null or not
 * a TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dravator.xinhuasdk.R;

public final class KeyboardKeyPreviewBinding implements ViewBinding {

  @NonNull
  private final android.widget.TextView root;

  private KeyboardKeyPreviewBinding(@NonNull android.widget.TextView rootView) {
    this.root = rootView;
  }

  @NonNull
  public static KeyboardKeyPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout's root is any other view type.
    return new KeyboardKeyPreviewBinding((android.widget.TextView) rootView);
  }

  @NonNull
  public static KeyboardKeyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardKeyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The addView below
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.keyboard_key_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public android.widget.TextView getRoot() {
    return root;
  }
}
