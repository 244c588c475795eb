/*
 * Binds the views of the live status info section: a detail button, a tag image, two status
 * containers and the join count, status, summary and title texts. Both inflate methods build the
 * layout and pass it to bind. bind looks up eight children by ID in order and throws a
 * NullPointerException naming the first absent one. LiveActivityDetailBinding.bind calls this bind
 * on its included status-info view, so a child missing from that include fails the whole activity
 * binding.
 */
package app.live.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.live.R;

import androidx.viewbinding.ViewBinding;

public final class LiveIncludeStatusInfoBinding implements ViewBinding {
  /**
   * Typed LinearLayout through getRoot; bind casts the root it receives.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final ImageView rightTagImage;

  @NonNull
  public final LinearLayout liveStatusLayout;

  @NonNull
  public final RelativeLayout liveStatusContainer;

  @NonNull
  public final TextView joinPeopleNumText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  private LiveIncludeStatusInfoBinding(@NonNull LinearLayout root, @NonNull Button detailButton,
      @NonNull ImageView rightTagImage, @NonNull LinearLayout liveStatusLayout,
      @NonNull RelativeLayout liveStatusContainer, @NonNull TextView joinPeopleNumText,
      @NonNull TextView statusText, @NonNull TextView summaryText, @NonNull TextView titleText) {
    this.root = root;
    this.detailButton = detailButton;
    this.rightTagImage = rightTagImage;
    this.liveStatusLayout = liveStatusLayout;
    this.liveStatusContainer = liveStatusContainer;
    this.joinPeopleNumText = joinPeopleNumText;
    this.statusText = statusText;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveIncludeStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveIncludeStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the layout's own root view; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.noah_live_include_status_info, parent, false);
    // Adding by hand requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveIncludeStatusInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception can name the view that was not found.
    String missingView;
    // A break from any lookup skips the return; e.g. if R.id.rl_live_status is missing, the first
    // three views were found and missingView is "rlLiveStatus".
    missingId: {
      missingView = "btnDetail";
      Button detailButton = rootView.findViewById(R.id.btn_detail);
      if (detailButton == null) {
        break missingId;
      }

      missingView = "ivRightTag";
      // Uses the same ID as the tag image in the comments-likes binding; each search runs only
      // within its own root view, so the two lookups do not collide.
      ImageView rightTagImage = rootView.findViewById(R.id.iv_right_tag);
      if (rightTagImage == null) {
        break missingId;
      }

      missingView = "llLiveStatusInfo";
      LinearLayout liveStatusLayout = rootView.findViewById(R.id.ll_live_status_info);
      if (liveStatusLayout == null) {
        break missingId;
      }

      missingView = "rlLiveStatus";
      RelativeLayout liveStatusContainer = rootView.findViewById(R.id.rl_live_status);
      if (liveStatusContainer == null) {
        break missingId;
      }

      missingView = "tvJoinPeopleNum";
      TextView joinPeopleNumText = rootView.findViewById(R.id.tv_join_people_num);
      if (joinPeopleNumText == null) {
        break missingId;
      }

      missingView = "tvStatus";
      TextView statusText = rootView.findViewById(R.id.tv_status);
      if (statusText == null) {
        break missingId;
      }

      missingView = "tvSummary";
      TextView summaryText = rootView.findViewById(R.id.tv_summary);
      if (summaryText == null) {
        break missingId;
      }

      missingView = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LiveIncludeStatusInfoBinding((LinearLayout) rootView, detailButton, rightTagImage,
          liveStatusLayout, liveStatusContainer, joinPeopleNumText, statusText, summaryText,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
