/*
 * Binds the srl_xh_classics_footer layout, whose views are placed directly inside a parent
 * supplied by the caller. It exposes an arrow ImageView, a progress ImageView, a title TextView,
 * and two plain Views for the left and right no-more-data lines. inflate adds the layout's views
 * to the parent and then binds against the parent itself, so getRoot returns that parent. bind
 * resolves the five children in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

/**
 * View binding for the srl_xh_classics_footer layout, which is inflated into its parent.
 */
public final class ClassicsFooterBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind; after inflate it is the caller's parent, not a view
     * created from the layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final View noMoreDataLineLeft;

    @NonNull
    public final View noMoreDataLineRight;

    @NonNull
    public final ImageView progress;

    @NonNull
    public final TextView title;

    private ClassicsFooterBinding(@NonNull View root, @NonNull ImageView arrow,
            @NonNull View noMoreDataLineLeft, @NonNull View noMoreDataLineRight,
            @NonNull ImageView progress, @NonNull TextView title) {
        this.root = root;
        this.arrow = arrow;
        this.noMoreDataLineLeft = noMoreDataLineLeft;
        this.noMoreDataLineRight = noMoreDataLineRight;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ClassicsFooterBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before each of the five lookups, so when one returns null the break
        // leaves id on that child. For example, if the arrow and the left line exist but the right
        // line does not, the message names srl_classics_no_more_data_line_right.
        missingId: {
            id = R.id.srl_classics_arrow;
            ImageView arrow = ViewBindings.findChildViewById(view, id);
            if (arrow != null) {
                id = R.id.srl_classics_no_more_data_line_left;
                View noMoreDataLineLeft = ViewBindings.findChildViewById(view, id);
                if (noMoreDataLineLeft != null) {
                    id = R.id.srl_classics_no_more_data_line_right;
                    View noMoreDataLineRight = ViewBindings.findChildViewById(view, id);
                    if (noMoreDataLineRight != null) {
                        id = R.id.srl_classics_progress;
                        ImageView progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            id = R.id.srl_classics_title;
                            TextView title = ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                // The root is kept as a plain View with no cast, so any container
                                // whose subtree holds the five children can be bound.
                                return new ClassicsFooterBinding(view, arrow, noMoreDataLineLeft, noMoreDataLineRight, progress, title);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ClassicsFooterBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check enforces the @NonNull contract for callers that ignore the
        // annotation; without a parent there is nowhere to place the footer's views.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the footer's views become part of
        // parent's subtree, and bind then searches parent for them.
        inflater.inflate(R.layout.srl_xh_classics_footer, parent);
        return bind(parent);
    }
}
