/*
 * Robolectric tests that start the app, move from the home lists into article screens, and check
 * both the screens and what the fake news server stored. Most tests go through open, which swipes
 * the home pager to a channel with HomeNewsTest.page, waits for a titled row and taps it. opened
 * then polls host.follow until a newly started Activity comes back. webView walks the decor view
 * tree for the first shown WebView, so URL checks read whichever web page is on screen. The server
 * is static and shared: one test rewrites init.json, and the @After hook puts null back for that
 * entry.
 */
package com.zalbera.jjrb.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.quick.qt.analytics.QtTrackAgent;
import com.zalbera.jjrb.WBShareActivity;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.main.fragment.ChannelNewsListFragment;
import com.zalbera.jjrb.mvp.ui.news.JsBridge;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.PhotoBrowActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.ThemeListActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.FontSizeDialog;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import newsserver.NewsEndpoints;

/** The article screens that the home lists open: detail, comments, share, gallery, link page, topic, H5 tab, deep link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleTest {

    @Test
    public void articleDetailLoadsTheBodyWithItsCommentBar() {
        AppHost host = new AppHost();
        NewsDetailActivity detail = (NewsDetailActivity) open(host, 0, "全国统一大市场建设取得新进展");
        // Polls for up to 15000 ms until a shown WebView exists and its URL ends with the page of
        // article 1002. String.valueOf turns a null URL into "null", so the check fails and
        // retries instead of throwing.
        AppHost.waitUntil("the article body", 15000,
                () -> webView(detail) != null && String.valueOf(webView(detail).getUrl()).endsWith("news/page/1002.html"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comment).getVisibility());
    }

    /**
     * Runs after every test in this class, so the canComment rewrite made by the comment test does
     * not carry into later tests that read init.json.
     */
    @After
    public void restoreServer() {
        AppHost.server().putData("init.json", null);
    }

    @Test
    public void aCommentWrittenUnderAnArticleIsStoredAndListed() throws Exception {
        // The server's configuration lets guests comment.
        String init = AppHost.server().readData("init.json");
        // replace matches only this exact text, including the space after the colon; if the stored
        // file were formatted differently, nothing would change and guests would stay unable to
        // comment.
        AppHost.server().putData("init.json", init.replace("\"canComment\": 0", "\"canComment\": 1"));
        AppHost host = new AppHost();
        Activity detail = open(host, 0, "全国统一大市场建设取得新进展");
        AppHost.waitUntil("the comment bar", 15000, () -> detail.findViewById(R.id.ll_comment) != null);
        // The comment bar opens the write box as its own Activity, not a dialog window, which is
        // why opened and an instanceof DialogActivity check are used here.
        AppHost.tap(detail.findViewById(R.id.ll_comment));
        Activity dialog = opened(host, "the comment dialog");
        assertTrue(String.valueOf(dialog), dialog instanceof DialogActivity);
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("稳中有进，信心更足");
        AppHost.tap(dialog.findViewById(R.id.btn_comment));
        // Polls the server's COMMENTS list until the post arrives. The first entry must then carry
        // newsId "1002", the id of the article opened from channel 0.
        AppHost.waitUntil("the stored comment", 15000,
                () -> !AppHost.server().store().<JsonObject>list(NewsEndpoints.COMMENTS).isEmpty());
        JsonObject stored = AppHost.server().store().<JsonObject>list(NewsEndpoints.COMMENTS).get(0);
        assertEquals("1002", stored.get("newsId").getAsString());
        // Confirms the dialog closes after posting before the detail screen's bar is used again.
        AppHost.waitUntil("the comment dialog closed", 15000, dialog::isDestroyed);

        // the bar's comment count, beside the write box, opens the list
        AppHost.tap(detail.findViewById(R.id.ib_comment));
        Activity list = opened(host, "the comment list");
        assertTrue(String.valueOf(list), list instanceof CommentListActivity);
        AppHost.waitUntil("the listed comment", 15000,
                () -> AppHost.visibleTexts(list.getWindow().getDecorView()).contains("稳中有进，信心更足"));
    }

    @Test
    public void theCommentBarLikesCollectsAndSetsTheFontSize() {
        AppHost host = new AppHost();
        Activity detail = open(host, 0, "全国统一大市场建设取得新进展");
        AppHost.waitUntil("the comment bar", 15000, () -> detail.findViewById(R.id.ib_praise) != null);
        // A like is stored as a string ending in "|1002|" and a favourite as one ending in
        // "|1002"; each wait matches its own set's suffix for article 1002.
        AppHost.tap(detail.findViewById(R.id.ib_praise));
        AppHost.waitUntil("the stored like", 15000, () -> AppHost.server().store().<String>set(NewsEndpoints.LIKES)
                .stream().anyMatch(like -> like.endsWith("|1002|")));
        AppHost.tap(detail.findViewById(R.id.ib_fav));
        AppHost.waitUntil("the stored favourite", 15000, () -> AppHost.server().store().<String>set(NewsEndpoints.FAVOURITES)
                .stream().anyMatch(favourite -> favourite.endsWith("|1002")));
        AppHost.tap(detail.findViewById(R.id.ib_font));
        // Idling lets the tap's dialog show; ShadowDialog.getLatestDialog is the most recent
        // dialog Robolectric recorded, and it must be a showing FontSizeDialog.
        AppHost.idle();
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof FontSizeDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareHandsTheArticleLinkToTheChosenPlatform() {
        AppHost host = new AppHost();
        Activity detail = open(host, 0, "全国统一大市场建设取得新进展");
        AppHost.waitUntil("the share button", 15000, () -> detail.findViewById(R.id.title_right_btn) != null);
        AppHost.tap(detail.findViewById(R.id.title_right_btn));
        AppHost.idle();
        // The share board is the latest dialog; its entry is found by label text and clicked.
        View board = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.clickText(board, "短信");
        // getNextStartedActivity takes the next intent the shadow application recorded. The SMS
        // path must be ACTION_SENDTO, with the article's page link inside the sms_body extra.
        Intent sent = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertTrue(sent.getStringExtra("sms_body"), sent.getStringExtra("sms_body").contains("news/page/1002.html"));
    }

    @Test
    public void aWeiboShareGoesThroughTheAppsWBShareActivityAndReportsTheClientsAnswer() {
        // Registers a package named com.sina.weibo with the shadow package manager, so the app
        // finds a Weibo client installed.
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(AppHost.app().getPackageManager()).installPackage(weibo);
        AppHost host = new AppHost();
        Activity detail = open(host, 0, "全国统一大市场建设取得新进展");
        AppHost.waitUntil("the share button", 15000, () -> detail.findViewById(R.id.title_right_btn) != null);
        AppHost.tap(detail.findViewById(R.id.title_right_btn));
        AppHost.idle();
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新浪微博");
        Activity share = opened(host, "the app's Weibo share screen");
        assertTrue(String.valueOf(share), share instanceof WBShareActivity);
        // Before the client answers, no Weibo share result has been tracked.
        assertTrue(weiboResults().isEmpty());

        // The Weibo client answers "shared" to the screen that asked it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(share,
                new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
                        .setClassName(AppHost.app(), WBShareActivity.class.getName()).putExtra("_weibo_resp_errcode", 0));
        // The errcode 0 intent is handed to the share screen; after idling, that screen must be
        // finishing and exactly one result event must have been recorded, with button_status "转发".
        AppHost.idle();
        assertTrue(share.isFinishing());
        assertEquals(1, weiboResults().size());
        assertEquals("转发", weiboResults().get(0).properties.get("button_status"));
    }

    /** The article-detail share results that the app's tracking recorded for Weibo. */
    private static List<QtTrackAgent.Event> weiboResults() {
        // Keeps only events whose code is article_details_result and whose share_channel_name is
        // the Weibo channel name.
        return QtTrackAgent.getEvents().stream().filter(e -> "article_details_result".equals(e.code)
                && "微博".equals(e.properties.get("share_channel_name"))).collect(Collectors.toList());
    }

    @Test
    public void aGalleryOpensWithItsPicturesAndCaptions() {
        // The gallery item sits in channel 2 and is found by its title; the caption check matches
        // a substring of any visible text.
        Activity gallery = open(new AppHost(), 2, "港口码头繁忙 外贸韧性足");
        assertTrue(String.valueOf(gallery), gallery instanceof PhotoBrowActivity);
        AppHost.waitUntil("the caption", 15000, () -> AppHost.visibleTexts(gallery.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("集装箱码头装卸作业有序进行")));
    }

    @Test
    public void aLinkArticleOpensItsPage() {
        // A link-type item in channel 2 opens WapDetailActivity, which must load the page of
        // article 1002.
        Activity page = open(new AppHost(), 2, "经济日报客户端上线新版");
        assertTrue(String.valueOf(page), page instanceof WapDetailActivity);
        AppHost.waitUntil("the linked page", 15000,
                () -> webView(page) != null && String.valueOf(webView(page).getUrl()).endsWith("news/page/1002.html"));
        // a secure page's http scripts stay blocked; its http pictures still show
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView(page).getSettings().getMixedContentMode());
    }

    @Test
    public void aTopicLinkOpensTheTopicWithItsColumns() {
        AppHost host = new AppHost();
        host.startToMain();
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("jjrb://news?id=9001&docType=4"))
                .setClass(AppHost.app(), WelcomeActivity.class));
        // Each poll calls follow to move to the newest started screen, then requires a
        // ThemeListActivity with both column titles visible.
        AppHost.waitUntil("the topic's columns", 15000, () -> {
            host.follow();
            if (!(host.current() instanceof ThemeListActivity)) {
                return false;
            }
            View root = host.current().getWindow().getDecorView();
            HomeNewsTest.layout(root);
            List<String> texts = AppHost.visibleTexts(root);
            return texts.contains("权威解读") && texts.contains("各地实践");
        });
    }

    @Test
    public void theSolicitTabLoadsItsPageAndTheBridgeOpensNews() {
        AppHost host = new AppHost();
        MainActivity main = host.startToMain();
        // The tab is found by its label; the page is the shown WebView whose URL contains the
        // solicit route of the client page.
        AppHost.clickText(main.getWindow().getDecorView(), "征文");
        AppHost.waitUntil("the solicit page", 15000, () -> webView(main) != null
                && String.valueOf(webView(main).getUrl()).contains("jjrb-client/index.html#/solicit"));
        // The shadow WebView keeps each JavaScript interface under the name it was added with, so
        // the test calls openNews directly with the JSON a page would pass.
        JsBridge bridge = (JsBridge) shadowOf(webView(main)).getJavascriptInterface(JsBridge.jsInterfaceName);
        bridge.openNews("{\"id\":\"1003\",\"newsType\":1001,\"docType\":1,\"title\":\"制造业投资保持较快增长\"}");
        Activity opened = opened(host, "the article the page opened");
        assertTrue(String.valueOf(opened), opened instanceof NewsDetailActivity);
    }

    @Test
    public void aNewsDeepLinkOpensThatArticle() {
        AppHost host = new AppHost();
        host.startToMain();
        // The same deep-link path as the topic test, but docType 1 with id 1003 must lead to
        // NewsDetailActivity.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("jjrb://news?id=1003&docType=1"))
                .setClass(AppHost.app(), WelcomeActivity.class));
        AppHost.waitUntil("the linked article", 15000, () -> {
            host.follow();
            return host.current() instanceof NewsDetailActivity;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the app, swipes the home tab to the channel, taps the article and brings up what it opens. */
    static Activity open(AppHost host, int channel, String title) {
        // Each call starts the app again through host.startToMain before picking the channel.
        MainActivity main = host.startToMain();
        ChannelNewsListFragment list = HomeNewsTest.page(main, channel, ChannelNewsListFragment.class);
        RecyclerView recycler = list.getView().findViewById(R.id.recyclerView);
        // Rows exist only after the channel's list has loaded and bound, so each poll idles first
        // and then looks for the title.
        AppHost.waitUntil("the article " + title, 15000, () -> {
            HomeNewsTest.layout(recycler);
            return AppHost.viewWithText(recycler, title) != null;
        });
        AppHost.clickText(recycler, title);
        return opened(host, "the screen of " + title);
    }

    /** Waits for the screen the app starts (the router hands it to the main thread after its interceptors). */
    static Activity opened(AppHost host, String what) {
        // A one-element array holds the result because the lambda cannot assign a local variable;
        // the poll stops at the first non-null value from follow.
        Activity[] opened = new Activity[1];
        AppHost.waitUntil(what, 15000, () -> (opened[0] = host.follow()) != null);
        return opened[0];
    }

    /**
     * Returns null when no WebView in the window is shown.
     */
    static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // web views of hidden pages are skipped. The search is depth-first in child order, and the
        // first match wins.
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
