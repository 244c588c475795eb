/*
 * Inflates the view_image_button layout, a LinearLayout root holding an ImageView and a TextView,
 * and keeps typed references to all three. Both inflate overloads end in bind, which resolves
 * title_btn_image and then title_btn_text. It throws naming the first one absent, so a built
 * instance has no null field.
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

public final class ImageButtonBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView titleBtnImage;

  @NonNull
  public final TextView titleBtnText;

  private ImageButtonBinding(@NonNull LinearLayout root, @NonNull ImageView titleBtnImage,
      @NonNull TextView titleBtnText) {
    this.root = root;
    this.titleBtnImage = titleBtnImage;
    this.titleBtnText = titleBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is left to the addView
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_btn_image;
      ImageView titleBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnImage == null) {
        break missingId;
      }

      id = R.id.title_btn_text;
      TextView titleBtnText = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnText == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches beneath it. A root
      // that is not a LinearLayout throws ClassCastException here.
      return new ImageButtonBinding((LinearLayout) rootView, titleBtnImage, titleBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
