/*
 * Tests the home tab: channel loading and saving an edited channel order, the corner ad and header
 * buttons, paging a channel list, and the quick-flash channel. Other news tests reuse its helpers:
 * home finds the HomeNewsFragment, page swipes its pager to a position and waits for the visible
 * child fragment of a given type, and layout idles the app. The @After hook puts null back for
 * news/articles.json and news/popups.json, which two of these tests overwrite.
 */
package com.zalbera.jjrb.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.main.fragment.ChannelNewsFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.ChannelNewsListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeNewsFragment;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import newsserver.NewsEndpoints;

/** The home tab: its channels from the server, channel editing, the channel lists and opening an article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNewsTest {

    /**
     * Resets the article and popup data that channelListRefreshesLoadsMoreAndOpensAnArticle and
     * theCornerAdClosesAndTheSearchAndUserButtonsOpenTheirScreens overwrite.
     */
    @After
    public void restoreServer() {
        AppHost.server().putData("news/articles.json", null);
        AppHost.server().putData("news/popups.json", null);
    }

    @Test
    public void homeTabShowsTheServersChannelsAndSavesAnEditedChannelList() {
        MainActivity main = new AppHost().startToMain();
        View root = main.getWindow().getDecorView();
        AppHost.waitUntil("the channels", 15000, () -> AppHost.visibleTexts(root).contains("本地"));

        // The arrow opens the channel picker. If the wait times out, the catch block rethrows with
        // the picker's visibility, its shown state and the visible texts, and keeps the original
        // error as the cause.
        AppHost.tap(root.findViewById(R.id.iv_arrow_down));
        View picker = root.findViewById(R.id.view_tab_picker);
        try {
            AppHost.waitUntil("the channel picker", 15000, () -> {
                layout(picker);
                return picker.isShown() && AppHost.viewWithText(picker, "+ 科技") != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("picker visibility " + picker.getVisibility() + ", shown " + picker.isShown()
                    + ", texts " + AppHost.visibleTexts(picker) + ", home texts " + AppHost.visibleTexts(root), e);
        }
        // Switches the picker into edit mode, adds 科技 from the other channels, and closes the
        // picker; the test then waits for the server to store a channel order.
        AppHost.clickText(picker, "编辑");
        AppHost.clickText(picker, "+ 科技");
        AppHost.tap(picker.findViewById(R.id.iv_tab_picker_close));
        AppHost.waitUntil("the saved channel order", 15000,
                () -> !AppHost.server().store().<String, List<Long>>map(NewsEndpoints.CHANNEL_ORDERS).isEmpty());

        // Takes the first stored order; the added channel, id 6, must be its last entry.
        List<Long> saved = AppHost.server().store().<String, List<Long>>map(NewsEndpoints.CHANNEL_ORDERS)
                .values().iterator().next();
        assertEquals(6L, (long) saved.get(saved.size() - 1));
        List<String> strip = AppHost.visibleTexts(root.findViewById(R.id.tab_home_news_sliding));
        assertTrue(strip.contains("科技"));

        // the phone starts the app again: the device's channels come back in the order it saved
        AppHost again = new AppHost();
        // A second host launches the app from the start. Each poll idles the main looper for one
        // second and follows to the newest screen until a MainActivity appears.
        again.launch();
        AppHost.waitUntil("the main screen again", 15000, () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            again.follow();
            return again.current() instanceof MainActivity;
        });
        View rootAgain = again.current().getWindow().getDecorView();
        // List.equals compares element by element in order, so the relaunched strip must show the
        // same channels in the same order, not just the same set.
        AppHost.waitUntil("the saved channel order " + strip, 15000,
                () -> strip.equals(AppHost.visibleTexts(rootAgain.findViewById(R.id.tab_home_news_sliding))));
    }

    @Test
    public void theCornerAdClosesAndTheSearchAndUserButtonsOpenTheirScreens() {
        // a pinned corner ad stays in until it is closed (an unpinned one slides half out after five seconds of the
        // app's clock, which the host's start may already have spent)
        AppHost.server().putData("news/popups.json",
                AppHost.server().readData("news/popups.json").replace("\"showMethod\": 0", "\"showMethod\": 1"));
        AppHost host = new AppHost();
        MainActivity main = host.startToMain();
        View root = main.getWindow().getDecorView();
        // The ad must be present and shown before it is closed.
        AppHost.waitUntil("the corner ad", 15000,
                () -> root.findViewById(R.id.ivAdvImg) != null && root.findViewById(R.id.ivAdvImg).isShown());
        AppHost.tap(root.findViewById(R.id.ivAdvClose));
        AppHost.idle();
        // After the close tap, the ad view either is removed or is no longer shown.
        assertTrue(root.findViewById(R.id.ivAdvImg) == null || !root.findViewById(R.id.ivAdvImg).isShown());

        AppHost.tap(root.findViewById(R.id.tv_search));
        Activity search = ArticleTest.opened(host, "the search screen");
        assertEquals("com.zalbera.jjrb.mvp.ui.search.activity.SearchActivity", search.getClass().getName());
        // Returns to the main screen before the next tap, so the user-centre button is tapped on
        // the home screen.
        AppHost.backTo(main);
        AppHost.tap(root.findViewById(R.id.iv_user_center));
        Activity user = ArticleTest.opened(host, "the user centre");
        assertEquals("com.zalbera.jjrb.mvp.ui.user.activity.UserCenterActivity", user.getClass().getName());
    }

    @Test
    public void channelListRefreshesLoadsMoreAndOpensAnArticle() {
        // Builds 30 articles for channel 1 with ids 3000 to 3029 and titles 第0条新闻 to 第29条新闻; the
        // first item gets no leading comma, so the JSON array stays valid.
        StringBuilder articles = new StringBuilder("[");
        for (int i = 0; i < 30; i++) {
            articles.append(i == 0 ? "" : ",").append("{\"id\":\"").append(3000 + i)
                    .append("\",\"channelIds\":[1],\"title\":\"第").append(i).append("条新闻\",\"newsType\":1001,")
                    .append("\"showType\":101,\"docType\":1,\"publishTime\":\"2026-12-14 08:00\",\"canComment\":1}");
        }
        AppHost.server().putData("news/articles.json", articles.append("]").toString());
        AppHost host = new AppHost();
        MainActivity main = host.startToMain();
        ChannelNewsListFragment list = page(main, 0, ChannelNewsListFragment.class);
        RecyclerView recycler = list.getView().findViewById(R.id.recyclerView);
        // The first page must hold at least 20 items. Its count is kept, and onLoadMore, called
        // directly with the list's refresh layout, must push the count above it.
        AppHost.waitUntil("the first page", 15000, () -> recycler.getAdapter().getItemCount() >= 20);
        int firstPage = recycler.getAdapter().getItemCount();

        // The list's refresh layout calls this when the list is pulled up at its end.
        list.onLoadMore((com.scwang.smart.refresh.layout.api.RefreshLayout) list.getView().findViewById(R.id.refreshLayout));
        AppHost.waitUntil("the second page", 15000, () -> recycler.getAdapter().getItemCount() > firstPage);

        layout(recycler);
        AppHost.clickText(recycler, "第0条新闻");
        Activity detail = ArticleTest.opened(host, "the article");
        assertTrue(String.valueOf(detail), detail instanceof NewsDetailActivity);
    }

    @Test
    public void quickFlashChannelListsTheFlashesAndLikesOne() {
        MainActivity main = new AppHost().startToMain();
        // With the default channels, position 3 is a ChannelNewsFragment that lists flashes.
        ChannelNewsFragment flashes = page(main, 3, ChannelNewsFragment.class);
        RecyclerView recycler = flashes.getView().findViewById(R.id.recyclerView);
        AppHost.waitUntil("the flashes", 15000, () -> recycler.getAdapter().getItemCount() > 0);
        layout(recycler);
        assertTrue(AppHost.visibleTexts(recycler).toString(), AppHost.visibleTexts(recycler).stream()
                .anyMatch(t -> t.contains("央行今日开展公开市场逆回购操作")));

        // findViewById returns the first like button in the list's tree; any stored like ends the
        // wait.
        AppHost.tap(recycler.findViewById(R.id.ll_like));
        AppHost.waitUntil("the stored like", 15000,
                () -> !AppHost.server().store().set(NewsEndpoints.LIKES).isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    static HomeNewsFragment home(FragmentActivity main) {
        // Scans the activity's top-level fragments; if none is a HomeNewsFragment, the error lists
        // the fragments found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewsFragment) {
                return (HomeNewsFragment) f;
            }
        }
        throw new AssertionError("no home tab in " + main.getSupportFragmentManager().getFragments());
    }

    /** Swipes the home tab's pager to the channel and waits for its page. */
    static <T extends Fragment> T page(MainActivity main, int position, Class<T> type) {
        // Waits for the text 本地 so the channel strip has loaded before the pager is moved.
        View root = main.getWindow().getDecorView();
        AppHost.waitUntil("the channels", 15000, () -> AppHost.visibleTexts(root).contains("本地"));
        HomeNewsFragment home = home(main);
        ViewPager pager = home.getView().findViewById(R.id.pager_home_news);
        pager.setCurrentItem(position);
        Object[] found = new Object[1];
        // A pager can keep neighbouring pages created, so the poll accepts only a fragment of the
        // type that has a view, is resumed and has its user-visible hint set. The result goes
        // through a one-element array, because the lambda cannot assign a local variable.
        AppHost.waitUntil("the channel page " + position, 15000, () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed() && f.getUserVisibleHint()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /**
     * Idles the app through AppHost.idle, so posted work such as list binding runs before callers
     * read views.
     */
    static void layout(View view) {
        AppHost.idle();
    }
}
