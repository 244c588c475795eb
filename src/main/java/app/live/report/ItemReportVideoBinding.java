/*
 * Holds typed references to the children of the video report list item: a LiveGSYVideoPlayer,
 * ivHead, tvComment and tvName under a RelativeLayout root. Inflating goes through bind just as
 * binding an existing view does. bind builds the holder only after all four children are found and
 * throws on the first that is not.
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

import androidx.viewbinding.ViewBinding;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.live.R;

public final class ItemReportVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LiveGSYVideoPlayer gsyVideoplayer;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvName;

    private ItemReportVideoBinding(@NonNull RelativeLayout root,
            @NonNull LiveGSYVideoPlayer gsyVideoplayer, @NonNull ImageView ivHead,
            @NonNull TextView tvComment, @NonNull TextView tvName) {
        this.root = root;
        this.gsyVideoplayer = gsyVideoplayer;
        this.ivHead = ivHead;
        this.tvComment = tvComment;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReportVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated RelativeLayout. The parent, when
        // present, only supplies layout params here, and the root is added to it explicitly below.
        View root = inflater.inflate(R.layout.noah_live_recycler_item_report_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportVideoBinding bind(@NonNull View rootView) {
        // The player is looked up first, so a layout missing gsy_videoplayer fails with "Missing
        // required view with ID: gsyVideoplayer" before iv_head, tv_comment or tv_name are
        // searched.
        LiveGSYVideoPlayer gsyVideoplayer = rootView.findViewById(R.id.gsy_videoplayer);
        String missingId;
        if (gsyVideoplayer == null) {
            missingId = "gsyVideoplayer";
        } else {
            ImageView ivHead = rootView.findViewById(R.id.iv_head);
            if (ivHead == null) {
                missingId = "ivHead";
            } else {
                TextView tvComment = rootView.findViewById(R.id.tv_comment);
                if (tvComment == null) {
                    missingId = "tvComment";
                } else {
                    TextView tvName = rootView.findViewById(R.id.tv_name);
                    if (tvName == null) {
                        missingId = "tvName";
                    } else {
                        // The cast assumes a RelativeLayout root; a different root type fails with
                        // ClassCastException even when all four children exist.
                        return new ItemReportVideoBinding((RelativeLayout) rootView, gsyVideoplayer, ivHead, tvComment, tvName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
