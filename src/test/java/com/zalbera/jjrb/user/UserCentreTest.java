/*
 * Tests the user centre's other screens, each reached from the main screen: settings rows and the
 * privacy page's drawn title bar, font size and cache clearing, feedback, daily sign-in and the
 * points detail, the message centre and its analytics record, paging of prize notifications, the
 * points rules and level screens, recommended apps, and push status following the system
 * notification switch. Some tests replace server JSON data through putData, and the @After hook
 * resets both files they touch. Results are read from the server store, AppPreferences, the
 * analytics event log and the laid-out view tree, with timed waits for asynchronous loads.
 */
package com.zalbera.jjrb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.model.entity.user.NotificaitonItemData;
import com.zalbera.jjrb.mvp.ui.user.activity.FeedbackActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.FontSizeSettingActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.PointsDetailActivity;
import com.zalbera.jjrb.mvp.ui.user.fragment.NotificationFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.analytics.xy.AnalyticsEventLog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import newsserver.NewsServer;
import newsserver.UserEndpoints;

/** The user centre's screens, each reached from the app's start: settings, feedback, sign-in and points, messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCentreTest {

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
        // Resets the message and notification data that two of the tests replace.
        AppHost.server().putData("user/push_messages.json", null);
        AppHost.server().putData("user/notifications.json", null);
    }

    @Test
    public void settingsRowsSayWhatTheyOpenChangeTheFontSizeAndClearTheCache() {
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.menu(centre, "设置");
        Activity settings = UserSteps.followTo(host, "SettingActivity");

        // each row says what it opens, and a finger on its words opens it (记者绑定 asks a reader to log in first)
        String[][] rows = {{"推送设置", "PushSettingActivity"}, {"隐私设置", "PrivacySettingActivity"},
                {"隐私政策", "PrivacyAgreementActivity"}, {"记者绑定", "PhoneLoginActivity"}};
        for (String[] row : rows) {
            UserSteps.tapText(settings, row[0]);
            Activity page = UserSteps.followTo(host, row[1]);
            // Only the privacy policy page gets the drawing and dialog checks.
            if (row[0].equals("隐私政策")) {
                // the policy page sets its title bar white: the screen shows it so, with 不同意 whole on it
                View bar = page.findViewById(R.id.nav_title_bar);
                // Waits for the bar to be laid out, since a zero height would put the sampled
                // pixel outside the bar.
                AppHost.waitUntil("the policy page drawn", 5000, () -> bar.getHeight() > 0);
                android.graphics.Bitmap screen = AppHost.picture(page);
                int[] at = new int[2];
                bar.getLocationInWindow(at);
                // Samples 4 px in from the left and 4 px above the bar's bottom edge; a bar at
                // y=50 with height 120 gives the pixel (4, 166), which must be pure white.
                assertEquals(android.graphics.Color.WHITE, screen.getPixel(4, at[1] + bar.getHeight() - 4));
                android.graphics.Rect shown = new android.graphics.Rect();
                View disagree = AppHost.viewWithText(bar, "不同意");
                // A visible rect as wide as the view itself means no part of 不同意 is clipped.
                assertTrue(disagree.getGlobalVisibleRect(shown) && shown.width() == disagree.getWidth());
                // 不同意 asks in a dialog whose buttons stand in a column: a finger's 取消 closes it
                UserSteps.tap(disagree);
                AppHost.waitUntil("the disagree dialog", 5000, () -> ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().isShowing());
                android.app.Dialog asked = ShadowDialog.getLatestDialog();
                // The dialog must offer 确定 as well, while the test closes it with 取消.
                assertTrue(AppHost.visibleTexts(asked.getWindow().getDecorView()).contains("确定"));
                AppHost.clickText(asked.getWindow().getDecorView(), "取消");
                AppHost.waitUntil("the dialog closed", 5000, () -> !asked.isShowing());
            }
            AppHost.backTo(settings);
        }

        UserSteps.tapText(settings, "正文字号");
        FontSizeSettingActivity fontSize = UserSteps.followTo(host, FontSizeSettingActivity.class);
        UserSteps.layout(fontSize.findViewById(R.id.rvFontSize));
        UserSteps.tapText(fontSize, "超大");
        // Both the numeric size and its label are stored; 超大 maps to 100.
        assertEquals(100, AppPreferences.getFontSize(AppHost.app()));
        assertEquals("超大", AppPreferences.getFontSizeKey(AppHost.app()));
        fontSize.finish();
        AppHost.backTo(settings);

        UserSteps.tapText(settings, "清除缓存");
        UserSteps.assertShows(settings, "0.00K");
    }

    @Test
    public void feedbackReachesTheServer() {
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.menu(centre, "用户反馈");
        FeedbackActivity feedback = UserSteps.followTo(host, FeedbackActivity.class);
        UserSteps.type(feedback, R.id.et_suggess, "希望增加夜间模式");
        UserSteps.tapText(feedback, "提交");
        // Feedback is sent without logging in and must arrive in the server's FEEDBACK list with
        // its content.
        List<JsonObject> stored = AppHost.server().store().list(UserEndpoints.FEEDBACK);
        AppHost.waitUntil("the feedback on the server", 15000,
                () -> stored.stream().anyMatch(f -> "希望增加夜间模式".equals(NewsServer.string(f, "content"))));
        UserSteps.waitClosed(feedback);
    }

    @Test
    public void dailySignInEarnsPointsAndOpensThePointsDetail() {
        String phone = "13800000301";
        JsonObject account = UserSteps.seedAccount(phone, "签到人", "secret888");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        // The sign-in view only appears after login, so the tap waits for it to become visible.
        AppHost.waitUntil("the sign-in view", 15000,
                () -> centre.findViewById(R.id.view_sign).getVisibility() == android.view.View.VISIBLE);
        UserSteps.tap(centre.findViewById(R.id.view_sign));
        Activity detail = UserSteps.followTo(host, "IntegralDetailActivity");
        List<JsonObject> signIns = AppHost.server().store().list(UserEndpoints.SIGN_INS);
        // The sign-in is checked on the server: SIGN_INS must hold an entry with this user's id.
        assertTrue(signIns.stream().anyMatch(s -> account.get("id").getAsString().equals(NewsServer.string(s, "userId"))));
        // score is read from the stored account object after the sign-in, must be above zero, and
        // the detail screen must show the same number.
        long score = account.get("score").getAsLong();
        assertTrue("points after signing in: " + score, score > 0);
        UserSteps.assertShows(detail, String.valueOf(score));
    }

    @Test
    public void theMessageCentreListsThePushedMessages() {
        AppHost.server().putData("user/push_messages.json",
                "[{\"title\":\"测试推送标题\",\"content\":\"内容\",\"pushTime\":\"2024-06-01 09:15\",\"pushOfGroup\":0,"
                        + "\"newsInfoList\":[]}]");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.tap(centre.findViewById(R.id.iv_myself_message));
        Activity messages = UserSteps.followTo(host, "PushListActivity");
        AppHost.waitUntil("the message list", 15000, () -> {
            UserSteps.layout(messages.getWindow().getDecorView());
            return UserSteps.texts(messages).contains("2024-06-01 09:15");
        });
        assertTrue(UserSteps.texts(messages).toString(), UserSteps.texts(messages).contains("测试推送标题"));

        // leaving it records the time spent in the message centre, under the analytics user the app set
        AppHost.backTo(centre);
        // Takes the most recent consume_page event; it must name the message centre, carry
        // event_duration, and its user_id must not simply be the event name.
        List<AnalyticsEventLog.Event> pages = AnalyticsEventLog.events("consume_page");
        AnalyticsEventLog.Event page = pages.get(pages.size() - 1);
        assertEquals("message_center", page.properties.get("page_name"));
        assertTrue(page.toString(), page.properties.containsKey("event_duration")
                && !"consume_page".equals(page.properties.get("user_id")));
    }

    @Test
    public void prizeNotificationsLoadedFurtherAreListedOnceAfterComingBack() {
        // Builds 15 prize notices with ids 701 to 715, all of type 2 and already read.
        StringBuilder notices = new StringBuilder("[");
        for (int i = 1; i <= 15; i++) {
            notices.append(i == 1 ? "" : ",").append("{\"id\":").append(700 + i).append(",\"type\":2,\"readState\":1,")
                    .append("\"lotteryName\":\"第").append(i).append("期抽奖\",\"publishTime\":\"2024-05-01 10:00\"}");
        }
        AppHost.server().putData("user/notifications.json", notices.append("]").toString());
        String phone = "13800000304";
        UserSteps.seedAccount(phone, "看通知", "secret888");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.tap(centre.findViewById(R.id.iv_myself_message));
        Activity messages = UserSteps.followTo(host, "PushListActivity");
        UserSteps.tapText(messages, "中奖通知");
        NotificationFragment tab = (NotificationFragment) ((FragmentActivity) messages)
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationFragment).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        Supplier<List<?>> rows =
                () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The first page holds 10 rows, so 15 notices need a second page.
        AppHost.waitUntil("the first page", 15000, () -> rows.get().size() == 10);

        // a finger pulls the list up past its last row, which loads the next page
        AppHost.rowAt(list, 9);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // Drags at the list's horizontal middle from 80% to 20% of its height; for a list 1000 px
        // high at y=0 that is y=800 to y=200.
        AppHost.drag(at[0] + list.getWidth() / 2f, at[1] + list.getHeight() * 0.8f,
                at[0] + list.getWidth() / 2f, at[1] + list.getHeight() * 0.2f);
        AppHost.waitUntil("the second page", 15000, () -> rows.get().size() == 15);

        AppHost.awayAndBack();
        // Coming back reloads the list; any size other than 15 marks the reload, after which no id
        // may appear twice.
        AppHost.waitUntil("the list loaded again", 15000, () -> rows.get().size() != 15);
        List<Integer> ids = rows.get().stream().map(n -> ((NotificaitonItemData) n).getId()).toList();
        // The distinct list keeps the original order, so any repeated id makes the two lists
        // differ.
        assertEquals(ids.stream().distinct().toList(), ids);
    }

    @Test
    public void thePointsRulesListTheLevelsAndTasks() {
        String phone = "13800000302";
        UserSteps.seedAccount(phone, "看规则", "secret888");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.tap(centre.findViewById(R.id.iv_center_user_head));
        Activity detail = UserSteps.followTo(host, "IntegralDetailActivity");
        UserSteps.tap(detail.findViewById(R.id.tv_rule));
        Activity rules = UserSteps.followTo(host, PointsDetailActivity.class);
        AppHost.waitUntil("the levels and tasks", 15000, () -> {
            UserSteps.layout(rules.getWindow().getDecorView());
            List<String> texts = UserSteps.texts(rules);
            return texts.contains("见习读者") && texts.contains("每日登录");
        });
    }

    @Test
    public void myLevelByItsRouteShowsTheLevelAndThePointHistory() {
        String phone = "13800000303";
        JsonObject account = UserSteps.seedAccount(phone, "升级中", "secret888");
        // A stored score of 150 is what the level screen shows and measures against.
        account.addProperty("score", 150);
        List<JsonObject> log = AppHost.server().store().list(UserEndpoints.POINT_LOG);
        // Each entry holds a remark, the points added and the time; the second entry is the newer
        // one.
        String[][] entries = {{"每日签到", "100", "2020-05-02 08:00:00"}, {"阅读文章", "50", "2020-05-03 09:30:00"}};
        for (String[] e : entries) {
            JsonObject entry = new JsonObject();
            entry.add("userId", account.get("id"));
            entry.addProperty("remark", e[0]);
            entry.addProperty("score", Long.parseLong(e[1]));
            entry.addProperty("createTime", e[2]);
            log.add(entry);
        }
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        ARouter.getInstance().build("/user/MyLevelActivity").navigation();
        Activity level = UserSteps.followTo(host, "MyLevelActivity");
        // 150 points: level 2 of 5 (100-500), the newest entry first
        AppHost.waitUntil("the level and the history", 15000, () -> {
            UserSteps.layout(level.getWindow().getDecorView());
            return UserSteps.texts(level).containsAll(List.of("初级读者", "150积分", "升级还需350积分", "V2", "V3", "V5",
                    "阅读文章", "+50", "2020-05-03", "每日签到", "+100", "2020-05-02"));
        });
        List<String> texts = UserSteps.texts(level);
        // indexOf finds the first occurrence, so this compares where each remark first appears in
        // the laid-out texts.
        assertTrue(texts.toString(), texts.indexOf("阅读文章") < texts.indexOf("每日签到"));
    }

    @Test
    public void recommendedAppsListTheServersApps() {
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.menu(centre, "应用推荐");
        Activity apps = UserSteps.followTo(host, "RecommendApplicationActivity");
        AppHost.waitUntil("the recommended apps", 15000, () -> {
            UserSteps.layout(apps.getWindow().getDecorView());
            return UserSteps.texts(apps).contains("经济日报");
        });
    }

    @Test
    public void pushSettingShowsWhetherTheSystemLetsTheAppNotify() {
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                AppHost.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Notifications are switched off in Robolectric's NotificationManager before the app
        // starts, so the push screen first reads them as off.
        org.robolectric.Shadows.shadowOf(notifications).setNotificationsEnabled(false);
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.menu(centre, "设置");
        Activity settings = UserSteps.followTo(host, "SettingActivity");
        UserSteps.tap(settings.findViewById(R.id.rlPushSetting));
        Activity push = UserSteps.followTo(host, "PushSettingActivity");
        UserSteps.assertShows(push, "未开启");
        org.robolectric.Shadows.shadowOf(notifications).setNotificationsEnabled(true);
        // After the switch is turned back on, going away and back must change the status to 已开启.
        AppHost.awayAndBack();
        UserSteps.assertShows(push, "已开启");
    }
}
