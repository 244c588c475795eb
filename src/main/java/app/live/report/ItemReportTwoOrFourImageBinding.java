/*
 * Holds typed references to the children of the two-or-four-image report list item: ivHead,
 * tvName, tvComment, four comment ImageViews and two LinearLayouts, under a RelativeLayout root.
 * The inflate overloads inflate the layout detached, attach it to the parent on request and pass
 * it to bind, which is also the entry point for an already inflated view. bind resolves all nine
 * children in a fixed order and builds the holder only when each is found; the first absent one
 * aborts with an exception naming it.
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

/**
 * Every field is final and assigned once by the private constructor, which only bind calls, so a
 * holder always points at the same child views.
 */
public final class ItemReportTwoOrFourImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivComment1;

    @NonNull
    public final ImageView ivComment2;

    @NonNull
    public final ImageView ivComment3;

    @NonNull
    public final ImageView ivComment4;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llCommentsImagesFirst;

    @NonNull
    public final LinearLayout llCommentsImagesSecond;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvName;

    private ItemReportTwoOrFourImageBinding(@NonNull RelativeLayout root,
            @NonNull ImageView ivComment1, @NonNull ImageView ivComment2,
            @NonNull ImageView ivComment3, @NonNull ImageView ivComment4,
            @NonNull ImageView ivHead, @NonNull LinearLayout llCommentsImagesFirst,
            @NonNull LinearLayout llCommentsImagesSecond, @NonNull TextView tvComment,
            @NonNull TextView tvName) {
        this.root = root;
        this.ivComment1 = ivComment1;
        this.ivComment2 = ivComment2;
        this.ivComment3 = ivComment3;
        this.ivComment4 = ivComment4;
        this.ivHead = ivHead;
        this.llCommentsImagesFirst = llCommentsImagesFirst;
        this.llCommentsImagesSecond = llCommentsImagesSecond;
        this.tvComment = tvComment;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReportTwoOrFourImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent and no layout params from one; the caller must add
        // getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportTwoOrFourImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated RelativeLayout rather than the parent. With a
        // non-null parent its layout params are still generated from it, and adding happens just
        // below.
        View root = inflater.inflate(R.layout.noah_live_recycler_item_report_two_or_four_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportTwoOrFourImageBinding bind(@NonNull View rootView) {
        ImageView ivComment1 = rootView.findViewById(R.id.iv_comment_1);
        // Lookups are nested so each runs only after all earlier ones succeed. All nine IDs,
        // including iv_comment_3 and iv_comment_4, must exist in the layout for bind to return.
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
                    ImageView ivComment4 = rootView.findViewById(R.id.iv_comment_4);
                    if (ivComment4 == null) {
                        missingId = "ivComment4";
                    } else {
                        ImageView ivHead = rootView.findViewById(R.id.iv_head);
                        if (ivHead == null) {
                            missingId = "ivHead";
                        } else {
                            // Trace: with all four images and iv_head present but
                            // ll_comments_images_first missing, missingId becomes
                            // "llCommentsImagesFirst", and the second LinearLayout, tv_comment and
                            // tv_name are not looked up.
                            LinearLayout llCommentsImagesFirst = rootView.findViewById(R.id.ll_comments_images_first);
                            if (llCommentsImagesFirst == null) {
                                missingId = "llCommentsImagesFirst";
                            } else {
                                LinearLayout llCommentsImagesSecond = rootView.findViewById(R.id.ll_comments_images_second);
                                if (llCommentsImagesSecond == null) {
                                    missingId = "llCommentsImagesSecond";
                                } else {
                                    TextView tvComment = rootView.findViewById(R.id.tv_comment);
                                    if (tvComment == null) {
                                        missingId = "tvComment";
                                    } else {
                                        TextView tvName = rootView.findViewById(R.id.tv_name);
                                        if (tvName == null) {
                                            missingId = "tvName";
                                        } else {
                                            // The cast requires the layout root to be a
                                            // RelativeLayout; the lookups above only checked
                                            // children.
                                            return new ItemReportTwoOrFourImageBinding((RelativeLayout) rootView, ivComment1, ivComment2, ivComment3, ivComment4, ivHead, llCommentsImagesFirst, llCommentsImagesSecond, tvComment, tvName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // concat prepends the fixed prefix to the recorded field name, giving for example "Missing
        // required view with ID: tvName".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
