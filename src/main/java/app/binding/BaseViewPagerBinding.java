/*
 * Wraps the fragment_base_viewpager layout and gives typed access to its LinearLayout root, a
 * ViewPager and a TabLayout. inflate and inflateAttach build the view tree and then pass it to
 * bind. A caller can also hand bind a view that is already inflated. bind checks each required
 * child in turn and throws at the first one missing, so every field of a returned binding is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravator.xinhuasdk.R;

/**
 * View binding for the fragment_base_viewpager layout.
 */
public final class BaseViewPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TabLayout tabLayout;

    private BaseViewPagerBinding(@NonNull LinearLayout root, @NonNull ViewPager viewPager,
            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BaseViewPagerBinding bind(@NonNull View view) {
        int id;
        // id is overwritten just before each lookup, so when a lookup returns null and control
        // falls through to the break, id still names that child. For example, if the ViewPager is
        // found but the TabLayout is not, the message names tab_nav.
        missingId: {
            id = R.id.base_viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                id = R.id.tab_nav;
                TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    // The cast requires the bound view to be a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new BaseViewPagerBinding((LinearLayout) view, viewPager, tabLayout);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BaseViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static BaseViewPagerBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
        // the view is added manually below, so parent must be non-null whenever attachToRoot is
        // true.
        View root = inflater.inflate(R.layout.fragment_base_viewpager, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
