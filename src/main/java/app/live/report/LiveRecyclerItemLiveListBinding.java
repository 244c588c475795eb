/*
 * Holds the cover image, state image and content, date, number and title texts of one live-list
 * row layout. Both inflate methods build the layout and pass it to bind. bind finds each child by
 * ID in order and throws a NullPointerException naming the first missing one. All fields are
 * final, so a binding always points at the views it was built with.
 */
package app.live.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.live.R;

import androidx.viewbinding.ViewBinding;

public final class LiveRecyclerItemLiveListBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, which bind casts the root view to.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView titleText;

  private LiveRecyclerItemLiveListBinding(@NonNull RelativeLayout root,
      @NonNull ImageView coverImage, @NonNull ImageView stateImage, @NonNull TextView contentText,
      @NonNull TextView dateText, @NonNull TextView numText, @NonNull TextView titleText) {
    this.root = root;
    this.coverImage = coverImage;
    this.stateImage = stateImage;
    this.contentText = contentText;
    this.dateText = dateText;
    this.numText = numText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRecyclerItemLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecyclerItemLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the row root itself; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.noah_live_recycler_item_live_list, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecyclerItemLiveListBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so a failed lookup can report it.
    String missingView;
    // e.g. if R.id.tvNum is absent, the first four lookups succeed, the break skips the return and
    // the message names "tvNum".
    missingId: {
      missingView = "ivCover";
      ImageView coverImage = rootView.findViewById(R.id.ivCover);
      if (coverImage == null) {
        break missingId;
      }

      missingView = "ivState";
      ImageView stateImage = rootView.findViewById(R.id.ivState);
      if (stateImage == null) {
        break missingId;
      }

      missingView = "tvContent";
      TextView contentText = rootView.findViewById(R.id.tvContent);
      if (contentText == null) {
        break missingId;
      }

      missingView = "tvDate";
      TextView dateText = rootView.findViewById(R.id.tvDate);
      if (dateText == null) {
        break missingId;
      }

      missingView = "tvNum";
      TextView numText = rootView.findViewById(R.id.tvNum);
      if (numText == null) {
        break missingId;
      }

      missingView = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException.
      return new LiveRecyclerItemLiveListBinding((RelativeLayout) rootView, coverImage, stateImage,
          contentText, dateText, numText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
