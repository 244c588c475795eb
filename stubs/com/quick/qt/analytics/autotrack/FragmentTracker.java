// Stand-in for the QuickTracking SDK's fragment auto-track hook (com.quick.qt.analytics.autotrack.FragmentTracker,
// not served): its build plugin inserts these calls into fragments. While fragment page collection is on
// (QtTrackAgent.enableFragmentPageCollection) a fragment that becomes visible starts a page and one that is hidden
// or paused ends it, so QtTrackAgent records the page view in memory.
package com.quick.qt.analytics.autotrack;

import android.os.Bundle;
import android.view.View;

import com.quick.qt.analytics.QtTrackAgent;

public class FragmentTracker {

    private FragmentTracker() {
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
        if (fragment != null && QtTrackAgent.isFragmentPageCollection()) {
            QtTrackAgent.onPageStart(fragment.getClass().getName());
        }
    }

    public static void trackFragmentPause(Object fragment) {
        if (fragment != null && QtTrackAgent.isFragmentPageCollection()) {
            QtTrackAgent.onPageEnd(fragment.getClass().getName());
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackFragmentResume(fragment);
        } else {
            trackFragmentPause(fragment);
        }
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        trackFragmentSetUserVisibleHint(fragment, !hidden);
    }
}
