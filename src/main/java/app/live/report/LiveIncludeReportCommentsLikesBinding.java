/*
 * Wraps the comments-and-likes section of a report item: a tag image, the comment, like-name and
 * operation rows, their texts and a spacer view. Both inflate methods build the layout and
 * delegate to bind. bind resolves nine children by ID in a fixed order and creates the binding
 * only if all are present. The first missing child ends the search and is named in a
 * NullPointerException. The root is a LinearLayout, unlike the RelativeLayout roots of the player
 * bindings.
 */
package app.live.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.live.R;

import androidx.viewbinding.ViewBinding;

public final class LiveIncludeReportCommentsLikesBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; bind casts the incoming root view to it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView rightTagImage;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final LinearLayout likeNameLayout;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final TextView commentsTimeText;

  @NonNull
  public final TextView likeNameText;

  @NonNull
  public final TextView operationCommentText;

  @NonNull
  public final TextView operationLikeText;

  /**
   * Held as a plain View because bind looks it up with that type, so only View methods are
   * available on it.
   */
  @NonNull
  public final View likerWidthView;

  private LiveIncludeReportCommentsLikesBinding(@NonNull LinearLayout root,
      @NonNull ImageView rightTagImage, @NonNull LinearLayout commentsLayout,
      @NonNull LinearLayout likeNameLayout, @NonNull LinearLayout operationLayout,
      @NonNull TextView commentsTimeText, @NonNull TextView likeNameText,
      @NonNull TextView operationCommentText, @NonNull TextView operationLikeText,
      @NonNull View likerWidthView) {
    this.root = root;
    this.rightTagImage = rightTagImage;
    this.commentsLayout = commentsLayout;
    this.likeNameLayout = likeNameLayout;
    this.operationLayout = operationLayout;
    this.commentsTimeText = commentsTimeText;
    this.likeNameText = likeNameText;
    this.operationCommentText = operationCommentText;
    this.operationLikeText = operationLikeText;
    this.likerWidthView = likerWidthView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveIncludeReportCommentsLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveIncludeReportCommentsLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.noah_live_include_report_comments_likes, parent, false);
    // Needs a non-null parent when the flag is true, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveIncludeReportCommentsLikesBinding bind(@NonNull View rootView) {
    // Names the view currently being looked up, for the exception message.
    String missingView;
    // Each failed lookup breaks out of this block to the throw; e.g. without R.id.tv_like_name,
    // the five views before it are found and the message ends with "tvLikeName".
    missingId: {
      missingView = "ivRightTag";
      ImageView rightTagImage = rootView.findViewById(R.id.iv_right_tag);
      if (rightTagImage == null) {
        break missingId;
      }

      missingView = "llComments";
      LinearLayout commentsLayout = rootView.findViewById(R.id.ll_comments);
      if (commentsLayout == null) {
        break missingId;
      }

      missingView = "llLikeName";
      LinearLayout likeNameLayout = rootView.findViewById(R.id.ll_like_name);
      if (likeNameLayout == null) {
        break missingId;
      }

      missingView = "llOperationLayout";
      LinearLayout operationLayout = rootView.findViewById(R.id.ll_operation_layout);
      if (operationLayout == null) {
        break missingId;
      }

      missingView = "tvCommentsTime";
      TextView commentsTimeText = rootView.findViewById(R.id.tv_comments_time);
      if (commentsTimeText == null) {
        break missingId;
      }

      missingView = "tvLikeName";
      TextView likeNameText = rootView.findViewById(R.id.tv_like_name);
      if (likeNameText == null) {
        break missingId;
      }

      missingView = "tvOperationComment";
      TextView operationCommentText = rootView.findViewById(R.id.tv_operation_comment);
      if (operationCommentText == null) {
        break missingId;
      }

      missingView = "tvOperationLike";
      TextView operationLikeText = rootView.findViewById(R.id.tv_operation_like);
      if (operationLikeText == null) {
        break missingId;
      }

      missingView = "viewLikerWidthComments";
      View likerWidthView = rootView.findViewById(R.id.view_liker_width_comments);
      if (likerWidthView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another type throws ClassCastException.
      return new LiveIncludeReportCommentsLikesBinding((LinearLayout) rootView, rightTagImage,
          commentsLayout, likeNameLayout, operationLayout, commentsTimeText, likeNameText,
          operationCommentText, operationLikeText, likerWidthView);
    }
    // Only a break reaches this line, so missingView always holds the name of an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
