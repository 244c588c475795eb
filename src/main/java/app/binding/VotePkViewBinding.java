/*
 * Binds a two-sided vote layout on a ConstraintLayout: an image, a name text and a progress bar
 * for each of a negative and a positive side, plus a middle image. bind finds all seven children
 * in a fixed order and throws with the resource name of the first absent one, casting the root
 * only after all are found. inflate creates the layout detached, optionally adds it to the parent,
 * then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

/**
 * All seven public view fields are final and set once by the private constructor. Callers obtain
 * instances only from bind or inflate.
 */
public final class VotePkViewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivNegative;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final ImageView ivPositive;

  @NonNull
  public final ProgressBar pkNegativeProgressBar;

  @NonNull
  public final ProgressBar pkPositiveProgressBar;

  @NonNull
  public final TextView tvNegativeName;

  @NonNull
  public final TextView tvPositiveName;

  private VotePkViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNegative,
      @NonNull ImageView ivPk, @NonNull ImageView ivPositive,
      @NonNull ProgressBar pkNegativeProgressBar, @NonNull ProgressBar pkPositiveProgressBar,
      @NonNull TextView tvNegativeName, @NonNull TextView tvPositiveName) {
    this.root = rootView;
    this.ivNegative = ivNegative;
    this.ivPk = ivPk;
    this.ivPositive = ivPositive;
    this.pkNegativeProgressBar = pkNegativeProgressBar;
    this.pkPositiveProgressBar = pkPositiveProgressBar;
    this.tvNegativeName = tvNegativeName;
    this.tvPositiveName = tvPositiveName;
  }

  @NonNull
  public static VotePkViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // Ids are checked in the order iv_negative, iv_pk, iv_positive, pk_negative_progress_bar,
    // pk_positive_progress_bar, tv_negative_name, tv_positive_name. For example, if both progress
    // bars are absent, only pk_negative_progress_bar is reported.
    missingId: {
      id = R.id.iv_negative;
      ImageView ivNegative = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNegative == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.iv_positive;
      ImageView ivPositive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPositive == null) {
        break missingId;
      }

      id = R.id.pk_negative_progress_bar;
      // A view with this id that is not a ProgressBar throws ClassCastException here rather than
      // the missing-id error.
      ProgressBar pkNegativeProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pkNegativeProgressBar == null) {
        break missingId;
      }

      id = R.id.pk_positive_progress_bar;
      ProgressBar pkPositiveProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pkPositiveProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_negative_name;
      TextView tvNegativeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeName == null) {
        break missingId;
      }

      id = R.id.tv_positive_name;
      TextView tvPositiveName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is the only check on it and comes after
      // every lookup.
      return new VotePkViewBinding((ConstraintLayout) rootView, ivNegative, ivPk, ivPositive,
          pkNegativeProgressBar, pkPositiveProgressBar, tvNegativeName, tvPositiveName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VotePkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VotePkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent for layout params.
    View root = inflater.inflate(R.layout.vote_pk_view, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
