package com.dravator.xinhuasdk.widget.titlebar;

import androidx.fragment.app.Fragment;

/**
 * A fragment without a view that CommonTitleBar adds to its activity, so that the bar hears the
 * screen's start, stop and destroy.
 */
public class TitleBarFragment extends Fragment {

    private TitleBarCallbacks titleBarCallbacks;

    public void setTitleBarCallbacks(TitleBarCallbacks titleBarCallbacks) {
        this.titleBarCallbacks = titleBarCallbacks;
    }

    /** Lets go of the bar; the fragment tells nobody after this. */
    public void release() {
        titleBarCallbacks = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (titleBarCallbacks != null) {
            titleBarCallbacks.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (titleBarCallbacks != null) {
            titleBarCallbacks.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (titleBarCallbacks != null) {
            titleBarCallbacks.onDestroy();
        }
    }
}
