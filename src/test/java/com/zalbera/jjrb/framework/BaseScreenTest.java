/*
 * Drives the app from its main screen into a link article's detail screen, then checks that
 * screen's failure view, its retry and its back button. The JSON that the server returns for
 * news/articles.json is switched at each stage. LINK lists the article in the first channel. An
 * empty array before the tap makes the detail screen's request fail. LINK again before the retry
 * tap lets the reload succeed. Because AppHost.server() starts one server for the whole JVM, the
 * data put here is shared with other tests, so it is reset after each test.
 */
package com.zalbera.jjrb.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.main.fragment.ChannelNewsListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeNewsFragment;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The framework's title screen (JBaseTitleActivity on HBaseActivity) as a link article opens it: the injected
 * presenter asks the server for the article, the EmptyLayout shows the failure and reloads on a tap, the title
 * bar's back button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseScreenTest {

    /**
     * One article as a JSON array; the first channel's list shows it by its title, which the test
     * later taps.
     */
    private static final String LINK = "[{\"id\":\"4100\",\"channelIds\":[1],\"title\":\"外链文章\",\"newsType\":1004,"
            + "\"openType\":5003,\"showType\":101,\"docType\":1,\"publishTime\":\"2026-12-14 08:00\","
            + "\"linkUrl\":\"https://www.example/4100.html\"}]";

    @After
    public void restoreServer() {
        // The server outlives this test, so the path is put back to null here rather than leaving
        // LINK or "[]" for the next test.
        AppHost.server().putData("news/articles.json", null);
    }

    @Test
    public void emptyLayoutShowsTheFailureReloadsOnATapAndTheTitleBarGoesBack() {
        AppHost.server().putData("news/articles.json", LINK);
        AppHost host = new AppHost();
        MainActivity main = host.startToMain();
        RecyclerView list = firstChannel(main).getView().findViewById(R.id.recyclerView);
        // The && order matters: laidOut runs only once the adapter has items, and its idle lets
        // rows bind before the text is searched.
        AppHost.waitUntil("the link article", 15000, () -> list.getAdapter().getItemCount() > 0 && laidOut(list)
                && AppHost.viewWithText(list, "外链文章") != null);

        // Served before the tap so the detail screen's request gets an empty list; the test then
        // expects NETWORK_ERROR.
        AppHost.server().putData("news/articles.json", "[]");
        AppHost.clickText(list, "外链文章");
        // A one-slot array, because a lambda can't assign a local; follow() starts the pending
        // screen or returns null.
        Activity[] opened = new Activity[1];
        AppHost.waitUntil("the article screen", 15000, () -> (opened[0] = host.follow()) != null);
        WapDetailActivity screen = (WapDetailActivity) opened[0];
        EmptyLayout empty = screen.findViewById(R.id.error_empty_layout);
        AppHost.waitUntil("the failure", 15000, () -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
        assertTrue(AppHost.visibleTexts(empty).contains("加载失败，点击重试"));

        // The article is served again before the retry tap, so the reload can succeed and hide the
        // EmptyLayout.
        AppHost.server().putData("news/articles.json", LINK);
        AppHost.tap(empty);
        AppHost.waitUntil("the reloaded article", 15000, () -> empty.getVisibility() == View.GONE);
        assertEquals(screen.getString(R.string.app_name), screen.mTitleBar.getTitle().getText().toString());

        AppHost.tap(screen.mTitleBar.getLeftButton());
        // The screen slides out to the right (a swipe-back animation), then finishes: the display draws its frames.
        View window = screen.getWindow().getDecorView();
        // A 1080×1920 canvas; each 16 ms step draws the window once so the slide-out animation
        // advances until the screen finishes.
        Canvas display = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        AppHost.waitUntil("the screen closes", 15000, () -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(display);
            return screen.isFinishing();
        });
    }

    /**
     * Always true; it exists for the idle() side effect inside the wait condition.
     */
    private static boolean laidOut(RecyclerView list) {
        AppHost.idle();
        return true;
    }

    private static ChannelNewsListFragment firstChannel(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // Waits for the channel tabs to show before the fragments are searched.
        AppHost.waitUntil("the channels", 15000, () -> AppHost.visibleTexts(root).contains("本地"));
        Object[] found = new Object[1];
        AppHost.waitUntil("the first channel", 15000, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeNewsFragment) {
                    ((ViewPager) f.getView().findViewById(R.id.pager_home_news)).setCurrentItem(0);
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        // Only a resumed fragment with a view counts, since its recyclerView is
                        // read right after.
                        if (c instanceof ChannelNewsListFragment && c.getView() != null && c.isResumed()) {
                            found[0] = c;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        return (ChannelNewsListFragment) found[0];
    }
}
