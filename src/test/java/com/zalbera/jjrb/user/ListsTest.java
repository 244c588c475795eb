/*
 * Drives the user centre's own lists against the in-process server's store. Each test seeds the
 * store directly, opens the user centre from the main screen, moves to the list screen, and polls
 * the laid-out view tree until the seeded text shows. The favourites test then swipes a row to the
 * left, taps the delete button this reveals, and waits until the server entry and the row are both
 * gone. The @After hook closes the app after every test.
 */
package com.zalbera.jjrb.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;

import newsserver.NewsEndpoints;

/** The user's own lists in the user centre: my comments, my favourites (with swipe-to-delete). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {

    /**
     * Both tests use this article id; the test never stores a title, so the title below is
     * expected to come from the server's own data for this id.
     */
    private static final String ARTICLE_ID = "1001";
    private static final String ARTICLE_TITLE = "经济运行稳中有进 高质量发展扎实推进";

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
    }

    @Test
    public void myCommentsListTheCommentsTheUserWrote() {
        String phone = "13800000501";
        JsonObject account = UserSteps.seedAccount(phone, "评论者", "secret888");
        JsonObject comment = new JsonObject();
        // The comment id is taken from the store's nextId counter rather than from a fixed value.
        comment.addProperty("commentId", String.valueOf(AppHost.server().store().nextId()));
        comment.addProperty("newsId", ARTICLE_ID);
        comment.addProperty("parentId", 0);
        comment.addProperty("docType", 1);
        comment.addProperty("content", "这篇分析很透彻");
        // The comment is tied to the seeded account's id, so it can only show under 我的评论 after
        // that account logs in.
        comment.addProperty("userId", account.get("id").getAsString());
        comment.addProperty("createTime", "2026-12-14 09:00");
        comment.addProperty("likeNum", 0);
        // The comment goes straight into the server's comments list, bypassing the posting flow,
        // so the app only sees it by fetching the list.
        AppHost.server().store().<JsonObject>list(NewsEndpoints.COMMENTS).add(comment);

        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.menu(centre, "我的评论");
        CommentListActivity comments = UserSteps.followTo(host, CommentListActivity.class);
        // Polls for up to 15000 ms; laying out the decor view on each round lets newly bound rows
        // be measured before their texts are collected.
        AppHost.waitUntil("my comment", 15000, () -> {
            UserSteps.layout(comments.getWindow().getDecorView());
            return UserSteps.texts(comments).contains("这篇分析很透彻");
        });
    }

    @Test
    public void favouritesListTheCollectedArticleAndDeleteIt() {
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        // The wait for the deletion checks this same set object, so the delete has to act on it.
        Set<String> favourites = AppHost.server().store().set(NewsEndpoints.FAVOURITES);
        // the device's favourites go under its own number
        String key = AppPreferences.getOrCreateImei(AppHost.app()) + "|" + ARTICLE_ID;
        // No one logs in here, so the favourite is keyed by the device's id, then "|", then the
        // article id, e.g. "<device id>|1001".
        favourites.add(key);
        UserSteps.menu(centre, "我的收藏");
        Activity fav = UserSteps.followTo(host, "FavActivity");
        AppHost.waitUntil("the favourite", 15000, () -> {
            UserSteps.layout(fav.getWindow().getDecorView());
            return UserSteps.texts(fav).contains(ARTICLE_TITLE);
        });
        // a finger slides the row to the left, which brings its delete button out
        int[] row = new int[2];
        AppHost.viewWithText(fav.getWindow().getDecorView(), ARTICLE_TITLE).getLocationOnScreen(row);
        // Drags from x=320 to x=40, 10 px below the row's top, which is a 280 px swipe to the
        // left.
        AppHost.drag(320, row[1] + 10, 40, row[1] + 10);
        View delete = fav.getWindow().getDecorView().findViewById(R.id.delete_iv);
        assertTrue(delete != null);
        UserSteps.tap(delete);
        // The server set must lose the key first; only then does the test wait for the row to
        // leave the list.
        AppHost.waitUntil("the favourite deleted on the server", 15000, () -> !favourites.contains(key));
        AppHost.waitUntil("the row gone", 15000, () -> {
            UserSteps.layout(fav.getWindow().getDecorView());
            return !UserSteps.texts(fav).contains(ARTICLE_TITLE);
        });
    }
}
