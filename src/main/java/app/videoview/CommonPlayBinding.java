/*
 * Binds the activity_common_play layout, whose root must be a LinearLayout containing a
 * StandardGSYVideoPlayer with the ID gsy_video_view. inflate creates the view tree without
 * attaching it and hands it to bind. bind looks up the player and either returns a binding holding
 * the root and the player, or throws naming the missing ID.
 */
package app.videoview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.gsyplayer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final StandardGSYVideoPlayer player;

  private CommonPlayBinding(@NonNull LinearLayout root,
      @NonNull StandardGSYVideoPlayer player) {
    this.root = root;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root that bind needs,
    // while a given parent still supplies layout parameters. attachToParent true requires a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_common_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPlayBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup and read after the labeled block, so a failed lookup leaves
    // the missing view's ID there for the message.
    missingId: {
      id = R.id.gsy_video_view;
      StandardGSYVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The root cast is reached only once the player exists. It assumes the layout's top element
      // is a LinearLayout.
      return new CommonPlayBinding((LinearLayout) rootView, player);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception text
    // names the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
