/*
 * Exercises the economic media tab against the in-process server. The tests cover recommended
 * media and their articles, the follow feed both empty and filled, the offline reload page,
 * following from a group list, and following from a media's detail. They also cover following and
 * commenting from an article's page. Follows are seeded directly into the server's follows set
 * under "user:" plus the user id, and each follow tap is checked by polling that set for the
 * expected media id. The @After hook closes the screens, clears all stored follows and resets
 * init.json.
 */
package com.zalbera.jjrb.paper;

import static com.zalbera.jjrb.paper.Screens.besideText;
import static com.zalbera.jjrb.paper.Screens.followTo;
import static com.zalbera.jjrb.paper.Screens.root;
import static com.zalbera.jjrb.paper.Screens.shows;
import static com.zalbera.jjrb.paper.Screens.tap;
import static com.zalbera.jjrb.paper.Screens.tapRow;
import static com.zalbera.jjrb.paper.Screens.tapText;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.economic.activity.EconomicNewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.economic.activity.FollowActivity;
import com.zalbera.jjrb.mvp.ui.economic.activity.MediaDetailActivity;
import com.zalbera.jjrb.mvp.ui.economic.fragment.MediaRecommendFragment;
import com.zalbera.jjrb.mvp.ui.news.JsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import newsserver.EconomicEndpoints;
import newsserver.NewsEndpoints;

/** The economic media tab (经济号) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EconomicMediaTest {

    private final AppHost host = new AppHost();

    @After
    public void forgetFollows() {
        Screens.closeAll(host);
        // Cleared after every test, so follows seeded or stored in one test cannot appear in
        // another test's feed.
        AppHost.server().store().map(EconomicEndpoints.FOLLOWS).clear();
        // Undoes the init.json replacement made by the comment test; it runs after every test,
        // including those that never changed the file.
        AppHost.server().putData("init.json", null);
    }

    @Test
    public void theTabShowsRecommendedMediaTheirArticlesAndAnEmptyFollowFeed() {
        MainActivity main = host.startToMain();
        tapText(root(main), "经济号");
        View tab = root(main);
        // Both recommended media and one of their articles must be shown before the test switches
        // to the follow page.
        Screens.await(tab, "the recommended media and their articles", () -> shows(tab, "经济日报评论")
                && shows(tab, "宏观经济观察") && shows(tab, "智能制造加快推广"));
        tapText(tab, "关注");
        Screens.await(tab, "the follow feed's empty state", () -> shows(tab, "还没有关注，选几个感兴趣的吧"));
    }

    @Test
    public void withoutANetworkTheRecommendedMediaShowTheReloadPage() {
        MainActivity main = host.startToMain();
        // the phone loses its network before the reader opens the tab
        shadowOf((android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        tapText(root(main), "经济号");
        // The recommended page is a child fragment of a tab fragment, so the children of each
        // added top-level fragment are searched; flatMap treats the null returned for a fragment
        // not added as an empty stream.
        Screens.await(root(main), "the recommended page's reload page", () -> main.getSupportFragmentManager().getFragments()
                .stream().flatMap(tab -> tab.isAdded() ? tab.getChildFragmentManager().getFragments().stream() : null)
                .anyMatch(page -> page instanceof MediaRecommendFragment && page.getView() != null
                        && shows(page.getView(), "加载失败，点击重试")));
    }

    @Test
    public void theFollowFeedShowsTheArticlesOfTheFollowedMedia() {
        MainActivity main = host.startToMain();
        long user = Screens.logIn(host, main, "13800000604");
        // The follow is written straight into the server before the tab opens, so the feed's first
        // load already includes it.
        EconomicEndpoints.follows(AppHost.server(), "user:" + user).add("m1002");
        tapText(root(main), "经济号");
        // The follow page label is awaited first because the tab's pages are built after the tab
        // is selected.
        Screens.await(root(main), "the tab's pages", () -> shows(root(main), "关注"));
        tapText(root(main), "关注");
        // the feed: the strip of followed media over their articles
        Screens.await(root(main), "the followed media's articles", () -> !Screens.all(root(main), RecyclerView.class,
                r -> AppHost.viewWithText(r, "全部关注") != null && AppHost.viewWithText(r, "外贸进出口保持增长") != null).isEmpty());
    }

    @Test
    public void choosingMediaToFollowByGroup() {
        MainActivity main = host.startToMain();
        long user = Screens.logIn(host, main, "13800000601");
        tapText(root(main), "经济号");
        Screens.await(root(main), "the recommended media", () -> shows(root(main), "推荐关注"));
        tap(main.findViewById(R.id.tv_recommend_more));
        FollowActivity follow = followTo(host, FollowActivity.class);
        Screens.await(root(follow), "the groups", () -> shows(root(follow), "宏观") && shows(root(follow), "评论"));
        tapText(root(follow), "评论");
        Screens.await(root(follow), "the group's media", () -> shows(root(follow), "王蕾"));
        // besideText climbs from the person's text to the first ancestor that holds a btn_follow,
        // so the button in that person's row is tapped, not another row's.
        tap(besideText(root(follow), "王蕾", R.id.btn_follow));
        Screens.waitFor("the follow stored", () -> EconomicEndpoints.follows(AppHost.server(), "user:" + user).contains("m2003"));
    }

    @Test
    public void aMediasDetailShowsItsArticlesAndFollows() {
        MainActivity main = host.startToMain();
        long user = Screens.logIn(host, main, "13800000602");
        tapText(root(main), "经济号");
        Screens.await(root(main), "the recommended media", () -> shows(root(main), "宏观经济观察"));
        tapRow(root(main), "宏观经济观察");
        MediaDetailActivity detail = followTo(host, MediaDetailActivity.class);
        // showsPart is used for the media's introduction because that phrase appears inside a
        // longer shown text.
        Screens.await(root(detail), "the media, its column tabs and articles", () -> Screens.showsPart(root(detail), "读懂宏观经济数据")
                && shows(root(detail), "数据解读") && shows(root(detail), "五月物价数据解读"));
        tap(detail.findViewById(R.id.tv_follow));
        Screens.waitFor("the follow stored", () -> EconomicEndpoints.follows(AppHost.server(), "user:" + user).contains("m1002"));
    }

    @Test
    public void anArticleOpensTheEconomicDetailWhereTheAuthorIsFollowedAndCommented() {
        // The server's configuration lets signed-in readers comment.
        AppHost.server().putData("init.json", AppHost.server().readData("init.json")
                .replace("\"canComment\": 0", "\"canComment\": 2"));
        MainActivity main = host.startToMain();
        long user = Screens.logIn(host, main, "13800000603");
        tapText(root(main), "经济号");
        Screens.await(root(main), "the articles", () -> shows(root(main), "智能制造加快推广"));
        tapRow(root(main), "智能制造加快推广");
        EconomicNewsDetailActivity detail = followTo(host, EconomicNewsDetailActivity.class);
        // The body is the article's page; its follow button calls the page's bridge (appJSBridge.subscribe).
        Screens.await(root(detail), "the article's page", () -> bodyOf(detail) != null
                && shadowOf(bodyOf(detail)).getLastLoadedUrl() != null);
        // The bridge is the object the activity registered on the WebView under
        // JsBridge.jsInterfaceName, and subscribe receives the same JSON that the page's follow
        // button would send.
        JsBridge page = (JsBridge) shadowOf(bodyOf(detail)).getJavascriptInterface(JsBridge.jsInterfaceName);
        page.subscribe("{\"subscribeId\":\"m1003\",\"status\":true}");
        Screens.waitFor("the follow stored", () -> EconomicEndpoints.follows(AppHost.server(), "user:" + user).contains("m1003"));
        assertTrue(detail.findViewById(R.id.llBottomCommentBar).isShown());
        tap(detail.findViewById(R.id.ll_comment));
        DialogActivity dialog = followTo(host, DialogActivity.class);
        Screens.type(dialog.findViewById(R.id.et_comment), "智能工厂越来越多");
        tap(dialog.findViewById(R.id.btn_comment));
        // The comments list may hold records from other tests, so the wait passes on any record
        // matching both the article id and the typed text.
        Screens.waitFor("the comment stored under the article", () -> AppHost.server().store()
                .<JsonObject>list(NewsEndpoints.COMMENTS).stream().anyMatch(c -> "a1005".equals(c.get("newsId").getAsString())
                        && "智能工厂越来越多".equals(c.get("content").getAsString())));
    }

    private static WebView bodyOf(EconomicNewsDetailActivity detail) {
        // Returns the first WebView in drawing order, or null before the body is built, so the
        // await condition can short-circuit.
        java.util.List<WebView> views = Screens.all(root(detail), WebView.class, v -> true);
        return views.isEmpty() ? null : views.get(0);
    }
}
