package com.zalbera.jjrb.live;

import static com.zalbera.jjrb.live.LiveSteps.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.live.activity.NoahLiveDetailActivity;
import com.dravator.live.entity.NoahLiveUser;
import com.dravator.live.fragment.LiveListFragment;
import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The com.dravator.live module joined to a host the way a host app uses it: the host subclasses the module's
 * live list and live detail and fills in what the module leaves to it (who is logged in, login, share, pictures).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveModuleTest {

    /** The host app's live list: a tapped live opens the host's live detail. */
    public static class HostLiveList extends LiveListFragment {
        @Override
        protected void openLiveDetail(long liveId) {
            startActivity(new Intent(getContext(), HostLiveDetail.class).putExtra(NoahLiveDetailActivity.KEY_LIVE_ID, liveId));
        }
    }

    /** The host app's live detail: the logged-in user of the app, its login page by route. */
    public static class HostLiveDetail extends NoahLiveDetailActivity {
        @Override
        public void loadUserInfo() {
            User user = JJUtils.getUser(this);
            if (user != null) {
                userInfo = new NoahLiveUser();
                userInfo.setUserId(user.getUserId());
                userInfo.setUserNick(user.getUsernick());
                userInfo.setAccount(user.getAccount());
            } else {
                userInfo = null;
            }
        }

        @Override
        public void goToLoginActivity() {
            ARouter.getInstance().build("/login/PhoneLoginActivity").navigation();
        }

        @Override
        public void onShareClick() {
        }

        @Override
        public void onAtlasPictureClick(String[] urls, int position) {
        }
    }

    private AppHost host;

    @Before
    public void onWifiFirst() {
        onWifi();
    }

    @After
    public void closeTheApp() {
        close(host);
    }

    /** Logged in, the host's live list (on the 视频 tab's live domain) and from it the host's live detail. */
    private HostLiveDetail openDetailFromTheHostsList(String phone, String nick, String password) {
        host = new AppHost();
        seedAccount(phone, nick, password);
        MainActivity main = host.startToMain();
        login(host, main, phone, password);
        // the 视频 tab keeps the live domain the module asks
        tapText(root(main), "视频");
        AppHost.waitUntil("the video tab", 15000, () -> fragment(main, SenseVideoPlayFragment3.class) != null);

        HostLiveList list = new HostLiveList();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        awaitText(list.getView(), "经济日报直播：数字经济发展论坛");
        tap(row(recycler(list.getView()), "经济日报直播：数字经济发展论坛"));
        HostLiveDetail detail = followTo(host, HostLiveDetail.class);
        awaitText(root(detail), "经济日报直播：数字经济发展论坛");
        awaitText(root(detail), "论坛开幕，嘉宾陆续入场。");
        return detail;
    }

    /** Opens the like/comment bar of a report and taps one of its two actions. */
    private static void reportAction(HostLiveDetail detail, String report, int action) {
        RecyclerView reports = detail.findViewById(R.id.recyclerView);
        tap(row(reports, report).findViewById(R.id.iv_right_tag));
        tap(row(reports, report).findViewById(action));
    }

    @Test
    public void theHostsLiveListOpensTheLiveAndAReportCommentReachesTheServer() {
        HostLiveDetail detail = openDetailFromTheHostsList("13800000812", "模块观众", "secret812");
        reportAction(detail, "论坛开幕，嘉宾陆续入场。", R.id.tv_operation_comment);
        type(detail, R.id.et_ccontent, "模块页面的评论");
        tap(detail.findViewById(R.id.btn_sendComment));
        AppHost.waitUntil("the server stores the comment", 15000, () -> AppHost.server().store()
                .<JsonObject>list("live.reportComments").stream()
                .anyMatch(c -> "模块页面的评论".equals(c.get("content").getAsString())
                        && "r1".equals(c.get("reportId").getAsString())
                        && "模块观众".equals(c.get("userName").getAsString())));
        awaitPart(root(detail), "模块观众：模块页面的评论");
    }

    @Test
    public void aReportIsLikedOnceAndASecondLikeShowsTheServersRefusal() {
        HostLiveDetail detail = openDetailFromTheHostsList("13800000813", "点赞观众", "secret813");
        reportAction(detail, "论坛开幕，嘉宾陆续入场。", R.id.tv_operation_like);
        AppHost.waitUntil("the server stores the like", 15000, () -> AppHost.server().store()
                .<String>set("live.reportLikes").stream().anyMatch(k -> k.endsWith("|r1")));
        awaitPart(root(detail), "点赞观众");
        reportAction(detail, "论坛开幕，嘉宾陆续入场。", R.id.tv_operation_like);
        AppHost.waitUntil("the server's refusal", 15000,
                () -> "您已经点过赞了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
