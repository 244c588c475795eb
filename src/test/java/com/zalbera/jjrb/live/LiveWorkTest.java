/*
 * Covers live and video work beyond the room itself: the on-site reports of a live and their full
 * comment list, a reporter starting a push stream from a live task, the refusal for a live with no
 * push address, and the home tab's video channel opening a panorama video in the VR player and a
 * short video in its player. Tests seed server data first (report comments, a channel list), then
 * start an AppHost and walk screens with the LiveSteps helpers. The @After closes the host's
 * screens and puts null in place of the channel data that videoChannel sets, so it does not reach
 * the next test.
 */
package com.zalbera.jjrb.live;

import static com.zalbera.jjrb.host.AppHost.find;
import static com.zalbera.jjrb.live.LiveSteps.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveNewDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveReportAllCommentActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveTaskDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.SenseVideoPlayActivity;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveReportListFragment;
import com.zalbera.jjrb.mvp.ui.live.fragment.VideoListFragment;
import com.prirovel.push.mvp.ui.activity.AnchorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWorkTest {

    private AppHost host;

    @Before
    public void onWifiFirst() {
        onWifi();
    }

    @After
    public void closeTheApp() {
        close(host);
        // videoChannel replaces this data on the shared server, so it is cleared after each test,
        // whether or not that test used it.
        AppHost.server().putData("news/channels.json", null);
    }


    @Test
    public void theOnSiteReportsOfALiveOpenAllTheirComments() {
        // Seeded before the host starts, so the room's first load of report r1 already carries
        // three comments.
        seedReportComment("r1", "读者甲", "现场人好多");
        seedReportComment("r1", "读者乙", "嘉宾阵容强大");
        seedReportComment("r1", "读者丙", "期待主旨演讲");
        host = new AppHost();
        MainActivity main = host.startToMain();
        tapText(root(main), "视频");
        tapText(main.findViewById(R.id.tab_sense), "直播");
        awaitText(root(main), "数字经济发展论坛");
        tapText(root(main), "数字经济发展论坛");
        LiveNewDetailActivity room = followTo(host, LiveNewDetailActivity.class);
        awaitText(room.findViewById(R.id.tabLayout), "现场");
        tapText(room.findViewById(R.id.tabLayout), "现场");
        // The reports page is a fragment nested in the room; both it and its view must exist
        // before its texts can be searched.
        AppHost.waitUntil("the reports page", 15000, () -> fragment(room, LiveReportListFragment.class) != null
                && fragment(room, LiveReportListFragment.class).getView() != null);
        View reports = fragment(room, LiveReportListFragment.class).getView();
        awaitPart(reports, "论坛开幕，嘉宾陆续入场。");
        // a report's comments under it: who wrote it, then what
        awaitPart(reports, "读者甲：现场人好多");
        // A one-element array lets the lambda hand the found button out, since a lambda can
        // capture only effectively final locals.
        View[] more = new View[1];
        AppHost.waitUntil("the more-comments button", 15000, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Each check lays the page out again and searches with shown(), so the button counts
            // only once it is visible.
            layout(reports);
            more[0] = shown(reports, R.id.tv_look_more_comment);
            return more[0] != null;
        });
        tap(more[0]);
        // The full comment list must hold all three seeded comments, not just the ones shown under
        // the report.
        LiveReportAllCommentActivity all = followTo(host, LiveReportAllCommentActivity.class);
        awaitPart(root(all), "现场人好多");
        awaitPart(root(all), "嘉宾阵容强大");
        awaitPart(root(all), "期待主旨演讲");
    }

    @Test
    public void aReporterStartsPushStreamingFromTheLiveTask() {
        host = new AppHost();
        MainActivity main = host.startToMain();
        // the route MainActivity follows for a live-task notice
        Intent task = new Intent(main, LiveTaskDetailActivity.class)
                .putExtra("liveId", "1001").putExtra("liveDetailJsonPath", "").putExtra("reporterId", "501");
        // The task screen is started directly with the extras a live-task notice carries,
        // bypassing the notice itself.
        LiveTaskDetailActivity detail = (LiveTaskDetailActivity) host.start(task);
        awaitPart(root(detail), "数字经济发展论坛");
        View start = detail.findViewById(R.id.tv_live);
        // start::isShown polls until the start-live button is visible.
        AppHost.waitUntil("the start-live button", 15000, start::isShown);
        tap(start);
        AnchorActivity anchor = followTo(host, AnchorActivity.class);
        TextView button = anchor.findViewById(R.id.push_id_btn_start);
        // The start button stays disabled until the pusher's preview is ready; AppHost.idle() lets
        // that preparation run between checks.
        AppHost.waitUntil("the pusher's preview", 15000, () -> {
            AppHost.idle();
            return button.isEnabled();
        });
        tap(button);
        // The server must record a push for live 1001 with the push address it holds for that
        // live.
        AppHost.waitUntil("the server's push record", 15000, () -> AppHost.server().store()
                .<JsonObject>list("push.records").stream()
                .anyMatch(r -> "1001".equals(r.get("objId").getAsString())
                        && "rtmp://push.example/live/1001".equals(r.get("pushUrl").getAsString())));
        String end = anchor.getString(R.string.push_string_end_push);
        // Once pushing runs, the button's label becomes the end-push string; the main looper is
        // idled so the label change can post.
        AppHost.waitUntil("the pushing state", 15000, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return end.contentEquals(button.getText());
        });
    }

    @Test
    public void aLiveWithoutAPushAddressIsNotStreamed() {
        host = new AppHost();
        MainActivity main = host.startToMain();
        Intent task = new Intent(main, LiveTaskDetailActivity.class)
                .putExtra("liveId", "1002").putExtra("liveDetailJsonPath", "").putExtra("reporterId", "501");
        LiveTaskDetailActivity detail = (LiveTaskDetailActivity) host.start(task);
        awaitPart(root(detail), "经济数据发布会");
        View start = detail.findViewById(R.id.tv_live);
        AppHost.waitUntil("the start-live button", 15000, start::isShown);
        tap(start);
        AnchorActivity anchor = followTo(host, AnchorActivity.class);
        TextView button = anchor.findViewById(R.id.push_id_btn_start);
        AppHost.waitUntil("the pusher's preview", 15000, button::isEnabled);
        tap(button);
        // Live 1002 has no push address, so the start is refused with the toast 推流地址为空.
        AppHost.waitUntil("the server's refusal", 15000, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return "推流地址为空".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
        // Nothing is stored for 1002 and the button still reads start-push, so the refusal left no
        // partial state.
        assertTrue(AppHost.server().store().<JsonObject>list("push.records").stream()
                .noneMatch(r -> "1002".equals(r.get("objId").getAsString())));
        assertTrue(anchor.getString(R.string.push_string_start_push).contentEquals(button.getText()));
    }

    /** The home tab with a video channel (channel type 24) among its channels, opened. */
    private View videoChannel() {
        // Two channels: 头条 at index 0 and 短视频; tapping the latter's tab must open
        // VideoListFragment.
        AppHost.server().putData("news/channels.json", "{\"index\":0,\"myChannelList\":["
                + "{\"channelId\":1,\"name\":\"头条\",\"channelType\":3,\"isFixed\":1,\"initShow\":1},"
                + "{\"channelId\":9,\"name\":\"短视频\",\"channelType\":24,\"isFixed\":0,\"initShow\":0}],"
                + "\"moreChannelList\":[]}");
        host = new AppHost();
        MainActivity main = host.startToMain();
        awaitText(root(main), "短视频");
        tapText(root(main), "短视频");
        AppHost.waitUntil("the video list", 15000, () -> fragment(main, VideoListFragment.class) != null
                && fragment(main, VideoListFragment.class).getView() != null);
        return fragment(main, VideoListFragment.class).getView();
    }

    @Test
    public void aPanoramaVideoOpensTheVrPlayer() {
        View list = videoChannel();
        awaitText(list, "全景视频：港珠澳大桥");
        // tapRow climbs from the text to the RecyclerView's direct child, so the row's own click
        // handler runs.
        tapRow(list, "全景视频：港珠澳大桥");
        com.dravator.edpaper.vrplay.PlayerFragmentAcivity vr =
                followTo(host, com.dravator.edpaper.vrplay.PlayerFragmentAcivity.class);
        AppHost.waitUntil("the VR player's video", 15000, () -> find(root(vr), android.widget.VideoView.class) != null);
        android.widget.VideoView video = find(root(vr), android.widget.VideoView.class);
        // The VR screen plays through a plain VideoView, whose Robolectric shadow reports START
        // once it has been started.
        AppHost.waitUntil("the VR player plays", 15000, () -> org.robolectric.Shadows.shadowOf(video).getCurrentVideoState() == org.robolectric.shadows.ShadowVideoView.START);
        // The URI must end in the panorama's file, so the item that was tapped is the one that
        // plays.
        assertTrue(org.robolectric.Shadows.shadowOf(video).getVideoURIString(),
                org.robolectric.Shadows.shadowOf(video).getVideoURIString().endsWith("files/video/v104.mp4"));
        // the screen stays on while the player is in front, and only then
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        // awayAndBack runs the check while the screen is in the background, when the wake lock
        // must be released; the next line checks that it is held again after return.
        AppHost.awayAndBack(() -> assertFalse(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld()));
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
    }


    @Test
    public void aShortVideoFromTheVideoChannelPlays() {
        View list = videoChannel();
        awaitText(list, "视频：港口复工复产忙");
        tapRow(list, "视频：港口复工复产忙");
        SenseVideoPlayActivity player = followTo(host, SenseVideoPlayActivity.class);
        // awaitPlaying searches the whole window for any GSY player in the playing state.
        awaitPlaying(root(player));
        // The tapped video's title must also appear on the player screen; on failure the message
        // lists the visible texts.
        assertTrue(AppHost.visibleTexts(root(player)).toString(),
                AppHost.visibleTexts(root(player)).stream().anyMatch(t -> t.contains("港口复工复产忙")));
    }
}
