/*
 * Drives the app's own live features end to end under Robolectric: the 视频 tab with its short
 * videos and 直播 page, the horizontal and vertical live rooms, and booking a preview from the
 * notice list. Each test builds a fresh AppHost, usually seeds an account on the server behind
 * AppHost.server() and logs in through LiveSteps, then walks from screen to screen with followTo.
 * Each test checks two things: what the screens show, and what the server's store kept
 * (live.comments, live.rewards, live.bookings). openLiveList is the shared path from MainActivity
 * to the live list, and the @Before and @After bracket every test with Wi-Fi on and the host's
 * screens closed.
 */
package com.zalbera.jjrb.live;

import static com.zalbera.jjrb.live.LiveSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveNewDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.NoticeLiveListActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.VerticalLiveDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveListFragment;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomTest {

    private AppHost host;

    @Before
    public void onWifiFirst() {
        // Runs before each test creates its host, so the network is already Wi-Fi when the first
        // screen starts.
        onWifi();
    }

    @After
    public void closeTheApp() {
        // The host is still null if a test fails before creating it; close skips a null host.
        close(host);
    }

    /** MainActivity → the 视频 tab → its 直播 page: the live list from the server. */
    private LiveListFragment openLiveList(MainActivity main) {
        // The tab is tapped by its text on the whole window, then the wait finds
        // SenseVideoPlayFragment3 through nested fragment managers.
        tapText(root(main), "视频");
        AppHost.waitUntil("the video tab", 15000, () -> fragment(main, SenseVideoPlayFragment3.class) != null);
        // 直播 is looked up only inside the tab_sense strip, so the same text elsewhere on the
        // screen is not tapped.
        View tabs = main.findViewById(R.id.tab_sense);
        tapText(tabs, "直播");
        // Both the fragment and its view are required: a fragment can be attached before it has a
        // view, and awaitText below needs the view.
        AppHost.waitUntil("the live list", 15000, () -> fragment(main, LiveListFragment.class) != null
                && fragment(main, LiveListFragment.class).getView() != null);
        LiveListFragment list = fragment(main, LiveListFragment.class);
        // Waiting for a known live's title means the server's list has been bound, not just that
        // the empty page exists.
        awaitText(list.getView(), "数字经济发展论坛");
        return list;
    }

    @Test
    public void theVideoTabPlaysShortVideosAndListsLives() {
        // No account is seeded or logged in: the video tab and live list must work for a visitor.
        host = new AppHost();
        MainActivity main = host.startToMain();
        tapText(root(main), "视频");
        AppHost.waitUntil("the video page", 15000, () -> fragment(main, SenseVideoPlayFragment3.class) != null
                && fragment(main, SenseVideoPlayFragment3.class).getView() != null);
        View videos = fragment(main, SenseVideoPlayFragment3.class).getView();
        awaitPart(videos, "港口复工复产忙");
        // The short video must reach the playing state with no tap before the test moves on to the
        // live page.
        awaitPlaying(videos);
        LiveListFragment list = openLiveList(main);
        awaitText(list.getView(), "经济数据发布会");
        awaitText(list.getView(), "新能源汽车产业峰会");
    }

    @Test
    public void aCommentSentInTheHorizontalLiveRoomIsStoredAndShown() {
        host = new AppHost();
        seedAccount("13800000801", "看直播的人", "secret801");
        MainActivity main = host.startToMain();
        login(host, main, "13800000801", "secret801");
        LiveListFragment list = openLiveList(main);
        tapText(list.getView(), "数字经济发展论坛");
        // followTo keeps moving the host to its next started screen until the front one is the
        // horizontal room, failing after 15 seconds.
        LiveNewDetailActivity room = followTo(host, LiveNewDetailActivity.class);
        awaitText(root(room), "现场");
        // the room's player waits for the viewer's tap on its start button
        tap(room.findViewById(R.id.player).findViewById(R.id.start));
        // Only the room's player view is searched. Once it plays, the visitor pattern 1280\d人
        // accepts 12800 through 12809, so a few visits counted since loading still match.
        awaitPlaying(room.findViewById(R.id.player));
        // the visitors: the live's 12800 and the visits counted since
        AppHost.waitUntil("the visitor count", 15000,
                () -> AppHost.visibleTexts(root(room)).stream().anyMatch(t -> t.matches("1280\\d人")));
        // shown() returns null for a hidden rlReward, so this waits until the reward entry is
        // visible, not merely inflated.
        AppHost.waitUntil("the reward entry", 15000, () -> shown(root(room), R.id.rlReward) != null);

        // the room's own bottom bar (the comments page keeps a hidden one of its own)
        tap(shown(root(room), R.id.tvComment));
        // Tapping the comment bar opens a separate DialogActivity for input; the text is typed
        // there, not into the room.
        DialogActivity input = followTo(host, DialogActivity.class);
        type(input, R.id.et_comment, "论坛讲得很清楚");
        tap(input.findViewById(R.id.btn_comment));
        // The stored comment must carry live id 1001 and the seeded nick as userName, which shows
        // the logged-in user was sent with it.
        AppHost.waitUntil("the server stores the comment", 15000, () -> AppHost.server().store()
                .<JsonObject>list("live.comments").stream()
                .anyMatch(c -> "论坛讲得很清楚".equals(c.get("content").getAsString())
                        && "1001".equals(c.get("liveId").getAsString()) && "看直播的人".equals(c.get("userName").getAsString())));
        // The comment then comes back into the room's own list.
        awaitPart(root(room), "论坛讲得很清楚");
    }

    @Test
    public void theVerticalLiveRoomPlaysItsScenesAndTakesAReward() {
        host = new AppHost();
        // seedAccount returns the same JSON object it put into the server's user map, so later
        // checks read realScore from it as the server changes it.
        JsonObject user = seedAccount("13800000803", "送花的人", "secret803");
        MainActivity main = host.startToMain();
        login(host, main, "13800000803", "secret803");
        LiveListFragment list = openLiveList(main);
        awaitText(list.getView(), "走进智能工厂");
        tapText(list.getView(), "走进智能工厂");
        VerticalLiveDetailActivity room = followTo(host, VerticalLiveDetailActivity.class);
        awaitPart(root(room), "走进智能工厂");
        // its scenes came: the first one's stream plays
        AppHost.waitUntil("the first scene playing", 15000, () -> {
            // Idling the main looper inside the condition lets the player's posted state changes
            // run between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A player only counts if it plays the first scene's stream, so some other playing
            // player cannot satisfy the wait.
            return players(root(room)).stream().anyMatch(p -> p.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
                    && String.valueOf(p.getUrl()).endsWith("files/live/1004a.m3u8"));
        });
        // rewards are on: the entry shows
        AppHost.waitUntil("the reward entry", 15000, () -> room.findViewById(R.id.tv_reward).isShown());
        tap(room.findViewById(R.id.tv_reward));
        AppHost.waitUntil("the reward dialog", 15000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The reward must be stored for live 1004 under the seeded user's id and nick.
        AppHost.waitUntil("the reward stored under the reader", 15000, () -> AppHost.server().store()
                .<JsonObject>list("live.rewards").stream().anyMatch(r -> "1004".equals(r.get("liveId").getAsString())
                        && user.get("id").getAsLong() == r.get("userId").getAsLong()
                        && "送花的人".equals(r.get("userName").getAsString())));
        // the flowers given come off the reader's points, and the next reward offers what is left
        long given = AppHost.server().store().<JsonObject>list("live.rewards").stream()
                .filter(r -> user.get("id").getAsLong() == r.get("userId").getAsLong()).findFirst().get().get("score").getAsLong();
        // The seeded account starts at realScore 100; a reward of, say, 10 flowers must leave it
        // at 90.
        AppHost.waitUntil("the points spent", 15000, () -> user.get("realScore").getAsLong() == 100 - given);
        // Waiting for the dialog to close first means getLatestDialog below refers to the newly
        // opened one.
        AppHost.waitUntil("the reward dialog closed", 15000, () -> !ShadowDialog.getLatestDialog().isShowing());
        tap(room.findViewById(R.id.tv_reward));
        AppHost.waitUntil("the reward dialog again", 15000, () -> ShadowDialog.getLatestDialog().isShowing());
        // The new dialog offers what is left: with 10 given, it must show 90朵.
        awaitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), (100 - given) + "朵");
    }

    @Test
    public void aPreviewIsBookedFromTheNoticeListAndListedInMyBookings() {
        host = new AppHost();
        JsonObject user = seedAccount("13800000802", "预约的人", "secret802");
        MainActivity main = host.startToMain();
        login(host, main, "13800000802", "secret802");
        LiveListFragment list = openLiveList(main);
        tap(list.getView().findViewById(R.id.tv_more_notice_live));
        NoticeLiveListActivity notices = followTo(host, NoticeLiveListActivity.class);
        awaitPart(root(notices), "新能源汽车产业峰会");
        // The preview starts at 88 bookings from the server's data.
        awaitPart(root(notices), "88人已预约");
        View book = root(notices).findViewById(R.id.btn_advance);
        // If the book button is missing, the failure message lists the texts the notice screen
        // shows.
        assertNotNull(AppHost.visibleTexts(root(notices)).toString(), book);
        tap(book);
        // Bookings are kept as userId|liveId strings, so the key is built from the seeded user's
        // id and live 1003.
        String booking = user.get("id").getAsString() + "|1003";
        AppHost.waitUntil("the server keeps the booking", 15000,
                () -> AppHost.server().store().<String>set("live.bookings").contains(booking));
        // the screen in front counts its own booking once
        awaitPart(root(notices), "89人已预约");

        // my bookings, from the user centre
        userCentreMenu(host, main, "我的预约");
        // The user centre is reached from the home tab, and its 我的预约 row leads to this screen.
        com.zalbera.jjrb.mvp.ui.user.activity.MyAdvanceActivity mine =
                followTo(host, com.zalbera.jjrb.mvp.ui.user.activity.MyAdvanceActivity.class);
        awaitPart(root(mine), "新能源汽车产业峰会");
    }
}
