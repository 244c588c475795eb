/*
 * Shows the signed-in user's favourite news as a paged, pull-to-refresh list and lets items be
 * removed from it. The first load, refresh and load-more all call presenter.getFavList(page), and
 * the result returns through showFavList. showFavList posts whether the list has items, hands the
 * data to loadNewsList and reports the shown ids to statistics. A removal starts at the adapter's
 * listener, goes to removeCollect and then the presenter, and ends in operateDeleteFavSuccess,
 * which updates the list, the saved status and the empty view.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.CollectionStatusUtil;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.event.CollectionButtonEvent;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import com.zalbera.jjrb.mvp.presenter.main.NewsListPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.zalbera.jjrb.mvp.ui.user.adapter.FavListAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyFavView;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;

import refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavListFragment extends BaseSubFragment {

  /**
   * Arguments are an empty Bundle; the fragment reads no arguments.
   */
  public static FavListFragment newInstance() {
    FavListFragment fragment = new FavListFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initWidget(Bundle savedInstanceState) {
    super.initWidget(savedInstanceState);
  }

  @Override
  protected EmptyViewHelper createEmptyLoad() {
    // Loading, error and empty views cover contentView, and a retry from them goes to
    // onEmptyRetry, which calls reload.
    return EmptyViewHelper.builder()
        .setTarget(contentView)
        .setLoadingCallback(new EmptyLoadingView())
        .setErrorCallback(new ErrorCallback())
        .setEmptyCallback(new EmptyFavView())
        .setOnRetryListener(view -> onEmptyRetry(view)).build();
  }

  @Override
  protected RecyclerView.ItemDecoration createItemDecoration() {
    // The adapter must implement both SizeProvider and MarginProvider for these casts.
    return new HorizontalDividerItemDecoration.Builder(context)
        .sizeProvider((FlexibleDividerDecoration.SizeProvider) listAdapter)
        .drawable(R.drawable.noah_ui_list_divide_view).marginProvider((HorizontalDividerItemDecoration.MarginProvider) listAdapter)
        .showLastDivider()
        .build();
  }

  @Override
  protected BaseQuickAdapter createAdapter() {
    // The fragment is both news listener and news callback for the adapter, so adapter events come
    // back to the overrides in this class.
    FavListAdapter adapter = new FavListAdapter(context);
    adapter.setNewsListener(this);
    adapter.setNewsCallback(this);
    return adapter;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // The controls stay visible until dismissReadNews hides them.
    setPlaybackControlsVisible(true);
    ((FavListAdapter) listAdapter).setOnRemoveCollectListener(this::removeCollect);
    // The remove listener is set before this first request, so any list the request shows can
    // already be removed from.
    presenter.getFavList(page);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    super.onItemClick(adapter, view, position);
    // The cast needs the adapter to hold NoahNewsNode items; the click is tagged "collect" for
    // statistics.
    NoahNewsNode newsNode = (NoahNewsNode) adapter.getItem(position);
    // 记录埋点
    StatisticsManager.getInstance()
        .clickNews(newsNode.getId(), "collect");
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_fav_news_list;
  }

  @Override
  public void showFavList(List<NoahNewsEntity> data) {
    // The event is true only when there is at least one item, so a null result and an empty result
    // both post false.
    EventBus.getDefault().post(new CollectionButtonEvent(data != null && !data.isEmpty()));

    // This runs before the empty check, so an empty or null result still reaches loadNewsList.
    loadNewsList(data, null);

    if (data == null || data.size() == 0) {
      return;
    }

    // Ids are joined with a comma only between items: three items with ids a, b and c give
    // "a,b,c".
    StringBuilder sb = new StringBuilder();
    for (NoahNewsEntity datum : data) {
      if (sb.length() > 0) {
        sb.append(',');
      }
      sb.append(datum.getIdW());
    }

    StatisticsManager.getInstance()
        .showNews(sb.toString(), "collect");
  }

  /**
   * 将 NoahNewsEntity 列表转换为 NoahNewsNode 列表
   */
  @Override
  public List<NoahNewsNode> getReloadListData(List<NoahNewsEntity> dataList) {

    // Each entity becomes one node in the same order; a null dataList throws NullPointerException
    // in the loop.
    List<NoahNewsNode> reList = new ArrayList<>();
    for (NoahNewsEntity item : dataList) {
      reList.add(new NoahNewsNode(item));
    }

    return reList;
  }

  @Override
  public void onRefresh(PullRefreshLayout refreshLayout) {
    super.onRefresh(refreshLayout);
    // super runs first, so the request uses page as the base class leaves it after a refresh.
    presenter.getFavList(page);
  }

  @Override
  public void onLoadmore(PullRefreshLayout refreshLayout) {
    super.onLoadmore(refreshLayout);
    // Same order as in onRefresh: super first, then the request with the current page.
    presenter.getFavList(page);
  }


  @Override
  public void operateDeleteFavSuccess(String msg, String docId) {

    ((FavListAdapter) listAdapter).removeDeletedItem();

    // Status 0 is stored under docId, so the saved state for that document matches the removal.
    CollectionStatusUtil.save(context, docId, 0);

    // The empty view is shown only when the removal emptied the list.
    if (listAdapter.getData().size() == 0) {
      emptyLoad.showEmpty();
    }

    HToast.showText(msg);
  }

  /**
   * The retry ignores the tapped view and just reloads.
   */
  private void onEmptyRetry(View v) {
    reload();
  }

  /**
   * Undoes the setPlaybackControlsVisible(true) call in initData.
   */
  public void dismissReadNews() {
    setPlaybackControlsVisible(false);
  }

  /**
   * 取消收藏
   */
  private void removeCollect(NoahNewsNode newsNode) {
    // Economic news is removed by its mp id through deleteMpCollect. Every other type goes as a
    // one-element list to bulkDeleteCollect, and that call needs the presenter to be a
    // NewsListPresenter.
    if (newsNode.getDocType() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
      presenter.deleteMpCollect(newsNode.getData().getMpIdW());
    } else {
      BulkDeleteCollectParam param = new BulkDeleteCollectParam();
      param.setDocType(newsNode.getDocType());
      param.setNewsId(newsNode.getId());
      List<BulkDeleteCollectParam> params = new ArrayList<>();
      params.add(param);
      ((NewsListPresenter) presenter).bulkDeleteCollect(params);
    }
  }

}
