/*
 * Gives typed access to the start image, cover, alert layout and alert texts of a head video
 * player layout. Both inflate methods create the view tree and pass it to bind. bind finds five
 * children by ID in order and returns a binding only if every one exists; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package app.live.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.live.R;

import androidx.viewbinding.ViewBinding;

public final class LiveCoverDetailHeadVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView bigStartImage;

  @NonNull
  public final ImageView playerCover;

  @NonNull
  public final LinearLayout playerAlertLayout;

  @NonNull
  public final TextView playerAlertText;

  @NonNull
  public final TextView wifiAlertText;

  private LiveCoverDetailHeadVideoPlayerBinding(@NonNull RelativeLayout root,
      @NonNull ImageView bigStartImage, @NonNull ImageView playerCover,
      @NonNull LinearLayout playerAlertLayout, @NonNull TextView playerAlertText,
      @NonNull TextView wifiAlertText) {
    this.root = root;
    this.bigStartImage = bigStartImage;
    this.playerCover = playerCover;
    this.playerAlertLayout = playerAlertLayout;
    this.playerAlertText = playerAlertText;
    this.wifiAlertText = wifiAlertText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveCoverDetailHeadVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCoverDetailHeadVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so bind gets the layout root itself; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.noah_live_cover_detail_head_video_player, parent, false);
    // A true flag with a null parent throws NullPointerException on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCoverDetailHeadVideoPlayerBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, so the throw below reports which one was absent.
    String missingView;
    // A break from any failed lookup jumps past the return to the throw; e.g. with no
    // R.id.tv_player_alert, the three lookups before it succeed and the message names
    // "tvPlayerAlert".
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

      missingView = "llPlayerAlert";
      LinearLayout playerAlertLayout = rootView.findViewById(R.id.ll_player_alert);
      if (playerAlertLayout == null) {
        break missingId;
      }

      missingView = "tvPlayerAlert";
      TextView playerAlertText = rootView.findViewById(R.id.tv_player_alert);
      if (playerAlertText == null) {
        break missingId;
      }

      missingView = "tvWifiAlert";
      TextView wifiAlertText = rootView.findViewById(R.id.tv_wifi_alert);
      if (wifiAlertText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LiveCoverDetailHeadVideoPlayerBinding((RelativeLayout) rootView, bigStartImage,
          playerCover, playerAlertLayout, playerAlertText, wifiAlertText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
