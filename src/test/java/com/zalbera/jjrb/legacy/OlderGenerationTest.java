package com.zalbera.jjrb.legacy;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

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
        AppHost.server();
        AppHost host = new AppHost();
        ForumActivity forum = (ForumActivity) host.start(new Intent(AppHost.app(), ForumActivity.class));
        ListView list = forum.findViewById(R.id.listView);
        AppHost.waitUntil("the forum's posts", 10000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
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
        AppHost.waitUntil("the games", 10000,
                () -> AppHost.visibleTexts(games.getWindow().getDecorView()).contains("经济知识问答"));
    }
}
