/*
 * Walks the points mall's redeem path from start to end. An account seeded with 100 points logs
 * in, opens the mall by its ARouter path, and finds product p1001 in the grid adapter's data. The
 * product is redeemed once a delivery address has been added, and the order number from the server
 * is checked on the detail screen, then again by way of the exchange records. The mall's points
 * figure, 100 before the redemption and 50 after it, ties what the app shows to the server's
 * deduction.
 */
package com.zalbera.jjrb.user;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.zalbera.jjrb.mvp.ui.user.activity.ReceivePrizeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import newsserver.NewsServer;
import newsserver.UserEndpoints;

/** The points mall: a product redeemed, then found in the exchange records and its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrizeRecordTest {

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
    }

    @Test
    public void aRedeemedProductShowsInTheExchangeRecords() {
        String phone = "13800000702";
        JsonObject account = UserSteps.seedAccount(phone, "攒分的人", "secret888");
        // realScore is set on the stored account object, and the mall's points line is expected to
        // show it, hence my_points followed by "100".
        account.addProperty("realScore", 100);
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");

        // The mall, by the route the record screen opens it with.
        ARouter.getInstance().build("/user/MailActivity").navigation();
        Activity mall = UserSteps.followTo(host, "MailActivity");
        UserSteps.assertShows(mall, mall.getString(R.string.my_points) + "100");
        androidx.recyclerview.widget.RecyclerView grid = mall.findViewById(R.id.recyclerView);
        // The wait below polls this adapter data reference until it is not empty.
        List<?> products = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        AppHost.waitUntil("the mall's products", 15000, () -> !products.isEmpty());
        ProductEntity card = null;
        // Scans the whole list and keeps the last product whose id is p1001; a null card means the
        // mall never listed it.
        for (Object p : products) {
            if ("p1001".equals(((ProductEntity) p).getId())) {
                card = (ProductEntity) p;
            }
        }
        assertNotNull("经济日报定制笔记本 in the mall", card);
        // The product page (a web page of the mall) redeems through the points-redeem entry.
        ReceivePrizeActivity.newInstanceFromConvert(card);
        Activity redeem = UserSteps.followTo(host, ReceivePrizeActivity.class);
        UserSteps.tap(redeem.findViewById(R.id.tvAddAddress));
        UserSteps.saveAddress(host, "李四", phone, "天河路2号");
        // the redeem screen, in front again, shows the address saved
        UserSteps.assertShows(redeem, "李四");
        UserSteps.tap(redeem.findViewById(R.id.btnConvert));
        Activity detail = UserSteps.followTo(host, "RecordDetailActivity");
        List<JsonObject> orders = AppHost.server().store().list(UserEndpoints.EXCHANGES);
        AppHost.waitUntil("the order on the server", 15000, () -> !orders.isEmpty());
        // The orderNo of the first stored exchange is taken as this redemption's order number.
        String orderNo = NewsServer.string(orders.get(0), "orderNo");
        UserSteps.assertShows(detail, orderNo);

        // Finishing the detail brings the mall back to the front, where 100 minus 50 leaves 50
        // points to show.
        detail.finish();
        Activity mallAgain = UserSteps.followTo(host, "MailActivity");
        UserSteps.assertShows(mallAgain, mall.getString(R.string.my_points) + "50");
        UserSteps.tap(mallAgain.findViewById(R.id.ivConvertRecord));
        Activity records = UserSteps.followTo(host, "ReceivePrizeRecordActivity");
        AppHost.waitUntil("the exchange in the records", 15000, () -> {
            UserSteps.layout(records.getWindow().getDecorView());
            return UserSteps.texts(records).contains("经济日报定制笔记本");
        });
        // Reopening the record from the list must lead to the same order number as the first
        // detail screen.
        UserSteps.tapText(records, "经济日报定制笔记本");
        Activity again = UserSteps.followTo(host, "RecordDetailActivity");
        UserSteps.assertShows(again, orderNo);
    }
}
