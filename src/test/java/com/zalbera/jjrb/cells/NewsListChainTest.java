package com.zalbera.jjrb.cells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.host.HostActivity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.main.adapter.HomeNewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendFocusAdapter;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The ixbero list-adapter chain (NoahBaseNewsListAdapter → JHomeBaseNewsListAdapter → HomeNewsListAdapter), which no
 * screen of the app starts, joined to its host: the news list that the home tab's channel received from the stand-in
 * server (stubs/data/cells/feed.json, one article of each cell type) shown through HomeNewsListAdapter, with the
 * channel's list screen as the chain's button listener.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsListChainTest {

    private final List<Activity> shown = new ArrayList<>();

    @Before
    public void feedOfEveryCellType() {
        AppHost.server().putData("news/articles.json", AppHost.server().readData("cells/feed.json"));
    }

    @After
    public void restoreArticles() {
        AppHost.server().putData("news/articles.json", null);
        for (Activity activity : shown) {
            if (activity.getWindow().getDecorView().isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
            }
        }
        shown.clear();
    }

    @Test
    public void theChannelListShowsItsCellsAndItsCommentButtonOpensTheArticle() {
        AppHost host = new AppHost();
        MainActivity main = host.startToMain();
        shown.add(main);
        View root = main.getWindow().getDecorView();
        // The second channel holds the cells 110-115, 138, 158-160 and 300-309 of the feed.
        AppHost.clickText(root, "要闻");
        RecyclerView[] channel = new RecyclerView[1];
        AppHost.waitUntil("the feed of 要闻", 20000, () -> {
            channel[0] = listShowing(root, "3010");
            return channel[0] != null;
        });
        List<NoahNewsNode> news = new ArrayList<>(((RecommendFocusAdapter) channel[0].getAdapter()).getData());
        NoahUiBottomButtonClickListener channelScreen = FragmentManager.findFragment(channel[0]);

        Activity screen = host.start(new Intent(AppHost.app(), HostActivity.class));
        shown.add(screen);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        HomeNewsListAdapter adapter = new HomeNewsListAdapter(screen);
        adapter.setNoahUiBottomButtonClickListener(channelScreen);
        list.setAdapter(adapter);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(list,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adapter.setList(news);
        AppHost.idle();

        // 138 is a type the chain has no layout for: it is shown as 101.
        int[] types = {110, 111, 112, 114, 138, 300, 306};
        for (int type : types) {
            NoahNewsNode node = nodeOfType(news, type);
            View row = FeedCellsTest.row(list, adapter.getHeaderLayoutCount() + news.indexOf(node));
            assertTrue(type + " shows " + node.getTitle() + " in " + AppHost.visibleTexts(row),
                    AppHost.visibleTexts(row).stream().anyMatch(t -> t.contains(node.getTitle())));
        }

        NoahNewsNode article = nodeOfType(news, 112);
        View row = FeedCellsTest.row(list, adapter.getHeaderLayoutCount() + news.indexOf(article));
        AppHost.tap(row.findViewById(R.id.ll_comment));
        AppHost.waitUntil("the article", 10000, () -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Activity detail = host.follow();
        shown.add(detail);
        assertTrue(String.valueOf(detail), detail instanceof NewsDetailActivity);
        INoahNewsEntity opened = detail.getIntent().getParcelableExtra(NewsDetailActivity.KEY_NEWS_ITEMS);
        assertEquals(article.getId(), opened.getIdW());
    }

    private static NoahNewsNode nodeOfType(List<NoahNewsNode> news, int showType) {
        return news.stream().filter(node -> node.getShowType() == showType).findFirst()
                .orElseThrow(() -> new AssertionError("no article of type " + showType));
    }

    /** The home tab's channel list that shows the article of this id. */
    private static RecyclerView listShowing(View view, String id) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecommendFocusAdapter
                && ((RecommendFocusAdapter) ((RecyclerView) view).getAdapter()).getData().stream()
                .anyMatch(node -> id.equals(node.getId()))) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listShowing(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
