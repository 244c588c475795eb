/*
 * Lists comments either for the current user or for one news article, depending on whether
 * newMyCommentInstance or newNewsInstance built the fragment. Loads go through
 * presenter.loadComments or loadCommentsByArticle, with mode 1 for the first load and refreshes
 * and mode 2 for load more, plus a cursor id read from the list. showCommentList inserts refresh
 * results at the top and appends load-more results. A like tap goes through onCommentAction, which
 * remembers the comment in replyComment; setCommentsLoading later changes that comment's like
 * count and records it in likeNumMap, the map the adapter also holds. In my-comment mode an empty
 * load more adds a footer and disables load more, and a refresh undoes both.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.event.CommentSuccessEvent;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.presenter.user.CommentPresenter;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.user.adapter.CommentAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.CommentListEmptyCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.di.component.user.UserFragmentComponent;
import com.zalbera.jjrb.di.module.user.SecondUserModule;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import org.greenrobot.eventbus.Subscribe;

import app.comment.CommentActionListener;
import app.comment.CommentClickListener;
import app.contract.CommentListContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

public class CommentListFragment extends BaseRecyclerFragment<CommentPresenter> implements CommentListContract.CommentListView, CommentActionListener {

    public static final String KEY_NEWS_DATA = "KEY_NEWS_DATA";
    public static final String KEY_FROM_MY_COMMENT = "KEY_IS_FROM_MY_COMMENT";
    /**
     * Null in my-comment mode; every article-mode path dereferences it, so article mode needs it
     * set.
     */
    private NoahNewsEntity newsEntity;
    /**
     * Defaults to true and is overwritten from the arguments in readArguments.
     */
    private boolean isFromMyComment = true;

    /**
     * Nothing in this class reassigns it, so the first load always asks with cursor 0.
     */
    private long commentCursor = 0L;

    /**
     * Inflated in initViews; in my-comment mode it is added when no more data remains and removed
     * again on refresh.
     */
    private View footerView;

    /**
     * Maps a comment id to its current like count. It is created in initData and handed to the
     * adapter with setSupportSet, so updates made here reach the adapter.
     */
    private HashMap<Long, Integer> likeNumMap;

    /**
     * The comment whose like was last toggled, read back by setCommentsLoading when the result
     * arrives.
     */
    private CommentData replyComment;

    private void onEmptyRefresh(View emptyView) {
        refreshData();
    }

    public static CommentListFragment newMyCommentInstance() {
        return createFragment(null, true);
    }

    public static CommentListFragment newNewsInstance(NoahNewsEntity newsEntity) {
        return createFragment(newsEntity, false);
    }

    private static CommentListFragment createFragment(NoahNewsEntity newsEntity, boolean isFromMyComment) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        // KEY_NEWS_DATA is left out for a null entity, so readArguments then reads null for it.
        if (newsEntity != null) {
            args.putParcelable(KEY_NEWS_DATA, newsEntity);
        }
        args.putBoolean(KEY_FROM_MY_COMMENT, isFromMyComment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCommentAction(CommentData data) {
        // Comments without an id are ignored. In my-comment mode each comment supplies its own
        // news id and doc type; in article mode they come from newsEntity.
        if (data != null && data.getId() != null) {
            replyComment = data;
            if (isFromMyComment) {
                presenter.toggleCommentLike(data.getNews().getId(), data.getId(), data.getNews().getDocTypeW());
            } else {
                presenter.toggleCommentLike(newsEntity.getId(), data.getId(), newsEntity.getDocTypeW());
            }
        }
    }


    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // Same helper layout as other lists, but with CommentListEmptyCallback for an empty list
        // and onEmptyRefresh for retry.
        return EmptyViewHelper.builder().setTarget(contentView).setLoadingCallback(new NewsLoadingCallback()).addCallback(new LoadingCallback())
                .setEmptyCallback(new CommentListEmptyCallback()).setOnRetryListener((emptyView) -> onEmptyRefresh(emptyView)).build();
    }

    @Override
    public void setCommentsLoading(boolean isLove) {
        // A like adds one and an unlike subtracts one: a count of 4 becomes 5 or 3. Only a like is
        // reported through clickOtherCommentLike, with the comment author's user id.
        if (replyComment != null && replyComment.getId() != null) {
            replyComment.setLikeNum(isLove ? replyComment.getLikeNum() + 1 : replyComment.getLikeNum() - 1);
            if (isLove) {
                PointBuryUtils.clickOtherCommentLike(replyComment.getUserId());
            }
            // likeNumMap is used without a null check, so this relies on initData having created
            // it. notifyDataSetChanged redraws every row because the changed position is not
            // tracked.
            likeNumMap.put(replyComment.getId(), replyComment.getLikeNum());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The adapter is cast to SizeProvider; each divider is drawn with the
        // noah_ui_list_divide_view drawable.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter is built with the mode flag, which readArguments must already have set.
        return new CommentAdapter(isFromMyComment);
    }

    @Override
    public void showCommentMessage(String msg) {
        HToast.show(msg);
    }

    public void refreshList() {
        // Runs the same path as a pull to refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void hideLoading() {
        // Uses the base class's isRefreshing flag to finish whichever gesture is in progress.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        likeNumMap = new HashMap<>();
        (((CommentAdapter) adapter)).setOnClickLoveListener(this);
        (((CommentAdapter) adapter)).setOnClickCommentListener((CommentClickListener) context);
        (((CommentAdapter) adapter)).setSupportSet(likeNumMap);
        // The first load uses mode 1 with commentCursor.
        if (isFromMyComment) {
            presenter.loadComments(1, commentCursor);
        } else {
            presenter.loadCommentsByArticle(newsEntity.getId(), newsEntity.getDocTypeW(), 1, commentCursor);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before starting the activity.
        Preconditions.checkNotNull(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void setData(Object data) {

    }


    @Subscribe
    public void onCommentSuccessEvent(CommentSuccessEvent event) {
        // Each CommentSuccessEvent delivered here reloads through the same path as a pull to
        // refresh.
        onRefresh(refreshLayout);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CommentData item = (CommentData) adapter.getItem(position);
        // Only in article mode does a tap open DialogActivity, passing the news and the tapped
        // comment's id as parentCommentId.
        if (!isFromMyComment) {
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("data", newsEntity);
            intent.putExtra("parentCommentId", item.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        CommentData lastData = null;
        long cursorId = 0;
        // The cursor is the id of the item at getItemCount() - 1, or 0 when the list is empty or
        // that id is null; a last id of 987 sends mode 2 with cursor 987.
        if (this.adapter.getData().size() > 0) {
            lastData = (CommentData) this.adapter.getData().get(this.adapter.getItemCount() - 1);
            if (lastData != null && lastData.getId() != null) {
                cursorId = lastData.getId();
            }
        }
        if (isFromMyComment) {
            presenter.loadComments(2, cursorId);
        } else {
            presenter.loadCommentsByArticle(newsEntity.getId(), newsEntity.getDocTypeW(), 2, cursorId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        CommentData firstData = null;
        long cursorId = 0;
        // The cursor is the id of the first item, or 0 when the list is empty or that id is null;
        // showCommentList then puts whatever comes back above the current items.
        if (this.adapter.getData().size() > 0) {
            firstData = (CommentData) this.adapter.getData().get(0);
            if (firstData != null && firstData.getId() != null) {
                cursorId = firstData.getId();
            }
        }
        if (isFromMyComment) {
            presenter.loadComments(1, cursorId);
            // Undoes what showCommentList does after an empty load more: the footer is removed and
            // load more is enabled again.
            this.adapter.removeFooterView(this.footerView);
            this.refreshLayout.setEnableLoadMore(true);
        } else {
            presenter.loadCommentsByArticle(newsEntity.getId(), newsEntity.getDocTypeW(), 1, cursorId);
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        UserFragmentComponent.builder()
                .appComponent(appComponent)
                .secondUserModule(new SecondUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showCommentList(List<CommentData> recommendNews) {
        // Content is shown first; the branches below may switch to the empty view.
        emptyViewHelper.showContent();
        if (recommendNews == null || recommendNews.size() == 0) {
            // An empty refresh shows the empty view only when the list has no items, so items
            // already shown stay visible. An empty load more shows a no-more-data toast instead.
            if (isRefreshing) {
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showRes(R.string.no_more_data);
                if (isFromMyComment) {
                    // In my-comment mode the footer marks the end and load more is turned off
                    // until the next refresh.
                    this.adapter.addFooterView(this.footerView);
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            if (isRefreshing) {
                // Refresh results go to index 0, and the list scrolls to the top so they are
                // visible.
                adapter.addData(0, recommendNews);
                recyclerView.scrollToPosition(0);
            } else {
                adapter.addData(recommendNews);
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no items, the message replaces the empty view's text unless it is empty. With
        // items, a toast is shown instead, using net_error when the message is null.
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showEmpty();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setEmptyMessage(message);
            }
        } else {
            emptyViewHelper.showContent();
            HToast.show(message == null ? context.getString(R.string.net_error) : message);
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            // getBoolean falls back to false when the key is absent, but createFragment always
            // writes it.
            isFromMyComment = arguments.getBoolean(KEY_FROM_MY_COMMENT);
            newsEntity = arguments.getParcelable(KEY_NEWS_DATA);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The loading view stays until showCommentList or showMessage replaces it.
        emptyViewHelper.showLoading();
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_base_list_foot, recyclerView, false);
        // The footer is 77dp tall, converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(context, 77));
        footerView.setLayoutParams(params);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }
}
