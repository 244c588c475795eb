/*
 * Drives screens of the older generation through AppHost: a test starts a screen by intent, fills
 * its fields, taps its views, then polls with waitUntil until the screen, the session or the
 * server's store shows the outcome. Most waits allow 10000 ms; the emotion panel gets 5000.
 * Sign-in flows seed the server's account data with the value of NewsServer.md5 for a password and
 * then type the plain password, so the stored and typed forms differ. host.follow hands back the
 * screen the previous step opened, so one AppHost carries a test from screen to screen.
 * restoreServer resets the two data files that tests replace.
 */
package com.zalbera.jjrb.legacy;

import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.ui.activity.CommentInputWindowActivity;
import com.zalbera.jjrb.ui.activity.DocActivity;
import com.zalbera.jjrb.ui.activity.HuoDongListActivity2;
import com.zalbera.jjrb.ui.activity.LoginActivity;
import com.zalbera.jjrb.ui.activity.NewPostActivity;
import com.zalbera.jjrb.ui.activity.PostDetailActivity;
import com.zalbera.jjrb.ui.activity.RegisterActivity;
import com.zalbera.jjrb.ui.activity.ResetPasswordActivity;

import mobile.xinhuamm.datamanager.DataManagerService;
import net.dravator.mobile.model.user.FeedbackResult;
import net.dravator.mobile.presenter.usercenter.FeedbackPresenter;
import newsserver.LegacyEndpoints;
import newsserver.NewsServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.ui.activity.ForumActivity;
import com.zalbera.jjrb.ui.activity.GameListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Screens of the older generation with no live twin, started by intent against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OlderGenerationTest {

    @Test
    public void forumListsThePostsTheServerHas() {
        // The returned server is dropped; the call is made before the screen starts, so it is in
        // place when the screen's first requests go out.
        AppHost.server();
        AppHost host = new AppHost();
        ForumActivity forum = (ForumActivity) host.start(new Intent(AppHost.app(), ForumActivity.class));
        ListView list = forum.findViewById(R.id.listView);
        // The wait asks for more than one item, not just an adapter, so it ends only once the
        // server's posts have filled the list.
        AppHost.waitUntil("the forum's posts", 10000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // A ListView makes its row views only when laid out. measure(0, 0) passes UNSPECIFIED
        // specs, and the layout gives it a 1080 by 1920 frame, so visibleTexts has rows to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("今年的消费券用得怎么样？"));
    }

    @Test
    public void gameListShowsTheServersGames() {
        AppHost.server();
        AppHost host = new AppHost();
        GameListActivity games = (GameListActivity) host.start(new Intent(AppHost.app(), GameListActivity.class));
        // The whole window is searched rather than one list, and the check repeats on each poll
        // until the game title appears.
        AppHost.waitUntil("the games", 10000,
                () -> AppHost.visibleTexts(games.getWindow().getDecorView()).contains("经济知识问答"));
    }

    /**
     * Runs after every test, including ones that never touched these files.
     */
    @After
    public void restoreServer() {
        // Sets the two data files back to null, so accounts or activities that one test seeds do
        // not reach the tests that follow.
        AppHost.server().putData("legacy/accounts.json", null);
        AppHost.server().putData("legacy/activities.json", null);
    }

    @Test
    public void forumSendsANewPostAfterTheOldAccountSignIn() {
        // One account whose username and phone are the same number. Its password is kept as
        // NewsServer.md5("test1234"), while the screen below is given the plain "test1234".
        AppHost.server().putData("legacy/accounts.json", "[{\"uid\":\"2101\",\"username\":\"13900000009\","
                + "\"phone\":\"13900000009\",\"password\":\"" + NewsServer.md5("test1234") + "\",\"nickname\":\"论坛读者\"}]");
        AppHost host = new AppHost();
        ForumActivity forum = (ForumActivity) host.start(new Intent(AppHost.app(), ForumActivity.class));

        // Not signed in: the new-post button leads to the old account sign-in.
        AppHost.tap(forum.findViewById(R.id.newpost));
        // The tap on the new-post button opened the sign-in, and follow returns that screen.
        LoginActivity login = (LoginActivity) host.follow();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13900000009");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("test1234");
        AppHost.tap(login.findViewById(R.id.btn_login_login));
        // The sign-in screen finishing is the signal that the server accepted the account.
        AppHost.waitUntil("the signed-in user", 10000, login::isFinishing);
        // The nickname comes from the seeded account, which shows that the session holds the
        // server's user and not the typed name.
        assertEquals("论坛读者", AppSession.getUser(forum).getNickname());

        // The same button, now signed in, opens the new-post screen instead of the sign-in.
        AppHost.tap(forum.findViewById(R.id.newpost));
        NewPostActivity post = (NewPostActivity) host.follow();
        ((EditText) post.findViewById(R.id.et_newpost_title)).setText("旧版论坛的新帖");
        ((EditText) post.findViewById(R.id.et_newpost_content)).setText("帖子正文");
        AppHost.tap(post.findViewById(R.id.btn_newpost_commit));
        AppHost.waitUntil("the sent post", 10000, post::isFinishing);
        // Taking element 0 assumes the store had no posts before this one was sent.
        JsonObject sent = (JsonObject) AppHost.server().store().list(LegacyEndpoints.POSTS).get(0);
        assertEquals("旧版论坛的新帖", sent.get("title").getAsString());
    }

    @Test
    public void oldSignInWithAWrongPasswordStaysAndSaysWhy() {
        // Seeds the same account as the forum test, so only the typed password below is different.
        AppHost.server().putData("legacy/accounts.json", "[{\"uid\":\"2101\",\"username\":\"13900000009\","
                + "\"phone\":\"13900000009\",\"password\":\"" + NewsServer.md5("test1234") + "\",\"nickname\":\"论坛读者\"}]");
        AppHost host = new AppHost();
        LoginActivity login = (LoginActivity) host.start(new Intent(AppHost.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13900000009");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong999");
        AppHost.tap(login.findViewById(R.id.btn_login_login));
        // Waits for that exact toast text, so a toast from some other failure would run the wait
        // to its 10000 ms limit.
        AppHost.waitUntil("the server's answer", 10000, () -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, the button can be pressed again, and no user is stored, so the
        // failed attempt leaves nothing behind.
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btn_login_login).isEnabled());
        assertNull(AppSession.getUser(login));
    }

    /** The old account sign-in, by its own screen. */
    private static AppHost signedInToTheOldAccount() {
        // Seeds the account that the sign-in below uses.
        AppHost.server().putData("legacy/accounts.json", "[{\"uid\":\"2101\",\"username\":\"13900000009\","
                + "\"phone\":\"13900000009\",\"password\":\"" + NewsServer.md5("test1234") + "\",\"nickname\":\"论坛读者\"}]");
        AppHost host = new AppHost();
        LoginActivity login = (LoginActivity) host.start(new Intent(AppHost.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13900000009");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("test1234");
        AppHost.tap(login.findViewById(R.id.btn_login_login));
        AppHost.waitUntil("the signed-in user", 10000, login::isFinishing);
        // The same host is returned, so callers start their next screens in the signed-in app.
        return host;
    }

    @Test
    public void postDetailSendsACommentOnThePost() {
        AppHost host = signedInToTheOldAccount();

        // The forum is started after the sign-in has finished, so it opens as a signed-in user.
        ForumActivity forum = (ForumActivity) host.start(new Intent(AppHost.app(), ForumActivity.class));
        ListView list = forum.findViewById(R.id.listView);
        AppHost.waitUntil("the forum's posts", 10000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Row 0 is the first post the list made.
        AppHost.tap(list.getChildAt(0));
        PostDetailActivity detail = (PostDetailActivity) host.follow();
        // the action bar's boxes read their words before anything is tapped
        List<String> shown = AppHost.visibleTexts(detail.getWindow().getDecorView());
        // Before any tap, the boxes must read the plain labels, and the saved-state text must be
        // absent.
        assertTrue(shown.toString(), shown.contains("赞") && shown.contains("收藏") && !shown.contains("收藏成功"));
        AppHost.tap(detail.findViewById(R.id.btn_news_action_comment));
        // The comment button opens a separate input screen, which follow returns.
        CommentInputWindowActivity input = (CommentInputWindowActivity) host.follow();
        ((EditText) input.findViewById(R.id.et_comment_input)).setText("同感");
        AppHost.tap(input.findViewById(R.id.btn_comment_send));
        // Polls the server's comment list, since sending goes out asynchronously.
        AppHost.waitUntil("the sent comment", 10000,
                () -> !AppHost.server().store().list(LegacyEndpoints.COMMENTS).isEmpty());
        JsonObject sent = (JsonObject) AppHost.server().store().list(LegacyEndpoints.COMMENTS).get(0);
        assertEquals("同感", sent.get("content").getAsString());
    }

    @Test
    public void postsPictureOpensInTheImagePager() {
        // This test needs no sign-in and only the server's default forum data.
        AppHost.server();
        AppHost host = new AppHost();
        ForumActivity forum = (ForumActivity) host.start(new Intent(AppHost.app(), ForumActivity.class));
        ListView list = forum.findViewById(R.id.listView);
        AppHost.waitUntil("the forum's posts", 10000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        AppHost.tap(list.getChildAt(0));
        PostDetailActivity detail = (PostDetailActivity) host.follow();
        // The picture view is tapped only once it is shown, because the post's details arrive
        // after the screen opens.
        AppHost.waitUntil("the post's picture", 10000, () -> detail.findViewById(R.id.image_detail_1).isShown());
        AppHost.tap(detail.findViewById(R.id.image_detail_1));
        Activity pictures = host.follow();
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        // The pager builds its pages lazily, so the wait also looks for the photo item inside it.
        AppHost.waitUntil("the picture's page", 10000,
                () -> pager.getAdapter() != null && pager.findViewById(R.id.photoview_item_picset) != null);
        // A post with one picture gives a pager of exactly one page.
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void newPostsEmotionGoesAfterATitleWithLeadingSpaces() {
        AppHost host = signedInToTheOldAccount();
        ForumActivity forum = (ForumActivity) host.start(new Intent(AppHost.app(), ForumActivity.class));
        AppHost.tap(forum.findViewById(R.id.newpost));
        NewPostActivity post = (NewPostActivity) host.follow();
        EditText title = post.findViewById(R.id.et_newpost_title);
        // The tap first gives the title field focus, so the emotion goes to the title and not the
        // content.
        AppHost.tap(title);
        title.setText("   a");
        // "   a" is four characters (three spaces and 'a'), so selection 4 puts the cursor at the
        // end.
        title.setSelection(4);
        AppHost.tap(post.findViewById(R.id.btn_newpost_emotions));
        ViewPager emotions = post.findViewById(R.id.vp_emoji);
        // Waits for the pager's first page to hold at least one grid cell, since the panel fills
        // its pages after the button is pressed.
        AppHost.waitUntil("the emotions", 5000, () -> emotions.isShown() && emotions.getChildCount() > 0
                && ((GridView) emotions.getChildAt(0)).getChildCount() > 0);
        // the first page's first cell
        AppHost.tap(((GridView) emotions.getChildAt(0)).getChildAt(0));
        // Tapping the first cell turns "   a" into "a[微笑]": the three leading spaces are gone and
        // the emotion follows 'a' at the cursor.
        assertEquals("a[微笑]", title.getText().toString());
    }

    @Test
    public void activityListShowsTheServersActivities() {
        // The {{baseUrl}} parts are passed as written in the seeded data; the screen only needs
        // the title to appear.
        AppHost.server().putData("legacy/activities.json", "[{\"id\":\"a9\",\"type\":\"activity\",\"title\":\"读者座谈会\","
                + "\"thumb\":\"{{baseUrl}}files/news/banner.png\",\"url\":\"{{baseUrl}}files/about.html\",\"date\":1733600000000}]");
        AppHost host = new AppHost();
        Activity list = host.start(new Intent(AppHost.app(), HuoDongListActivity2.class));
        // The decor view is measured and laid out again on every poll, because without a layout
        // pass the list has no rows to read.
        AppHost.waitUntil("the activities", 10000, () -> {
            android.view.View root = list.getWindow().getDecorView();
            // EXACTLY specs fix the window at 1080 by 1920.
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return AppHost.visibleTexts(root).contains("读者座谈会");
        });
    }

    @Test
    public void dataLayerSendsFeedbackThroughItsService() {
        // The server is obtained before the service and presenter send anything.
        AppHost.server();
        // The system binds the data service for the presenter.
        Intent bind = new Intent(AppHost.app(), DataManagerService.class);
        // The service is created directly because Robolectric does not run a real service for
        // bindService.
        DataManagerService service = Robolectric.buildService(DataManagerService.class, bind).create().get();
        // Registers the created service's binder for its component name, so a bindService call for
        // DataManagerService receives that binder.
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), DataManagerService.class), service.onBind(bind));
        // A one-slot array holds the reply, since the callback lambda cannot assign a local
        // variable.
        FeedbackResult[] reply = new FeedbackResult[1];
        FeedbackPresenter presenter = new FeedbackPresenter(AppHost.app(), ret -> reply[0] = ret);
        presenter.getSubmitFeedback("旧版意见反馈");
        // The reply comes back through the bound service, so the test polls instead of reading it
        // at once.
        AppHost.waitUntil("the feedback's reply", 10000, () -> reply[0] != null);
        assertNotNull(reply[0]);
        // Element 0 is the first feedback the server kept, and its content must match what was
        // submitted.
        JsonObject kept = (JsonObject) AppHost.server().store().list(LegacyEndpoints.FEEDBACK).get(0);
        assertEquals("旧版意见反馈", kept.get("content").getAsString());
    }

    /** Types into a field of the screen, as the keyboard does. */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // Focus comes first so the field behaves as one the user has typed into.
        field.requestFocus();
        field.setText(text);
    }

    /** The e-mail code the server sent for the account (what the reader finds in the mail). */
    private static String mailedCode(String email) {
        // Waits until the server has filed a code under this address in its e-mail code map.
        AppHost.waitUntil("the mailed code", 10000,
                () -> AppHost.server().store().map(LegacyEndpoints.EMAIL_CODES).get(email) != null);
        // Reads the same map entry again now that it exists.
        return (String) AppHost.server().store().map(LegacyEndpoints.EMAIL_CODES).get(email);
    }

    @Test
    public void oldSignInsRegisterMakesAnAccountThatSignsIn() {
        AppHost host = new AppHost();
        LoginActivity login = (LoginActivity) host.start(new Intent(AppHost.app(), LoginActivity.class));
        // The register screen is reached by the link's visible text, not by a view id.
        AppHost.clickText(login.getWindow().getDecorView(), "注册");
        RegisterActivity register = (RegisterActivity) host.follow();
        type(register, R.id.et_register_account, "new.reader@example.com");
        type(register, R.id.et_register_password, "reader2024");
        type(register, R.id.et_register_password_make_sure, "reader2024");
        AppHost.clickText(register.getWindow().getDecorView(), "获取验证码");
        // The code typed is the one the server filed for the address, taken after the "获取验证码" tap
        // asked for it.
        type(register, R.id.et_register_verify_code, mailedCode("new.reader@example.com"));
        AppHost.tap(register.findViewById(R.id.btn_register_register));
        // Registration ends in a dialog, not a finished screen, so the wait checks that the latest
        // dialog is showing.
        AppHost.waitUntil("the registered dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog is what closes the register screen.
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(register.isFinishing());
        // The new account is filed under its e-mail address, and its password under NewsServer.md5
        // of the one typed.
        JsonObject account = (JsonObject) AppHost.server().store().map(LegacyEndpoints.ACCOUNTS).get("new.reader@example.com");
        assertEquals(NewsServer.md5("reader2024"), account.get("password").getAsString());

        // The sign-in fills in the new account and signs in with it.
        AppHost.waitUntil("the signed-in user", 10000, login::isFinishing);
        // The sign-in screen signs in with the newly registered account on its own, with no
        // further typing.
        assertEquals("new.reader@example.com", AppSession.getUser(login).getUsername());
    }

    @Test
    public void oldSignInsForgottenPasswordResetsItByTheMailedCode() {
        // This account has an e-mail address and no phone, so the reset works through the mailed
        // code.
        AppHost.server().putData("legacy/accounts.json", "[{\"uid\":\"2102\",\"username\":\"old@example.com\","
                + "\"email\":\"old@example.com\",\"password\":\"" + NewsServer.md5("forgot01") + "\",\"nickname\":\"老邮箱\"}]");
        AppHost host = new AppHost();
        LoginActivity login = (LoginActivity) host.start(new Intent(AppHost.app(), LoginActivity.class));
        AppHost.clickText(login.getWindow().getDecorView(), "忘记密码");
        ResetPasswordActivity reset = (ResetPasswordActivity) host.follow();
        type(reset, R.id.et_reset_account, "old@example.com");
        AppHost.clickText(reset.getWindow().getDecorView(), "获取验证码");
        // The real code is kept so that it can be typed after the wrong one.
        String code = mailedCode("old@example.com");
        // Picks a code sure to differ from the real one: if the server sent "000000", "111111" is
        // typed, otherwise "000000".
        type(reset, R.id.et_reset_verify_code, "000000".equals(code) ? "111111" : "000000");
        type(reset, R.id.et_reset_password, "remember2");
        type(reset, R.id.et_reset_password_make_sure, "remember2");
        AppHost.clickText(reset.getWindow().getDecorView(), "提交");
        AppHost.waitUntil("the wrong code's answer", 10000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the reset screen open for another try.
        assertFalse(reset.isFinishing());

        // Same screen and same passwords, now with the right code.
        type(reset, R.id.et_reset_verify_code, code);
        AppHost.clickText(reset.getWindow().getDecorView(), "提交");
        AppHost.waitUntil("the reset", 10000, reset::isFinishing);
        JsonObject account = (JsonObject) AppHost.server().store().map(LegacyEndpoints.ACCOUNTS).get("old@example.com");
        // The server's account now holds NewsServer.md5 of the new password.
        assertEquals(NewsServer.md5("remember2"), account.get("password").getAsString());

        // The sign-in signs in with the new password.
        AppHost.waitUntil("the signed-in user", 10000, login::isFinishing);
        // The nickname shows that the sign-in reached the seeded account by the new password.
        assertEquals("老邮箱", AppSession.getUser(login).getNickname());
    }

    @Test
    public void docShowsItsTitleAndItsFile() {
        // The page's address is built from the server's base URL so the WebView points at that
        // server.
        String page = AppHost.server().baseUrl() + "files/about.html";
        AppHost host = new AppHost();
        // The screen reads its title and file from the intent extras "key.title" and "key.file".
        DocActivity doc = (DocActivity) host.start(new Intent(AppHost.app(), DocActivity.class)
                .putExtra("key.title", "关于我们").putExtra("key.file", page));
        assertTrue(AppHost.visibleTexts(doc.getWindow().getDecorView()).contains("关于我们"));
        // Robolectric's WebView shadow keeps the last URL passed to load, so this checks the file
        // extra reached the WebView unchanged.
        assertEquals(page, shadowOf((WebView) doc.findViewById(R.id.webView)).getLastLoadedUrl());
        // The action bar's menu view works as the back control and closes the screen.
        AppHost.tap(doc.findViewById(R.id.action_bar_menu));
        assertTrue(doc.isFinishing());
    }
}
