/*
 * Binds a state layout on a RelativeLayout containing a Loading view, a normal-loading area, a
 * result area with an error image and text, a loading text, a try-again text and another image.
 * bind finds eight children by id, takes the root itself as rlRoot, and throws with the resource
 * name of the first child absent. inflate builds the layout and passes its root to bind. getRoot
 * and rlRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.load.Loading;

/**
 * Instances exist only through bind, so all nine public view fields are non-null.
 */
public final class XhmmEmptyLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Loading loading;

  @NonNull
  public final ImageView ivErrorMsg;

  @NonNull
  public final ImageView ivFirstAnim;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlNormalLoading;

  @NonNull
  public final RelativeLayout rlResultView;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTryAgain;

  private XhmmEmptyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Loading loading,
      @NonNull ImageView ivErrorMsg, @NonNull ImageView ivFirstAnim,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlNormalLoading,
      @NonNull RelativeLayout rlResultView, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvLoading, @NonNull TextView tvTryAgain) {
    this.root = rootView;
    this.loading = loading;
    this.ivErrorMsg = ivErrorMsg;
    this.ivFirstAnim = ivFirstAnim;
    this.rlRoot = rlRoot;
    this.rlNormalLoading = rlNormalLoading;
    this.rlResultView = rlResultView;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLoading = tvLoading;
    this.tvTryAgain = tvTryAgain;
  }

  @NonNull
  public static XhmmEmptyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      // The field loading is looked up under animProgress, so a missing-id message names
      // animProgress, not the field.
      id = R.id.animProgress;
      Loading loading = (Loading) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ivErrorMsg;
      ImageView ivErrorMsg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivErrorMsg == null) {
        break missingId;
      }

      // ivFirstAnim is read from the id ivFristAnim, so error messages and layout edits must use
      // that id.
      id = R.id.ivFristAnim;
      ImageView ivFirstAnim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFirstAnim == null) {
        break missingId;
      }

      // rlRoot is the root cast directly, so no id is checked for it. A root of another type
      // throws ClassCastException here, after the first three lookups pass.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlNormalLoading;
      RelativeLayout rlNormalLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNormalLoading == null) {
        break missingId;
      }

      id = R.id.rlResultView;
      RelativeLayout rlResultView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlResultView == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor. Both casts refer to the same view, so
      // rlRoot and getRoot are interchangeable.
      return new XhmmEmptyLayoutBinding((RelativeLayout) rootView, loading, ivErrorMsg,
          ivFirstAnim, rlRoot, rlNormalLoading, rlResultView, tvErrorMsg, tvLoading, tvTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static XhmmEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhmmEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false avoids attaching during inflation while parent still supplies layout params.
    // attachToParent is honored by the addView that follows, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.xhmm_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
