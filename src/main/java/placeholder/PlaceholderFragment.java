/*
 * Gives an unknown tab a blank page: newInstance creates the fragment with no arguments, and
 * onCreateView returns a new empty FrameLayout on the inflater's context instead of inflating a
 * layout.
 */
package placeholder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * An empty page, for a tab whose kind the app does not know.
 */
public class PlaceholderFragment extends Fragment {

    public static PlaceholderFragment newInstance() {
        return new PlaceholderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
