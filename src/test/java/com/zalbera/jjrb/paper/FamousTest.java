/*
 * Covers famous people in the economic section. One test searches in solicit mode, opens a person
 * found there, sees the column and follows that person; the follow is checked on the server. The
 * other test seeds a follow on the server and opens the followed-people list through its ARouter
 * path. It then taps the listed person and checks the person's column on the detail screen. The
 * @After hook closes the screens and clears all stored follows, so seeded follows stay within one
 * test.
 */
package com.zalbera.jjrb.paper;

import static com.zalbera.jjrb.paper.Screens.followTo;
import static com.zalbera.jjrb.paper.Screens.root;
import static com.zalbera.jjrb.paper.Screens.shows;
import static com.zalbera.jjrb.paper.Screens.tap;
import static com.zalbera.jjrb.paper.Screens.tapRow;
import static com.zalbera.jjrb.paper.Screens.tapText;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.economic.activity.FamousDetailActivity;
import com.zalbera.jjrb.mvp.ui.economic.activity.FollowFamousListActivity;
import com.zalbera.jjrb.mvp.ui.search.activity.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import newsserver.EconomicEndpoints;

/** Famous people (经济名家): found by the solicit search, their detail, the list of those a reader follows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamousTest {

    private final AppHost host = new AppHost();

    @After
    public void forgetFollows() {
        Screens.closeAll(host);
        // Without this, the follow seeded for one user could carry into the other test's state.
        AppHost.server().store().map(EconomicEndpoints.FOLLOWS).clear();
    }

    @Test
    public void theSolicitSearchFindsAPersonWhoseDetailShowsTheColumnAndFollows() {
        MainActivity main = host.startToMain();
        long user = Screens.logIn(host, main, "13800000611");
        // The solicit tab's page asks for its search so (JsBridge.searchSolicit).
        SearchActivity search = (SearchActivity) host.start(new Intent(AppHost.app(), SearchActivity.class)
                .putExtra("KEY_SEARCH_CONTENT", "张明远").putExtra("KEY_SOLICIT_SEARCH", true));
        tapText(root(search), "经济名家");
        Screens.await(root(search), "the people found", () -> shows(root(search), "研究宏观经济与货币政策"));
        // tapRow waits for the results list to stop reloading before tapping, so the click is not
        // dropped.
        tapRow(root(search), "研究宏观经济与货币政策");
        FamousDetailActivity detail = followTo(host, FamousDetailActivity.class);
        Screens.await(root(detail), "the person and the column", () -> shows(root(detail), "张明远")
                && shows(root(detail), "货币政策如何精准发力"));
        tap(detail.findViewById(R.id.btn_follow));
        // The follow tap counts only once the server's set for this user holds the person's media
        // id.
        Screens.waitFor("the follow stored", () -> EconomicEndpoints.follows(AppHost.server(), "user:" + user).contains("m2001"));
    }

    @Test
    public void myFollowedPeopleAreListedAndOpenTheirDetail() {
        MainActivity main = host.startToMain();
        long user = Screens.logIn(host, main, "13800000612");
        // The follow is seeded before the list opens, so the list's first load returns the person.
        EconomicEndpoints.follows(AppHost.server(), "user:" + user).add("m2002");
        // The route of the user centre's "我的关注" (MyFragment; the menu leaves the item out).
        ARouter.getInstance().build("/economic/FollowFamousListActivity").navigation();
        FollowFamousListActivity list = followTo(host, FollowFamousListActivity.class);
        Screens.await(root(list), "the followed person", () -> shows(root(list), "李思齐"));
        tapRow(root(list), "李思齐");
        FamousDetailActivity detail = followTo(host, FamousDetailActivity.class);
        Screens.await(root(detail), "the person's column", () -> shows(root(detail), "新能源汽车出海观察"));
    }
}
