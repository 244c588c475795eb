package com.zalbera.jjrb.user;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import newsserver.UserEndpoints;

/** A reporter's live tasks: from the user centre's menu to the list, a search, and the push settings with the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReporterTaskTest {

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
    }

    @Test
    public void aReporterSearchesTheLiveTasksAndSeesThePushRecords() {
        String phone = "13800000701";
        JsonObject account = UserSteps.seedAccount(phone, "跑口记者", "secret888");
        // A push this reporter (live reporter 501) made earlier, on another phone.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("id", "9701");
        earlier.addProperty("userId", "501");
        earlier.addProperty("pushUrl", "rtmp://push.example/live/9701");
        earlier.addProperty("showType", "lp_hd");
        earlier.addProperty("liveStyle", 2);
        earlier.addProperty("createtime", "2024-05-19 08:00:00");
        AppHost.server().store().<JsonObject>list("push.records").add(earlier);

        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.menu(centre, "设置");
        Activity settings = UserSteps.followTo(host, "SettingActivity");
        UserSteps.tap(settings.findViewById(R.id.llBindReporterLayout));
        Activity bind = UserSteps.followTo(host, "BindReporterActivity");
        java.util.Map<String, String> codes = AppHost.server().store().map(UserEndpoints.BIND_CODES);
        String userId = account.get("id").getAsString();
        AppHost.waitUntil("the picture code", 15000, () -> codes.get(userId) != null);
        UserSteps.type(bind, R.id.etAccount, "reporter01");
        UserSteps.type(bind, R.id.etPwd, "123456");
        UserSteps.type(bind, R.id.etVerifyCode, codes.get(userId));
        UserSteps.tap(bind.findViewById(R.id.tvConfirm));
        AppHost.waitUntil("the session is a reporter's", 15000,
                () -> AppPreferences.getCurrentUser(AppHost.app()).isReporter());
        UserSteps.backTo(centre);

        UserSteps.menu(centre, "直播任务");
        Activity tasks = UserSteps.followTo(host, "MyLiveTaskActivity");
        UserSteps.assertShows(tasks, "一季度经济数据发布会回顾");
        EditText search = tasks.findViewById(R.id.searchEdt);
        search.setText("新能源");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitUntil("only the searched task", 15000, () -> {
            UserSteps.layout(tasks.getWindow().getDecorView());
            return UserSteps.texts(tasks).contains("直播预告：新能源汽车产业峰会")
                    && !UserSteps.texts(tasks).contains("一季度经济数据发布会回顾");
        });

        UserSteps.tapText(tasks, "推流直播");
        Activity push = UserSteps.followTo(host, com.prirovel.push.mvp.ui.activity.PushSettingActivity.class);
        AppHost.waitUntil("the earlier push", 15000, () -> {
            UserSteps.layout(push.getWindow().getDecorView());
            return UserSteps.texts(push).contains("推流地址：rtmp://push.example/live/9701");
        });
    }
}
