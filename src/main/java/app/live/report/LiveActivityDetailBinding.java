/*
 * Holds typed references to the views of a live detail screen layout, so callers reach them
 * without repeated lookups. Both inflate methods build the view tree from the layout resource and
 * hand it to bind. bind looks up each required child by ID in a fixed order and builds the binding
 * only when every child is found. The included status-info section is wrapped in its own
 * LiveIncludeStatusInfoBinding by calling that class's bind on the found sub-view. The first
 * absent child stops the lookup and is named in a NullPointerException.
 */
package app.live.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.live.R;
import com.dravator.xinhuasdk.widget.text.InputText;

import androidx.viewbinding.ViewBinding;

public final class LiveActivityDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button sendCommentButton;

  @NonNull
  public final InputText commentInput;

  @NonNull
  public final LiveGSYVideoPlayer player;

  /**
   * This is a nested binding, not a view, and its own fields reach the children of the included
   * status-info section.
   */
  @NonNull
  public final LiveIncludeStatusInfoBinding liveStatusInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout commentInputLayout;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final TextView playerTitle;

  private LiveActivityDetailBinding(@NonNull RelativeLayout root, @NonNull Button sendCommentButton,
      @NonNull InputText commentInput, @NonNull LiveGSYVideoPlayer player,
      @NonNull LiveIncludeStatusInfoBinding liveStatusInfo, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout commentInputLayout,
      @NonNull RelativeLayout playerLayout, @NonNull TextView playerTitle) {
    this.root = root;
    this.sendCommentButton = sendCommentButton;
    this.commentInput = commentInput;
    this.player = player;
    this.liveStatusInfo = liveStatusInfo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.commentInputLayout = commentInputLayout;
    this.playerLayout = playerLayout;
    this.playerTitle = playerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off and adds the view by hand below, so bind receives the
    // layout's own root rather than the parent that inflate returns when it attaches; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.noah_live_activity_detail, parent, false);
    // parent is nullable but is dereferenced here, so a true flag requires a non-null parent or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a lookup breaks out, it names the view that was not
    // found.
    String missingView;
    // The labeled block lets any failed lookup skip to the throw after it with a single break;
    // only a full run reaches the return inside.
    missingId: {
      missingView = "btnSendComment";
      Button sendCommentButton = rootView.findViewById(R.id.btn_sendComment);
      if (sendCommentButton == null) {
        break missingId;
      }

      missingView = "etCcontent";
      InputText commentInput = rootView.findViewById(R.id.et_ccontent);
      if (commentInput == null) {
        break missingId;
      }

      missingView = "gsyPlayer";
      LiveGSYVideoPlayer player = rootView.findViewById(R.id.gsy_player);
      if (player == null) {
        break missingId;
      }

      missingView = "includeLiveStatusInfo";
      View liveStatusInfo = rootView.findViewById(R.id.include_live_status_info);
      if (liveStatusInfo == null) {
        break missingId;
      }
      // Bound only after the include is found; a child missing inside it makes
      // LiveIncludeStatusInfoBinding.bind throw its own exception naming that child.
      LiveIncludeStatusInfoBinding binding_liveStatusInfo = LiveIncludeStatusInfoBinding.bind(liveStatusInfo);

      missingView = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingView = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingView = "rlCommentInputLayout";
      RelativeLayout commentInputLayout = rootView.findViewById(R.id.rl_comment_input_layout);
      if (commentInputLayout == null) {
        break missingId;
      }

      missingView = "rlPlayer";
      RelativeLayout playerLayout = rootView.findViewById(R.id.rl_player);
      if (playerLayout == null) {
        break missingId;
      }

      missingView = "tvPlayerTitle";
      TextView playerTitle = rootView.findViewById(R.id.tv_player_title);
      if (playerTitle == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; a root of another type throws
      // ClassCastException.
      return new LiveActivityDetailBinding((RelativeLayout) rootView, sendCommentButton,
          commentInput, player, binding_liveStatusInfo, recyclerView, refreshLayout,
          commentInputLayout, playerLayout, playerTitle);
    }
    // Reached only through a break; e.g. if R.id.gsy_player is absent, the first three lookups
    // succeeded, missingView is "gsyPlayer" and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
