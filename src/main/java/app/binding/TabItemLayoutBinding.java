/*
 * Wraps the tab_item_layout layout: a LinearLayout root holding an icon ImageView and a title
 * TextView. inflate and inflateAttach inflate the layout and pass the result to bind. bind looks
 * up the icon first and then the title, and throws a NullPointerException naming whichever one is
 * missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

/**
 * View binding for the tab_item_layout layout.
 */
public final class TabItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private TabItemLayoutBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabItemLayoutBinding bind(@NonNull View view) {
        int id;
        // id follows the current lookup, so if the icon is found and the title is not, the break
        // leaves id at tab_item_layout_title and the message names it. If the icon is missing, the
        // title is never checked.
        missingId: {
            id = R.id.tab_item_layout_icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.tab_item_layout_title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The bound view must be a LinearLayout, or the cast throws
                    // ClassCastException.
                    return new TabItemLayoutBinding((LinearLayout) view, icon, title);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static TabItemLayoutBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing attachToRoot false lets a non-null parent give the view its layout params
        // without adding it; the addView below attaches it, so parent must be non-null when
        // attachToRoot is true.
        View root = inflater.inflate(R.layout.tab_item_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
