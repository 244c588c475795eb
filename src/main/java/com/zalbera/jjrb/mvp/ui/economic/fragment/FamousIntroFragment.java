/*
 * Shows a person's description as plain text in one TextView. newInstance puts the text into the
 * arguments bundle, readArguments copies it back into a field, and findViews looks up the
 * TextView. initData then strips the markup and fills the view, so it relies on readArguments and
 * findViews having run first. The fragment uses no event bus and no injected component, and
 * setData has no effect.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.prirovel.base.utils.HtmlStripper;

/**
 * Intro tab of a famous person's page: the person's description, as plain text.
 */
public class FamousIntroFragment extends BaseMvpFragment {
    private static final String KEY_INTRO = "KEY_INTRO";

    private String intro;
    private TextView introView;

    public static FamousIntroFragment newInstance(String intro) {
        FamousIntroFragment fragment = new FamousIntroFragment();
        Bundle args = new Bundle();
        args.putString(KEY_INTRO, intro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            // If the key is missing, intro stays null.
            intro = arguments.getString(KEY_INTRO);
        }
        super.readArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famous_intro;
    }

    @Override
    protected void findViews() {
        introView = (TextView) findView(R.id.tv_intro);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The description may carry markup, which is shown as its text.
        String text = HtmlStripper.strip(intro);
        // When stripping leaves nothing (TextUtils.isEmpty covers both null and ""), the no-data
        // string is shown instead of a blank view.
        introView.setText(TextUtils.isEmpty(text) ? getString(R.string.no_data) : text);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public void setData(Object data) {
    }
}
