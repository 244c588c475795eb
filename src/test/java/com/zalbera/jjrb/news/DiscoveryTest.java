/*
 * Checks the discovery grid. The test navigates by route to the recommended-apps screen, waits
 * until the tile 财经数据 appears, checks that the section 便民服务 is also listed, then taps that tile
 * and expects a WapDetailActivity.
 */
package com.zalbera.jjrb.news;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The discovery grid that the "my" page's recommended-apps entry opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryTest {

    @Test
    public void theDiscoveryGridListsTheServicesAndOpensOne() {
        AppHost host = new AppHost();
        host.startToMain();
        // The route that MyFragment's recommended-apps entry navigates to.
        ARouter.getInstance().build("/user/RecommendApplicationActivity").navigation();
        // The route is navigated from outside any screen; opened picks up the started Activity
        // through host.follow.
        Activity page = ArticleTest.opened(host, "the discovery page");
        View root = page.getWindow().getDecorView();
        AppHost.waitUntil("the services", 15000, () -> {
            HomeNewsTest.layout(root);
            return AppHost.viewWithText(root, "财经数据") != null;
        });
        assertTrue(AppHost.visibleTexts(root).contains("便民服务"));
        AppHost.clickText(root, "财经数据");
        Activity opened = ArticleTest.opened(host, "the service page");
        assertTrue(String.valueOf(opened), opened instanceof WapDetailActivity);
    }
}
