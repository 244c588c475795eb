/*
 * Holds typed references to the children of the three-image report list item: ivHead, tvName,
 * tvComment, three comment ImageViews and the llCommentsImages LinearLayout, under a
 * RelativeLayout root. Both inflate overloads inflate the layout detached, add it to the parent
 * only when asked, and then call bind. bind resolves the seven children in a fixed order and
 * constructs the holder only when every lookup succeeds; otherwise it throws, naming the first
 * absent field.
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

import androidx.viewbinding.ViewBinding;
import com.dravator.live.R;

public final class ItemReportThreeImagesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivComment1;

    @NonNull
    public final ImageView ivComment2;

    @NonNull
    public final ImageView ivComment3;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llCommentsImages;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvName;

    private ItemReportThreeImagesBinding(@NonNull RelativeLayout root,
            @NonNull ImageView ivComment1, @NonNull ImageView ivComment2,
            @NonNull ImageView ivComment3, @NonNull ImageView ivHead,
            @NonNull LinearLayout llCommentsImages, @NonNull TextView tvComment,
            @NonNull TextView tvName) {
        this.root = root;
        this.ivComment1 = ivComment1;
        this.ivComment2 = ivComment2;
        this.ivComment3 = ivComment3;
        this.ivHead = ivHead;
        this.llCommentsImages = llCommentsImages;
        this.tvComment = tvComment;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReportThreeImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout attributes in XML are not applied. The caller adds getRoot() to a hierarchy
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportThreeImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated RelativeLayout; the parent, if given,
        // is still used to generate its layout params.
        View root = inflater.inflate(R.layout.noah_live_recycler_item_report_three_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportThreeImagesBinding bind(@NonNull View rootView) {
        ImageView ivComment1 = rootView.findViewById(R.id.iv_comment_1);
        // Each lookup runs only if every earlier one succeeded. For example, if iv_comment_1 and
        // iv_comment_2 exist but iv_comment_3 does not, missingId becomes "ivComment3" and the
        // remaining four IDs are never searched.
        String missingId;
        if (ivComment1 == null) {
            missingId = "ivComment1";
        } else {
            ImageView ivComment2 = rootView.findViewById(R.id.iv_comment_2);
            if (ivComment2 == null) {
                missingId = "ivComment2";
            } else {
                ImageView ivComment3 = rootView.findViewById(R.id.iv_comment_3);
                if (ivComment3 == null) {
                    missingId = "ivComment3";
                } else {
                    ImageView ivHead = rootView.findViewById(R.id.iv_head);
                    if (ivHead == null) {
                        missingId = "ivHead";
                    } else {
                        LinearLayout llCommentsImages = rootView.findViewById(R.id.ll_comments_images);
                        if (llCommentsImages == null) {
                            missingId = "llCommentsImages";
                        } else {
                            TextView tvComment = rootView.findViewById(R.id.tv_comment);
                            if (tvComment == null) {
                                missingId = "tvComment";
                            } else {
                                TextView tvName = rootView.findViewById(R.id.tv_name);
                                if (tvName == null) {
                                    missingId = "tvName";
                                } else {
                                    // The lookups prove only that the children exist; the cast
                                    // still requires the layout root to be a RelativeLayout, or it
                                    // throws ClassCastException.
                                    return new ItemReportThreeImagesBinding((RelativeLayout) rootView, ivComment1, ivComment2, ivComment3, ivHead, llCommentsImages, tvComment, tvName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one branch has set missingId, so it is never null here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
