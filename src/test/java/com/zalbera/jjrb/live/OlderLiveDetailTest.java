/*
 * Drives the app under Robolectric from the main screen to the older live detail screen and checks
 * it against the test server's data. The Before step runs onWifi, each test builds its own AppHost
 * after any seeding, and the After step closes it. openOlderDetail first walks the 视频 tab and its
 * 直播 page, then opens the route with a live id and follows to the new LiveDetailActivity. One test
 * reads a seeded live with its reports and posts a comment that must reach the server store. The
 * other asks for an id the server lacks and expects the server's reason in a toast.
 */
package com.zalbera.jjrb.live;

import static com.zalbera.jjrb.live.LiveSteps.*;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveListFragment;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The older live detail (route /sense/SenseLiveDetailActivity) and the com.dravator.live module's screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderLiveDetailTest {

    /**
     * Assigned inside each test after seeding, so closeTheApp closes whichever host that test
     * built.
     */
    private AppHost host;

    @Before
    public void onWifiFirst() {
        onWifi();
    }

    @After
    public void closeTheApp() {
        close(host);
    }

    /**
     * The 视频 tab (it keeps the live domain the live screens ask) and its 直播 page, then the older live detail by
     * its route, as the app joins it.
     */
    private LiveDetailActivity openOlderDetail(MainActivity main, long liveId) {
        tapText(root(main), "视频");
        // The 直播 tap looks inside R.id.tab_sense, so the video tab's fragment has to be attached
        // before that tap.
        AppHost.waitUntil("the video tab", 15000, () -> fragment(main, SenseVideoPlayFragment3.class) != null);
        tapText(main.findViewById(R.id.tab_sense), "直播");
        // Both the fragment and its view are required; the awaited title then shows the list's
        // data has loaded before the route is opened.
        AppHost.waitUntil("the live list", 15000, () -> fragment(main, LiveListFragment.class) != null
                && fragment(main, LiveListFragment.class).getView() != null);
        awaitText(fragment(main, LiveListFragment.class).getView(), "数字经济发展论坛");
        // The live id travels as a long extra under KEY_LIVE_ID, and navigating from main starts
        // the screen from that activity.
        ARouter.getInstance().build("/sense/SenseLiveDetailActivity")
                .withLong(LiveDetailActivity.KEY_LIVE_ID, liveId)
                .navigation(main);
        return followTo(host, LiveDetailActivity.class);
    }

    @Test
    public void theOlderLiveDetailShowsTheLiveAndItsReportsAndSendsAComment() {
        // Seeded before the host exists, so the app finds the comment on its first request; its
        // report id r1 is what the posted comment is matched against later.
        seedReportComment("r1", "读者甲", "现场人好多");
        host = new AppHost();
        seedAccount("13800000811", "老版观众", "secret811");
        MainActivity main = host.startToMain();
        // The account is seeded after the host is built and logged in once the main screen is up,
        // so the comment is sent under 老版观众.
        login(host, main, "13800000811", "secret811");
        LiveDetailActivity detail = openOlderDetail(main, 1001L);
        awaitText(root(detail), "经济日报直播：数字经济发展论坛");
        awaitText(root(detail), "论坛开幕，嘉宾陆续入场。");
        awaitText(root(detail), "主旨演讲：数据要素市场建设。");
        awaitPart(root(detail), "读者甲：现场人好多");
        awaitPlaying(detail.findViewById(R.id.rl_player));

        RecyclerView reports = detail.findViewById(R.id.recyclerView);
        // The row is found by its report text twice, once per tap: iv_right_tag first, then
        // tv_operation_comment, which opens the box holding et_ccontent.
        tap(row(reports, "论坛开幕，嘉宾陆续入场。").findViewById(R.id.iv_right_tag));
        tap(row(reports, "论坛开幕，嘉宾陆续入场。").findViewById(R.id.tv_operation_comment));
        type(detail, R.id.et_ccontent, "老版页面也能评论");
        tap(detail.findViewById(R.id.btn_sendComment));
        // The server store's live.reportComments list must hold one entry that has the typed
        // content, report id r1 and user name 老版观众 all at once, so a comment filed under another
        // report or user does not pass.
        AppHost.waitUntil("the server stores the comment", 15000, () -> AppHost.server().store()
                .<JsonObject>list("live.reportComments").stream()
                .anyMatch(c -> "老版页面也能评论".equals(c.get("content").getAsString())
                        && "r1".equals(c.get("reportId").getAsString())
                        && "老版观众".equals(c.get("userName").getAsString())));
        // The line joins user name and content with a full-width colon, the same form used for the
        // seeded comment above.
        awaitPart(root(detail), "老版观众：老版页面也能评论");
    }

    @Test
    public void aLiveTheServerDoesNotHaveShowsItsReason() {
        host = new AppHost();
        MainActivity main = host.startToMain();
        // 9999 is an id the server has no live for; no login is needed, and the returned screen is
        // not kept.
        openOlderDetail(main, 9999L);
        // String.valueOf turns "no toast yet" into the text "null", which never equals the reason,
        // so the wait keeps going.
        AppHost.waitUntil("the server's reason", 15000,
                () -> "该现场不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
