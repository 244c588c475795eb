/*
 * Wraps a report bottom item whose whole layout is one TextView, giving callers that view already
 * typed. Both inflate overloads end in bind, which null-checks and casts the root; there are no
 * child lookups.
 */
package app.live.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.dravator.live.R;

public final class ItemReportBottomTvBinding implements ViewBinding {
    @NonNull
    private final android.widget.TextView root;

    private ItemReportBottomTvBinding(@NonNull android.widget.TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public android.widget.TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemReportBottomTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportBottomTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the TextView itself instead of the parent, while a
        // non-null parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.noah_live_recycler_item_report_bottom_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportBottomTvBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemReportBottomTvBinding((android.widget.TextView) rootView);
    }
}
