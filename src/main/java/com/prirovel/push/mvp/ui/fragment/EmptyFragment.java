/*
 * Shows a fixed empty layout and has no arguments, views or data to set up.
 */
package com.prirovel.push.mvp.ui.fragment;

import com.prirovel.pushlibrary.R;

public class EmptyFragment extends BaseFragment {
    public EmptyFragment() {
    }

    public static EmptyFragment newInstance(){
        return new EmptyFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.push_fragment_empty;
    }
}
