/*
 * Binds a single vote option layout on a FrameLayout: a name text, a number text and a progress
 * bar. bind requires name_text_view, number_text_view and progress_view in that order and throws
 * with the first missing id's resource name. The two inflate forms build the layout and route it
 * through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class VoteSubViewBinding implements ViewBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ProgressBar progressView;

  private VoteSubViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull ProgressBar progressView) {
    this.root = rootView;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.progressView = progressView;
  }

  @NonNull
  public static VoteSubViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // Every failed lookup breaks out of this block to the throw below, skipping the constructor
    // call.
    missingId: {
      id = R.id.name_text_view;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.number_text_view;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // tvName and tvNumber come from name_text_view and number_text_view, so a missing-id message
      // names those ids, not the field names.
      id = R.id.progress_view;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a wrong root type surfaces only when all three children
      // exist.
      return new VoteSubViewBinding((FrameLayout) rootView, tvName, tvNumber, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VoteSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below runs only for attachToParent true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.vote_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
