package com.zalbera.jjrb.modules;

import com.dravator.xinhuasdk.base.fragment.HBaseWebViewJsFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

/** A web page with the JS bridge, as a screen of the app would extend it (none does yet). */
public class TestWebJsFragment extends HBaseWebViewJsFragment {
    @Override
    public void setData(Object data) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }
}
