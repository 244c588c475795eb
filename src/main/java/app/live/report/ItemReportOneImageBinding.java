/*
 * Holds typed references to ivHead, tvName, tvComment and ivComment of a report list item rooted
 * at a RelativeLayout. Callers either inflate the one-image layout, optionally adding it to a
 * parent, or bind a view they already have. Both routes end in bind, which finds each child by ID
 * and builds the holder only when all four exist.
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
import com.dravator.live.R;

public final class ItemReportOneImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvName;

    private ItemReportOneImageBinding(@NonNull RelativeLayout root,
            @NonNull ImageView ivComment, @NonNull ImageView ivHead, @NonNull TextView tvComment,
            @NonNull TextView tvName) {
        this.root = root;
        this.ivComment = ivComment;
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
    public static ItemReportOneImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportOneImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated RelativeLayout that bind casts; with
        // true, inflate would return the parent instead, so attaching is done separately with
        // addView.
        View root = inflater.inflate(R.layout.noah_live_recycler_item_report_one_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportOneImageBinding bind(@NonNull View rootView) {
        ImageView ivComment = rootView.findViewById(R.id.iv_comment);
        // Children are looked up in a fixed order, and the first miss ends the search. missingId
        // keeps that field's name, so a layout with iv_comment but no iv_head throws "Missing
        // required view with ID: ivHead" without searching tv_comment or tv_name.
        String missingId;
        if (ivComment == null) {
            missingId = "ivComment";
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
                        return new ItemReportOneImageBinding((RelativeLayout) rootView, ivComment, ivHead, tvComment, tvName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
