/*
 * Wraps the title_bar layout, whose RelativeLayout root is itself the title bar. The root holds
 * left and right ImgBtnWithTxt buttons and a title TextView. Both inflate methods inflate the
 * layout and feed it to bind, which resolves the three children in order and throws when one is
 * missing. root and titleBar end up as the same object, so either one reaches the whole bar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.titlebar.ImgBtnWithTxt;

/**
 * View binding for the title_bar layout; the root view doubles as the title bar itself.
 */
public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Same object as root, because bind passes the bound view for both.
     */
    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final ImgBtnWithTxt leftButton;

    @NonNull
    public final ImgBtnWithTxt rightButton;

    @NonNull
    public final TextView titleText;

    private TitleBarBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout titleBar,
            @NonNull ImgBtnWithTxt leftButton, @NonNull ImgBtnWithTxt rightButton,
            @NonNull TextView titleText) {
        this.root = root;
        this.titleBar = titleBar;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View view) {
        int id;
        // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException rather than the missing-view error.
        missingId: {
            RelativeLayout titleBar = (RelativeLayout) view;
            // Each id is stored before its lookup, so a null result followed by the break leaves
            // id on that child. For example, if the left button exists but the right one does not,
            // the message names title_right_btn and title_text is not checked.
            id = R.id.title_left_btn;
            ImgBtnWithTxt leftButton = ViewBindings.findChildViewById(view, id);
            if (leftButton != null) {
                id = R.id.title_right_btn;
                ImgBtnWithTxt rightButton = ViewBindings.findChildViewById(view, id);
                if (rightButton != null) {
                    id = R.id.title_text;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        return new TitleBarBinding(titleBar, titleBar, leftButton, rightButton, titleText);
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the bar no container layout params and leaves it unattached.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater does not attach the view, but a non-null parent still supplies layout
        // params. The explicit addView attaches it, which needs a non-null parent when
        // attachToRoot is true.
        View root = inflater.inflate(R.layout.title_bar, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
