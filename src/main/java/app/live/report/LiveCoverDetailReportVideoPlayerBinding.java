/*
 * Binds the two image views of a report video player layout, the start image and the cover, to
 * typed fields. Both inflate methods build the layout and call bind, which looks up both views by
 * ID and throws a NullPointerException naming the first one not found.
 */
package app.live.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.live.R;

import androidx.viewbinding.ViewBinding;

public final class LiveCoverDetailReportVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView bigStartImage;

  @NonNull
  public final ImageView playerCover;

  private LiveCoverDetailReportVideoPlayerBinding(@NonNull RelativeLayout root,
      @NonNull ImageView bigStartImage, @NonNull ImageView playerCover) {
    this.root = root;
    this.bigStartImage = bigStartImage;
    this.playerCover = playerCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveCoverDetailReportVideoPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCoverDetailReportVideoPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the view is added below, so bind
    // always receives the layout root, and the flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.noah_live_cover_detail_report_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCoverDetailReportVideoPlayerBinding bind(@NonNull View rootView) {
    // Set to the name of each view before its lookup so that a failed lookup reports it.
    String missingView;
    missingId: {
      missingView = "ivBigStart";
      ImageView bigStartImage = rootView.findViewById(R.id.iv_big_start);
      if (bigStartImage == null) {
        break missingId;
      }

      missingView = "ivPlayerCover";
      ImageView playerCover = rootView.findViewById(R.id.iv_player_cover);
      if (playerCover == null) {
        break missingId;
      }

      // Reached only when both images were found; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new LiveCoverDetailReportVideoPlayerBinding((RelativeLayout) rootView, bigStartImage,
          playerCover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
