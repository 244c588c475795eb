/*
 * Binds the fj_edittext_count layout: a LinearLayout root holding an InputText and a TextView.
 * inflate builds the tree, and bind checks for etContent and then tvNum, throwing a
 * NullPointerException with the name of the first missing ID. On success both fields are non-null.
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
import com.dravator.xinhuasdk.widget.text.InputText;

public final class EditTextCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputText etContent;

  @NonNull
  public final TextView tvNum;

  private EditTextCountBinding(@NonNull LinearLayout rootView, @NonNull InputText etContent,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Adding happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fj_edittext_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextCountBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the view that was last looked up.
    int id;
    missingId: {
      id = R.id.etContent;
      InputText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // If both children were absent, the checks would have stopped at etContent, so the message
      // would name etContent, not tvNum. The root must also be a LinearLayout for the cast to
      // succeed.
      return new EditTextCountBinding((LinearLayout) rootView, etContent, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
