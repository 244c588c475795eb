/*
 * Tests channel pages chosen by channel type and the quick-flash screen that a list item opens.
 * The first test replaces news/channels.json with five channels, so pager positions 1, 2 and 3
 * hold the topic, external-link and selected pages. Each page is reached with HomeNewsTest.page
 * and checked by its content or its WebView's URL. The @After hook puts null back for the channel
 * file, and the quick-flash test goes through ArticleTest.open.
 */
package com.zalbera.jjrb.news;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.QuickFlashActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeDetailFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.WapDetailFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.WebviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The channel pages by type (topic 5, wap 21, H5 "selected" 23) and the quick-flash page an item opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelTypesTest {

    @After
    public void restoreServer() {
        AppHost.server().putData("news/channels.json", null);
    }

    @Test
    public void topicWapAndSelectedChannelsShowTheirPages() {
        // Pager positions follow myChannelList order: 0 is 头条 (type 3), 1 the topic (type 5,
        // relation 9001), 2 the external page (type 21, whose externalUrl carries the {{baseUrl}}
        // placeholder), 3 the selected page (channelId 13, type 23) and 4 the local channel (type
        // 8). The selected page's URL must therefore contain channelId=13&channelType=23.
        AppHost.server().putData("news/channels.json", "{\"index\":0,\"myChannelList\":["
                + "{\"channelId\":1,\"name\":\"头条\",\"channelType\":3,\"isFixed\":1},"
                + "{\"channelId\":11,\"name\":\"专题\",\"channelType\":5,\"relationId\":9001},"
                + "{\"channelId\":12,\"name\":\"外链\",\"channelType\":21,\"externalUrl\":\"{{baseUrl}}news/page/1003.html\"},"
                + "{\"channelId\":13,\"name\":\"精选\",\"channelType\":23},"
                + "{\"channelId\":5,\"name\":\"本地\",\"channelType\":8}],\"moreChannelList\":[]}");
        MainActivity main = new AppHost().startToMain();

        ThemeDetailFragment topic = HomeNewsTest.page(main, 1, ThemeDetailFragment.class);
        AppHost.waitUntil("the topic's columns", 15000, () -> {
            HomeNewsTest.layout(topic.getView());
            List<String> texts = AppHost.visibleTexts(topic.getView());
            return texts.contains("权威解读") && texts.contains("各地实践");
        });

        WapDetailFragment wap = HomeNewsTest.page(main, 2, WapDetailFragment.class);
        // Reads the fragment's mWebView field directly and waits until its URL ends with the page
        // of article 1003.
        AppHost.waitUntil("the channel's external page", 15000,
                () -> String.valueOf(wap.mWebView.getUrl()).endsWith("news/page/1003.html"));

        WebviewFragment selected = HomeNewsTest.page(main, 3, WebviewFragment.class);
        AppHost.waitUntil("the selected page", 15000, () -> String.valueOf(selected.mWebView.getUrl())
                .contains("jjrb-client/index.html#/selected?channelId=13&channelType=23"));
    }

    @Test
    public void aQuickFlashItemOpensTheFlashPage() {
        AppHost host = new AppHost();
        Activity page = ArticleTest.open(host, 2, "快讯：今日财经要闻速览");
        assertTrue(String.valueOf(page), page instanceof QuickFlashActivity);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The adapter is set only once the page has loaded, so the poll checks that it is non-null
        // before counting items.
        AppHost.waitUntil("the flashes", 15000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        HomeNewsTest.layout(list);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("逆回购")));
    }
}
