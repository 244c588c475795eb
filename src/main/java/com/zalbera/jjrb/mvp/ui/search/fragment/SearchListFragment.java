/*
 * Runs a text search through the presenter and shows the results in a paged list. initData starts
 * the first query, refresh and load-more repeat it with the inherited page counter, and
 * setSearchContent restarts from page 1 with new text. showSearchList replaces or appends rows
 * depending on isRefresh, shows an empty state for an empty first page and reports the shown ids.
 * Taps skip non-article rows, ignore repeats within 500 ms, mark the item read in an app-wide list
 * and open either newspaper detail or general news. A subscription status event reloads the list
 * only while the fragment is not resumed.
 */
package com.zalbera.jjrb.mvp.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import refresh.RefreshContainer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.main.adapter.MainNewsAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.zalbera.jjrb.mvp.ui.widget.text.EmptyTextView;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.ui.adapter.NoahNewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchListFragment extends BaseSubFragment {
    public static final String KEY_SERCH_ITEMS = "KEY_SERCH_TEXT";
    public static final String KEY_SEARCH_DOC_TYPE = "KEY_SEARCH_DOC_TYPE";

    private String searchText;
    /**
     * True between onResume and onPause; onChangeSubscribeStatus uses it to decide whether to
     * reload.
     */
    private boolean resumed = false;

    public static SearchListFragment newInstance(String criteria, int docType) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SERCH_ITEMS, criteria);
        args.putInt(KEY_SEARCH_DOC_TYPE, docType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // With null or empty text, initData sends no query and the list waits for
        // setSearchContent.
        searchText = savedInstanceState.getString(KEY_SERCH_ITEMS);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
    }

    @Override
    protected EmptyViewHelper buildEmptyViewHelper() {
        // Retry from the error view goes through retryLoad. The empty view is an EmptyTextView,
        // which showSearchList fills with the empty-result message.
        return EmptyViewHelper.builder()
                .setTarget(loadTarget)
                .setLoadingCallback(new EmptyLoadingView())
                .setErrorCallback(new ErrorCallback())
                .setEmptyCallback(new EmptyTextView())
                .setRetryListener(v -> onEmptyRetry(v))
                .build();
    }

    private void onEmptyRetry(View view) {
        retryLoad();
    }

    public void clearData() {
        listAdapter.replaceData(new ArrayList<>());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Both divider size and margins come from the adapter, so it must implement SizeProvider
        // and MarginProvider or a cast throws; a divider is also drawn after the last row.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) listAdapter)
                .dividerRes(R.drawable.noah_ui_list_divide_view)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) listAdapter)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NoahNewsListAdapter adapter = new MainNewsAdapter(context);
        adapter.setItemClickListener(this);
        adapter.setSubscribeHeadClickListener(this);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setPlaybackControlsVisible(true);
        // autoPlay is later passed to skipNews when a non-newspaper item is opened.
        autoPlay = true;
        if (!TextUtils.isEmpty(searchText)) {
            presenter.getSearchList(searchText, page);
        }
    }

    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // Reloads only when not resumed, that is, when the subscription change happened while this
        // screen was paused.
        if (!resumed) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoahNewsNode entity = (NoahNewsNode) adapter.getItem(position);
        // Refresh, theme section, theme-more, paper section and quick-flash rows open nothing.
        if (entity.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH) {
            return;
        }
        if (entity.getItemType() == AppFunctionItemType.LISTITEM_THEME_SECTION) {
            return;
        }
        if (entity.getItemType() == AppFunctionItemType.LISTITEM_THEME_MORE) {
            return;
        }
        if (entity.getItemType() == AppFunctionItemType.LISTITEM_PAPER_SECTION) {
            return;
        }
        if (entity.getItemType() == AppFunctionItemType.LISTITEM_QUICK_FLASH) {
            return;
        }
        // ignore repeated clicks within 500 ms
        if (System.currentTimeMillis() - lastItemClickTime <= 500) {
            return;
        }
        lastItemClickTime = System.currentTimeMillis();
        EDApp app = (EDApp) HBaseApplication.getInstance();
        // The read list is shared app-wide and each id is added once. The row refresh adds the
        // header count because adapter positions include header views.
        ArrayList<String> readStateList = app.getReadStateList();
        if (!readStateList.contains(entity.getId())) {
            readStateList.add(entity.getId());
            if (listAdapter instanceof NoahNewsListAdapter) {
                ((NoahNewsListAdapter) listAdapter).setReadStateList(readStateList)
                        .notifyItemChanged(position + listAdapter.getHeaderLayoutCount());
            }
        }
        // A newspaper document whose news type is 0 is given NEWS_TYPE_NEWS before navigation.
        if (entity.getData().getNewsTypeW() == 0 && entity.getDocType() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER) {
            NoahNewsEntity entityData = (NoahNewsEntity) entity.getData();
            entityData.setNewsType(NewsSkipUtils.NEWS_TYPE_NEWS);
            entity.setNoahNewEntity(entityData);
        }

        // The branch depends on docTypeW: newspaper documents open the newspaper detail with id
        // and publish time, and all others go through skipNews.
        if (entity.getData().getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER) {
            NewsSkipUtils.skipNewspaperDetail(getActivity(), entity.getId(), entity.getPublishTime());
        } else {
            NewsSkipUtils.skipNews(context, entity.getNoahNewEntity(), autoPlay, false, true);
        }

        com.dravator.statistics.StatisticsManager.getInstance().clickNews(entity.getId(), "search");

    }

    @Override
    public void onLoadmore(RefreshContainer refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Queries with the page value left by super.onLoadmore.
        presenter.getSearchList(searchText, page);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        com.dravator.statistics.StatisticsManager.getInstance().recordTimedEvent("search");
    }

    @Override
    public void onRefresh(RefreshContainer refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getSearchList(searchText, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        com.dravator.statistics.StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * Empty text is ignored. Otherwise paging restarts at page 1 with isRefresh set, so
     * showSearchList replaces rather than appends; the old rows are cleared and loading is shown
     * at once.
     */
    public void setSearchContent(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            isRefresh = true;
            page = 1;
            searchText = searchContent;
            emptyViewHelper.showLoading();
            listAdapter.replaceData(new ArrayList<>());
            presenter.getSearchList(searchText, page);
        }
    }

    @Override
    public void showSearchList(List<NoahNewsEntity> data) {
        emptyViewHelper.showContent();
        // A refresh also clears loadedIds, so ids from the previous result set no longer count as
        // loaded.
        newsIdsBuilder.setLength(0);
        if (isRefresh) {
            loadedIds.clear();
        }
        // An empty first page clears the list and shows the empty message; an empty later page
        // only shows a "no more data" toast.
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                listAdapter.replaceData(new ArrayList<>());
                // The empty view appears only if the adapter reports zero items after the clear.
                if (listAdapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty(context.getString(R.string.search_result_is_empty));
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                // Both paths convert the entities with getReloadListData; only whether rows are
                // replaced or appended differs.
                listAdapter.replaceData(getReloadListData(data));
            } else {
                listAdapter.addData(getReloadListData(data));
            }

            // Only ids from this batch are reported: entities with ids "7" and "9" give "7,9",
            // tagged "search".
            StringBuilder builder = new StringBuilder();
            for (NoahNewsEntity s : data) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(s.getIdW());
            }
            com.dravator.statistics.StatisticsManager.getInstance().showNews(builder.toString(), "search");
        }
    }

    @Override
    public void onSubscribeHeadClick(String from) {

    }
}
