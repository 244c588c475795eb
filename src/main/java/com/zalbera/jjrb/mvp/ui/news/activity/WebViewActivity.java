/*
 * Shows a URL in a WebviewFragment, with the title bar hidden under a transparent, light status
 * bar. loadUrl routes here through ARouter with KEY_TITLE and KEY_URL, initBundle reads them, and
 * initData adds the fragment for url.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.WebviewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/news/WebViewActivity")
public class WebViewActivity extends JBaseTitleActivity {

    private String titleText, url;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_fragment_container;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle still goes on to super, leaving url null.
        if (bundle != null) {
            url = bundle.getString("KEY_URL");
            titleText = bundle.getString("KEY_TITLE");
        }
        return super.initBundle(bundle);
    }

    public static void loadUrl(String title, String url) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/news/WebViewActivity").withString("KEY_TITLE", title).withString("KEY_URL", url).navigation();
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Looking up the fragment by tag first prevents a second copy when the activity is
        // recreated.
        if ((mFragment = findFragment(WebviewFragment.class.getName())) == null) {
            addFragment(R.id.fragment_container, WebviewFragment.newInstance(url), WebviewFragment.class.getName());
        }
    }
}
