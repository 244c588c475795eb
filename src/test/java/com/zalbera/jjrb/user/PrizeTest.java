/*
 * Claims a won prize. A seeded account logs in and opens the prize-notification tab in the message
 * centre, then taps the notification by its publish time. A delivery address is added on the prize
 * screen and checked in two places: the server's PRIZES map and the prize screen once it is back
 * in front.
 */
package com.zalbera.jjrb.user;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import newsserver.NewsServer;
import newsserver.UserEndpoints;

/** A prize won: from the message centre's prize notifications to the claim with a delivery address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrizeTest {

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
    }

    @Test
    public void aPrizeIsClaimedWithTheDeliveryAddress() {
        String phone = "13800000601";
        JsonObject account = UserSteps.seedAccount(phone, "中奖人", "secret888");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.tap(centre.findViewById(R.id.iv_myself_message));
        Activity messages = UserSteps.followTo(host, "PushListActivity");
        // The tab switch loads its list, so the notification row is awaited before it is tapped.
        UserSteps.tapText(messages, "中奖通知");
        AppHost.waitUntil("the prize notification", 15000, () -> {
            UserSteps.layout(messages.getWindow().getDecorView());
            return UserSteps.texts(messages).contains("2024-05-18 10:00");
        });
        // The row is found by its time text, which comes from the server's data and not from this
        // test.
        UserSteps.tapText(messages, "2024-05-18 10:00");
        Activity prize = UserSteps.followTo(host, "ReceivePrizeActivity");
        UserSteps.assertShows(prize, "经济日报定制帆布袋");
        UserSteps.tap(prize.findViewById(R.id.tvAddAddress));

        UserSteps.saveAddress(host, "张三", phone, "天河路1号");

        Map<String, JsonObject> prizes = AppHost.server().store().map(UserEndpoints.PRIZES);
        // The server keys prize records by the user id followed by "|501"; for user id 42 that
        // gives "42|501".
        String key = account.get("id").getAsLong() + "|501";
        // Checks that the key exists before reading its address, since the entry may only appear
        // once the address is saved.
        AppHost.waitUntil("the delivery address on the server", 15000,
                () -> prizes.get(key) != null && "天河路1号".equals(NewsServer.string(prizes.get(key), "address")));
        // the prize screen, in front again, shows the address saved
        UserSteps.assertShows(prize, "张三");
    }
}
