/*
 * Base fragment that fixes the setup order for its subclasses. onAttach stores the context,
 * onCreate hands non-null arguments to readArguments, and onCreateView inflates getLayoutResId
 * once and caches it in rootView. initViews and then initData run only on that first inflation;
 * later calls detach the cached view from its old parent and return it again. It also swaps a
 * single tracked child fragment, and it reports resume, pause, visibility and hidden changes to
 * FragmentTracker.
 */
package com.prirovel.push.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.dravator.xinhuasdk.base.fragment.BackHandledFragment;

public abstract class BaseFragment extends Fragment implements BackHandledFragment {
    /**
     * Null until onAttach runs; replaceChildFragment and subclasses cast it to Activity.
     */
    protected Context context;
    protected View rootView;
    /**
     * Holds the last fragment added by replaceChildFragment, which is removed on the next replace.
     */
    protected Fragment childFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            readArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Android refuses to add a view that already has a parent, so the cached view is removed
        // from its previous container first. initViews and initData are not run again on this
        // path, so subclass state found earlier stays valid.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            // Views are found before data loads, so initData can use the fields initViews filled.
            initViews(savedInstanceState);
            initData(savedInstanceState);
        }
        return rootView;
    }

    protected void replaceChildFragment(int resId, Fragment fragment, String tag) {
        // A null fragment or a finishing activity makes this a no-op. The cast throws if the
        // context is not an Activity.
        if (fragment == null || ((Activity) context).isFinishing())
            return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Only the tracked child is removed; child fragments added any other way stay.
        if (childFragment != null) {
            ft.remove(childFragment);
        }
        childFragment = fragment;
        ft.add(resId, fragment, tag);
        // Committing this way avoids an exception after the state has been saved, but the change
        // may be lost when the state is restored.
        ft.commitAllowingStateLoss();
    }

    protected Fragment findChildFragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 在当前根布局中查找View
     *
     * @param id R.id.id_xxx
     */
    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so the caller's T must match the real view type. This also needs
        // rootView to be set, which means onCreateView has already run.
        return (T) rootView.findViewById(id);
    }

    protected abstract int getLayoutResId();


    protected void readArguments(Bundle arguments) {

    }

    protected void initViews(Bundle savedInstanceState) {

    }

    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }

    @Override
    @QtDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tracked lifecycle method calls super first and then reports to FragmentTracker.
        FragmentTracker.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @QtDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    @QtDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
    @Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }
    @Override
    @QtDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }
}
