/*
 * Inflates the keyboard_key_board_popu layout into a RelativeLayout and keeps typed references to
 * six views beneath it: a plain View, two TextViews, a RelativeLayout and two CustomKeyboardView
 * instances. Both inflate overloads end in bind, which checks the six ids in field order. It
 * either builds the binding with all of them or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.keyboard.CustomKeyboardView;

public final class KeyboardPopupBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as plain View, so any view class under keyboard_back_hide is accepted without a cast
   * failure.
   */
  @NonNull
  public final View backHide;

  @NonNull
  public final TextView finish;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomKeyboardView keyboardView;

  /**
   * Bound from keyboard_view_2, a separate view from keyboard_view. Both share a type, so swapping
   * them in bind's constructor call would compile and bind the wrong view.
   */
  @NonNull
  public final CustomKeyboardView keyboardView2;

  private KeyboardPopupBinding(@NonNull RelativeLayout root, @NonNull View backHide,
      @NonNull TextView finish, @NonNull RelativeLayout header, @NonNull TextView title,
      @NonNull CustomKeyboardView keyboardView, @NonNull CustomKeyboardView keyboardView2) {
    this.root = root;
    this.backHide = backHide;
    this.finish = finish;
    this.header = header;
    this.title = title;
    this.keyboardView = keyboardView;
    this.keyboardView2 = keyboardView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeyboardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type to the root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.keyboard_key_board_popu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.keyboard_back_hide;
      View backHide = ViewBindings.findChildViewById(rootView, id);
      if (backHide == null) {
        break missingId;
      }

      id = R.id.keyboard_finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.keyboard_header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.keyboard_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      CustomKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.keyboard_view_2;
      CustomKeyboardView keyboardView2 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView2 == null) {
        break missingId;
      }

      // Reached only after all six lookups found their views. A root that is not a RelativeLayout
      // throws ClassCastException on this cast.
      return new KeyboardPopupBinding((RelativeLayout) rootView, backHide, finish, header, title,
          keyboardView, keyboardView2);
    }
    // Example: if keyboard_header is absent, backHide and finish were already found and id holds
    // R.id.keyboard_header. The message names that id, and keyboard_title and later ids go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
