/*
 * Drives the subscription screens under Robolectric as a reader would, against the news server
 * that AppHost.server() exposes. Each test starts from the main screen, opens the 关注 channel, and
 * follows taps into the account directory, search, an account's home, the reader's own list or the
 * topic pages. Before each test the server gets a channel list whose second channel has type 7,
 * and its subscription store is emptied. Afterwards the screens are closed, the channel data is
 * reset and the store is emptied again, so no test sees another's subscriptions. Results are
 * checked on screen and in the server's store through subscribed.
 */
package com.zalbera.jjrb.paper;

import static com.zalbera.jjrb.paper.Screens.besideText;
import static com.zalbera.jjrb.paper.Screens.followTo;
import static com.zalbera.jjrb.paper.Screens.root;
import static com.zalbera.jjrb.paper.Screens.shows;
import static com.zalbera.jjrb.paper.Screens.tap;
import static com.zalbera.jjrb.paper.Screens.tapRow;
import static com.zalbera.jjrb.paper.Screens.tapText;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.search.activity.SearchSubscribeActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MoreSubscribeActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MySubscribeActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.zalbera.jjrb.mvp.ui.topic.activty.MoreTopicActivity;
import com.zalbera.jjrb.mvp.ui.topic.activty.TopicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import newsserver.EconomicEndpoints;

/** Subscription accounts and topics, from the home tab's 关注 channel (channel type 7). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscribeTest {

    /**
     * JUnit builds a new instance for each test method, so each test drives its own AppHost.
     */
    private final AppHost host = new AppHost();

    /** The server's channels with a 关注 channel (type 7) second. */
    private static final String CHANNELS = "{\"index\":0,\"myChannelList\":["
            + "{\"channelId\":1,\"name\":\"头条\",\"channelType\":3,\"isFixed\":1,\"initShow\":1},"
            + "{\"channelId\":9,\"name\":\"关注\",\"channelType\":7,\"isFixed\":0,\"initShow\":0}],"
            + "\"moreChannelList\":[]}";

    @Before
    public void subscriptionChannel() {
        // Replaces the server's channel list for this test only; restore puts null under the same
        // path to undo it.
        AppHost.server().putData("news/channels.json", CHANNELS);
        // Starting with no subscriptions means an id found later by subscribed can only have been
        // stored by this test's own taps.
        AppHost.server().store().map(EconomicEndpoints.SUBSCRIPTIONS).clear();
    }

    @After
    public void restore() {
        // Closes the screens first, then resets the server data they were loading from.
        Screens.closeAll(host);
        AppHost.server().putData("news/channels.json", null);
        AppHost.server().store().map(EconomicEndpoints.SUBSCRIPTIONS).clear();
    }

    @Test
    public void theDirectoryListsAccountsByTypeAndSubscribes() {
        MoreSubscribeActivity more = openDirectory(host);
        // The type rows must be on screen before tapRow can find "财经".
        Screens.await(root(more), "the types", () -> shows(root(more), "财经") && shows(root(more), "产业"));
        tapRow(root(more), "财经");
        Screens.await(root(more), "the accounts of the type", () -> shows(root(more), "经济日报·视频"));
        // the page loads its list on opening and again as it comes into view: the finger taps once the list rests
        Screens.awaitRest(Screens.listShowing(root(more), "经济日报·视频"), "the type's accounts at rest");
        // Taps the subscribe button in the same row as the account's name, not the first such
        // button in the list.
        tap(besideText(root(more), "经济日报·视频", R.id.tv_subscribe_btn));
        // Checks the server's store before the toast and the button, because both of those follow
        // from the server's answer.
        Screens.waitFor("the subscription stored", () -> subscribed("3003"));
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        Screens.await(root(more), "the server's answer", () -> "订阅成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The button is looked up again on every poll, because the list may have rebound its rows
        // since the tap.
        Screens.await(root(more), "the button turned", () -> "已订阅".contentEquals(
                ((android.widget.TextView) besideText(root(more), "经济日报·视频", R.id.tv_subscribe_btn)).getText()));
    }

    @Test
    public void searchingTheAccountsFindsOneAndSubscribes() {
        MoreSubscribeActivity more = openDirectory(host);
        // The search header at the top of the directory leads to SearchSubscribeActivity.
        tap(more.findViewById(R.id.ll_search_head));
        SearchSubscribeActivity search = followTo(host, SearchSubscribeActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // the box shows as the screen opens: a finger reaches it
        tap(box);
        Screens.type(box, "产业");
        // Sends the keyboard's search action straight to the box, which starts the query without
        // any button.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Screens.await(root(search), "the accounts found", () -> shows(root(search), "经济日报·产业"));
        tap(besideText(root(search), "经济日报·产业", R.id.tv_subscribe_btn));
        Screens.waitFor("the subscription stored", () -> subscribed("3002"));
        // the reader sees the button turn before going back
        Screens.await(root(search), "the button turned", () -> "已订阅".contentEquals(
                ((android.widget.TextView) besideText(root(search), "经济日报·产业", R.id.tv_subscribe_btn)).getText()));
        // back on the 关注 channel, the account is among the reader's subscriptions
        search.finish();
        // Each finish is followed by an idle so that screen's teardown runs before the next one
        // closes; after both, host.current() is MainActivity again.
        AppHost.idle();
        more.finish();
        AppHost.idle();
        MainActivity main = (MainActivity) host.current();
        // tv_all can be null until the channel has inflated its my-subscriptions header, which is
        // why the check tests for null before isShown.
        Screens.await(root(main), "my subscriptions on the channel",
                () -> main.findViewById(R.id.tv_all) != null && main.findViewById(R.id.tv_all).isShown());
    }

    @Test
    public void mySubscriptionsListAndUnsubscribe() {
        MainActivity main = host.startToMain();
        openFollowChannel(main);
        // The channel recommends accounts; one subscribed there shows on the channel's "my subscriptions".
        Screens.await(root(main), "the recommended accounts", () -> shows(root(main), "经济日报·产业"));
        // On the channel, the recommended row's subscribe control is iv_doOrder, not
        // tv_subscribe_btn as in the directory and search.
        tap(besideText(root(main), "经济日报·产业", R.id.iv_doOrder));
        Screens.waitFor("the subscription stored", () -> subscribed("3002"));
        Screens.await(root(main), "my subscriptions on the channel", () -> main.findViewById(R.id.tv_all).isShown());
        // the channel reloads its accounts, topics and news after a subscription: the reader waits until its list rests
        View channel = main.findViewById(R.id.tv_all);
        // Climbs from the tv_all header to its first RecyclerView ancestor, because awaitRest
        // needs the list itself. The loop relies on the header sitting inside one.
        while (!(channel instanceof RecyclerView)) {
            channel = (View) channel.getParent();
        }
        Screens.awaitRest((RecyclerView) channel, "the channel at rest");
        // The tap lands only after the list has stopped moving, so it hits the header and not a
        // row that is rebinding.
        tap(main.findViewById(R.id.tv_all));

        MySubscribeActivity mine = followTo(host, MySubscribeActivity.class);
        Screens.await(root(mine), "my subscription listed", () -> shows(root(mine), "经济日报·产业"));
        // btnDelete sits in the same row as the account's name, so besideText picks the row's own
        // delete button.
        tap(besideText(root(mine), "经济日报·产业", R.id.btnDelete));
        // The server must lose the subscription before the list check, so a list that has not yet
        // refreshed can't pass the test.
        Screens.waitFor("the subscription removed", () -> !subscribed("3002"));
        Screens.await(root(mine), "the list without it", () -> !shows(root(mine), "经济日报·产业"));
    }

    @Test
    public void anAccountsHomeShowsItsColumnsAndSubscribes() {
        MainActivity main = host.startToMain();
        openFollowChannel(main);
        Screens.await(root(main), "the recommended accounts", () -> shows(root(main), "经济日报·财经"));
        tapText(root(main), "经济日报·财经");
        SubscribeMainActivity home = followTo(host, SubscribeMainActivity.class);
        Screens.await(root(home), "the account's columns and news", () -> shows(root(home), "要闻")
                && shows(root(home), "数据") && shows(root(home), "前五个月我国货物贸易进出口稳中有升"));
        tapText(root(home), "数据");
        // The column has switched when the list showing 多地推出消费券助力夏季消费 no longer holds
        // 前五个月我国货物贸易进出口稳中有升, which showed under 要闻. While the old column's rows remain, the check
        // fails.
        Screens.await(root(home), "the column's own news", () -> {
            androidx.recyclerview.widget.RecyclerView column = Screens.listShowing(root(home), "多地推出消费券助力夏季消费");
            return column != null && AppHost.viewWithText(column, "前五个月我国货物贸易进出口稳中有升") == null;
        });
        // The account home has a single subscribe button, so findViewById is enough here.
        tap(home.findViewById(R.id.tv_subscribe_btn));
        Screens.waitFor("the subscription stored", () -> subscribed("3001"));
    }

    @Test
    public void hotTopicsAndATopicsNews() {
        MainActivity main = host.startToMain();
        openFollowChannel(main);
        Screens.await(root(main), "the hot topics", () -> shows(root(main), "提振消费"));
        // Taps the "more" link beside the hot-topics heading, which leads to MoreTopicActivity.
        tap(besideText(root(main), "提振消费", R.id.tv_more));
        MoreTopicActivity topics = followTo(host, MoreTopicActivity.class);
        Screens.await(root(topics), "all topics", () -> shows(root(topics), "数字经济"));
        // Taps a topic row other than the first one checked, to open its detail.
        tapRow(root(topics), "高质量发展");
        TopicDetailActivity topic = followTo(host, TopicDetailActivity.class);
        Screens.await(root(topic), "the topic's news", () -> shows(root(topic), "高质量发展调研行"));
    }

    // ------------------------------------------------------------------ as a user goes

    private static void openFollowChannel(MainActivity main) {
        // The channels from the server are in place once the first channel's news shows.
        Screens.await(root(main), "the channels", () -> shows(root(main), "关注")
                && Screens.showsPart(root(main), "全国统一大市场"));
        // Opens the 关注 channel only once the first channel's news shows, so the channel tabs are
        // the server's set from CHANNELS.
        tapText(root(main), "关注");
    }

    /** The 关注 channel's recommended accounts, "更多": the directory. */
    private static MoreSubscribeActivity openDirectory(AppHost host) {
        MainActivity main = host.startToMain();
        openFollowChannel(main);
        // Waits for the recommended-accounts list itself, which exists only once the channel has
        // loaded its data.
        Screens.await(root(main), "the recommended accounts", () -> main.findViewById(R.id.rv_orderCommend) != null);
        View row = main.findViewById(R.id.rv_orderCommend);
        // Climbs from the recommended list until an ancestor holds a tv_more, the section's "更多"
        // link. Starting from the list ties the tap to that section's link and not to another
        // section's tv_more.
        while (row.findViewById(R.id.tv_more) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.tv_more));
        return followTo(host, MoreSubscribeActivity.class);
    }

    /** The account is among some reader's subscriptions on the server. */
    private static boolean subscribed(String id) {
        // The store maps each reader key to a map keyed by account id, so any reader's entry
        // counts.
        Map<String, Map<String, Long>> all = AppHost.server().store().map(EconomicEndpoints.SUBSCRIPTIONS);
        // Iterates while holding the map's own monitor, so writers that lock the same map cannot
        // change it mid-loop.
        synchronized (all) {
            for (Map<String, Long> m : all.values()) {
                if (m.containsKey(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
