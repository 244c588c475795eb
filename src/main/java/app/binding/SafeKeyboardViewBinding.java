/*
 * Binds the safekeyboardview layout to its single KeyboardView child inside a LinearLayout root.
 * inflate inflates the layout and calls bind, which looks the KeyboardView up by ID and throws a
 * NullPointerException naming that ID if it is missing. Otherwise the binding holds both views.
 */
package app.binding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class SafeKeyboardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KeyboardView keyboardView;

  private SafeKeyboardViewBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardView keyboardView) {
    this.rootView = rootView;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout parameters without attaching it. When
    // attachToParent is true the root is added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.safekeyboardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeKeyboardViewBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the view that was last looked up.
    int id;
    missingId: {
      id = R.id.keyboardview;
      KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException after the child was found.
      return new SafeKeyboardViewBinding((LinearLayout) rootView, keyboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
