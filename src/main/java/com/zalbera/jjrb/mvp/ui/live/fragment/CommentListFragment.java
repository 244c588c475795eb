/*
 * Shows a paged list of live comments in one of two modes fixed by the arguments. In report mode
 * (newInstanceWithIds with the flag true), every load asks the presenter for loadReportComments
 * with the current pageIndex and liveId. Otherwise the first page comes from jsonPath, and each
 * later page comes from the nextJsonUrl that the previous page returned. Each result arrives in
 * showCommentList, which replaces the rows during a refresh and appends them otherwise. In report
 * mode the bottom bar opens DialogActivity for a comment, and the returned text is submitted
 * through the presenter.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.live.DaggerLiveListComponent;
import com.zalbera.jjrb.di.module.live.LiveChatModule;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.presenter.live.LiveCommentPresenter;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.live.adapter.LiveCommentAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveDetailBottomBar;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.LiveCommentEmptyCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

import live.mvp.LiveCommentContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * des: 评论页
 */
public class CommentListFragment extends BaseRecyclerFragment<LiveCommentPresenter> implements LiveCommentContract.CommentView, LiveDetailBottomBar.BottomBarListener {

    /**
     * Picks the mode in initData, onRefresh and onLoadMore; it is false unless newInstanceWithIds
     * set it, because Bundle.getBoolean returns false for a missing key.
     */
    private boolean isFromLiveReport;
    private String jsonPath;
    private String liveId;
    /**
     * The raw "item" string given to newInstanceWithIds, passed unchanged to submitComment.
     */
    private String initData;
    /**
     * Updated from every page result in showCommentList; when it is empty, onLoadMore stops asking
     * the presenter in JSON-path mode.
     */
    private String nextJsonUrl;
    /**
     * Found in findViews but only made visible and given a listener in report mode.
     */
    private LiveDetailBottomBar bottomBar;

    /**
     * JSON-path mode: KEY_ID stays unset, so liveId is null and isFromLiveReport is false.
     */
    public static CommentListFragment newInstance(String jsonPath) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putString("KEY_JSON_PATH", jsonPath);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Retry handler for the empty view, wired in createEmptyViewHelper.
     */
    private void onEmptyRefresh(View view) {
        refreshData();
    }

    /**
     * Report mode: the id and the item string are stored for submitComment and the activity
     * result.
     */
    public static CommentListFragment newInstanceWithIds(String liveId,String item,boolean isFromLiveReport) {
              CommentListFragment fragment = new CommentListFragment();
              Bundle args = new Bundle();
              args.putString("KEY_ID", liveId);
              args.putBoolean("KEY_FROM_LIVE_REPORT",isFromLiveReport);
              args.putString("KEY_INIT_DATA", item);
              fragment.setArguments(args);
              return fragment;
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // The states cover contentView; a retry tap on the empty state goes to onEmptyRefresh.
        return EmptyViewHelper.builder().target(contentView)
            .loadingCallback(new NewsLoadingCallback())
            .defaultCallback(new LoadingCallback())
            .emptyCallback(new LiveCommentEmptyCallback())
            .onRetry(this::onEmptyRefresh)
            .build();
    }

    @Override
    public void showNoMoreComments() {
        // Hides the keyboard raised from the bottom bar, toasts add_comment_success, and reloads
        // the list so the new comment can appear.
        DensityUtils.hideSoftInput(getContext(), bottomBar);
        HToast.showShort(R.string.add_comment_success);
        onRefresh(refreshLayout);
        Intent backIntent = new Intent();
        backIntent.putExtra("KEY_REPORT_ID",liveId);
        // Only sets the host activity's result with KEY_REPORT_ID; the activity is not finished
        // here.
        requireActivity().setResult(Activity.RESULT_OK,backIntent);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLiveListComponent//如找不到该类,请编译一下工程
                .builder()
                .appComponent(appComponent)
                .liveChatModule(new LiveChatModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // With a null bundle every field keeps its default, so initData finds no path and shows
        // the empty state directly.
        if (bundle != null) {
            jsonPath = bundle.getString("KEY_JSON_PATH");
            liveId = bundle.getString("KEY_ID");
            isFromLiveReport = bundle.getBoolean("KEY_FROM_LIVE_REPORT");
            initData =bundle.getString("KEY_INIT_DATA");
        }
        super.readArguments(bundle);
    }

    public void refreshList() {
        onRefresh(refreshLayout);
    }

    @Override
    public void addLike() {
    }

    @Override
    public void addReward() {
    }

    @Override
    public void addComment() {
        // The comment dialog opens only when AppPreferences.requireLogin returns true.
        if (AppPreferences.requireLogin(getContext())) {
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("callbackOut", true);
            // Request code 1001 must match the check in onActivityResult.
            startActivityForResult(intent, 1001);

        }
    }

    @Override
    public void killMyself() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Outside report mode the bar keeps whatever visibility the layout gives it.
        if(isFromLiveReport){
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setCommentShown(true).updateVisibility();
            bottomBar.setBottomBarListener(this);
        }
        // Loading stays up until showCommentList switches to content or empty.
        emptyViewHelper.showLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // A cancelled or empty dialog result is ignored; only non-empty text is submitted.
            if(null == data) return;
            String content =  data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                // In JSON-path mode both initData and liveId are null here.
                presenter.submitComment(content, initData, liveId);
            }
        }
    }

    @Override
    protected void findViews() {
        bottomBar = (LiveDetailBottomBar) findView(R.id.bottomBar);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDivider.Builder(context)
                .marginResId(R.dimen.size_12)
                .sizeResId(R.dimen.size_0_5)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveCommentAdapter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (isFromLiveReport) {
            // Report mode pages by pageIndex rather than by URL.
            presenter.loadReportComments(pageIndex,liveId);
        } else {
            if (!TextUtils.isEmpty(jsonPath)) {
                presenter.loadComments(jsonPath);
            }else {
                // No path means no request; null makes showCommentList show the empty state.
                showCommentList(null);
            }
        }

    }

    @Override
    public void showMessage(String message) {
        HToast.showText(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (isFromLiveReport) {
            presenter.loadReportComments(pageIndex,liveId);
        } else {
            if (!TextUtils.isEmpty(jsonPath)) {
                presenter.loadComments(jsonPath);
            } else {
                showCommentList(null);
                // No presenter call will end this refresh, so the loading indicator is stopped
                // here.
                hideLoading();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (isFromLiveReport) {
            presenter.loadReportComments(pageIndex,liveId);
        } else {
            // Follows the link from the last page; for example, if page one returned a next URL,
            // the second load requests that URL.
            if (!TextUtils.isEmpty(nextJsonUrl)) {
                presenter.loadComments(nextJsonUrl);
            } else {
                //结束加载,不再加载
                hideLoading();
                // An empty page result takes the no-data branch of showCommentList, so a load-more
                // shows the no-more-data toast instead of leaving the indicator running.
                showCommentList(new JBaseJsonPageResult<>());
            }
        }
    }

    @Override
    public void showCommentList(JBaseJsonPageResult<LiveCommentItemData> data) {
        // Content is shown first; a null result then switches to the empty state.
        emptyViewHelper.showContent();
        if (null == data) {
            emptyViewHelper.showEmpty();
            return;
        }
        // Stored before the list is checked, so even an empty page updates the next link.
        this.nextJsonUrl = data.getNextJsonUrl();
        List<LiveCommentItemData> commentItemDataList = data.getData();
        if (commentItemDataList == null || commentItemDataList.isEmpty()) {
            // A refresh with no rows clears the old ones and shows the empty state; a load-more
            // with no rows keeps the list and only toasts.
            if (isRefreshing) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            // A refresh swaps 20 old rows for 20 new ones; a load-more of 20 grows the list to 40.
            if (isRefreshing) {
                adapter.replaceData(commentItemDataList);
            } else {
                adapter.addData(commentItemDataList);
            }
        }

    }

    @Override
    public void setData(Object data) {

    }
}
