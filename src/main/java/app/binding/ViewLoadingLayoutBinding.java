/*
 * Binds a layout rooted at a RelativeLayout that holds an image, a LinearLayout text group and two
 * text lines. bind casts the root first, then looks up iv_image, ll_text, tv_refresh and
 * tv_refresh_time in that order. It throws with the first missing id's resource name. rlContainer
 * and getRoot return the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

/**
 * Constructed only by bind, which hands over views it has already found non-null.
 */
public final class ViewLoadingLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRefreshTime;

  private ViewLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull ImageView ivImage,
      @NonNull LinearLayout llText, @NonNull TextView tvRefresh, @NonNull TextView tvRefreshTime) {
    this.root = rootView;
    this.rlContainer = rlContainer;
    this.ivImage = ivImage;
    this.llText = llText;
    this.tvRefresh = tvRefresh;
    this.tvRefreshTime = tvRefreshTime;
  }

  @NonNull
  public static ViewLoadingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      // Because this cast comes before any lookup, a wrong root type fails with ClassCastException
      // even when all children are present. id is still unassigned here, but the throw is reached
      // only through a break that follows an assignment.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // With tv_refresh missing, id holds tv_refresh and the message names it, and tv_refresh_time
      // is never searched.
      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      return new ViewLoadingLayoutBinding((RelativeLayout) rootView, rlContainer, ivImage, llText,
          tvRefresh, tvRefreshTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the view detached. attachToParent only controls the addView below.
    View root = inflater.inflate(R.layout.view_loading_layout, parent, false);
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
