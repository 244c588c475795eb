/*
 * Binds the video_player_cover_default_view layout: a RelativeLayout root holding two ImageViews
 * found by iv_big_start and iv_player_cover. inflate creates the tree detached and passes it to
 * bind. bind checks the two IDs in that order and returns a binding only when both exist;
 * otherwise it throws with the resource name of the first missing ID.
 */
package app.videoview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.gsyplayer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivBigStart;

  @NonNull
  public final ImageView ivPlayerCover;

  private VideoCoverBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBigStart,
      @NonNull ImageView ivPlayerCover) {
    this.root = root;
    this.ivBigStart = ivBigStart;
    this.ivPlayerCover = ivPlayerCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters, and the returned root stays the
    // inflated view. attachToParent true requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.video_player_cover_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so on a break it identifies the missing
    // view for the exception message.
    missingId: {
      id = R.id.iv_big_start;
      ImageView ivBigStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBigStart == null) {
        break missingId;
      }

      // If only iv_player_cover is missing, ivBigStart has already been found but is dropped. id
      // then equals R.id.iv_player_cover when the exception message is built.
      id = R.id.iv_player_cover;
      ImageView ivPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerCover == null) {
        break missingId;
      }

      // Runs only after both lookups succeed, and the cast assumes the layout root is a
      // RelativeLayout.
      return new VideoCoverBinding((RelativeLayout) rootView, ivBigStart, ivPlayerCover);
    }
    // The numeric ID is translated to its resource name, so the thrown message reads as
    // package:id/name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
