/*
 * Checks how the app joins the base framework. The app-wide component must serve one repository
 * manager that caches Retrofit services and reaches the news server. Its activity stack must track
 * started screens and finish every one on killAll.
 */
package com.zalbera.jjrb.framework;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.host.HostActivity;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.CheckUpdateParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base framework as the app joins it: the root graph from the manifest's config module, its services, the stack. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void rootGraphComesFromTheManifestsConfigModuleAndReachesTheNewsServer() {
        // Starts the server and sets jjrb.server before the service call below needs a server.
        AppHost.server();
        assertTrue(AppHost.app() instanceof EDApp);
        AppComponent graph = HBaseApplication.getInstance().getAppComponent();
        // appConfig and repositoryManager are the same object in this graph.
        assertSame(graph.appConfig(), graph.repositoryManager());
        NewsService service = graph.repositoryManager().obtainRetrofitService(NewsService.class);
        // A second request returns the cached instance.
        assertSame(service, graph.repositoryManager().obtainRetrofitService(NewsService.class));
        // blockingFirst waits for the reply on the test thread.
        JBaseResult<?> reply = service.checkversion(new CheckUpdateParam(AppHost.app())).blockingFirst();
        assertTrue(reply.isSuccess());
    }

    @Test
    public void theActivityStackFollowsTheScreensAndFinishesAllOnRequest() {
        AppHost host = new AppHost();
        Activity first = host.start(new Intent(AppHost.app(), HostActivity.class));
        // Starting the second screen pauses the first, so the second is on top of the stack.
        Activity second = host.start(new Intent(AppHost.app(), HostActivity.class));
        AppManager stack = HBaseApplication.getInstance().getAppComponent().appManager();
        assertSame(second, stack.getTopActivity());
        // Both screens are finishing afterwards and the stack has no top.
        stack.killAll();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(stack.getTopActivity());
    }
}
