/*
 * Shows a paged list of live-stream comments and, in report mode, lets a logged-in user post one.
 * The arguments pick the mode. A live id with fromReport true pages through the presenter using
 * the base class's page counter. Otherwise a JSON path loads the first page, and each result's
 * nextJsonUrl feeds the next load-more. The presenter answers through handleCommentList, which
 * replaces the adapter data on refresh and appends it otherwise. Posting runs bottom bar,
 * addComment, DialogActivity for a result, onActivityResult, presenter.submitComment, then
 * handleCommentSuccess, which refreshes the list and sets the host activity's result.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.di.component.live.LiveCommentComponent;
import com.zalbera.jjrb.di.module.live.LiveCommentModule;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.presenter.live.LiveCommentPresenter;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.live.adapter.LiveCommentAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveDetailBottomBar;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyNoDataView;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

import contract.LiveCommentContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LiveCommentListFragment extends HBaseRecyclerViewFragment<LiveCommentPresenter> implements LiveCommentContract.View, LiveDetailBottomBar.BottomBarListener {

    @BindView(R.id.bottomBar)
    LiveDetailBottomBar bottomBar;

    /**
     * Path of the first comment page, used for the initial load and for every refresh outside
     * report mode.
     */
    private String jsonPath;
    /**
     * Next page path taken from the latest result; when it is null or empty, load-more reports
     * that there is nothing more.
     */
    private String nextJsonUrl;

    private String liveId;
    /**
     * Selects report mode: the bottom bar is shown and comments are paged by the page counter and
     * liveId instead of by JSON paths.
     */
    private boolean fromLiveReport;
    /**
     * 用于提交评论
     */
    private String initData;


    /**
     * Retry handler wired into the empty/error view; it delegates to the base class reload.
     */
    private void onRetryClick(View v) {
        reload();
    }

    /**
     * Non-report mode: only the JSON path is stored, so liveId stays null and fromLiveReport stays
     * false.
     */
    public static LiveCommentListFragment newInstance(String jsonPath) {
        LiveCommentListFragment fragment = new LiveCommentListFragment();
        Bundle args = new Bundle();
        args.putString("KEY_JSON_PATH", jsonPath);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Report mode when fromReport is true; json is kept as initData and passed unchanged with
     * every submitted comment.
     */
    public static LiveCommentListFragment newInstance(String liveId, String json, boolean fromReport) {
        LiveCommentListFragment fragment = new LiveCommentListFragment();
        Bundle args = new Bundle();
        args.putString("KEY_ID", liveId);
        args.putBoolean("KEY_FROM_LIVE_REPORT", fromReport);
        args.putString("KEY_INIT_DATA", json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        // Fields are read only from the given bundle, under the same keys newInstance writes; with
        // a null bundle they keep their defaults (null strings, false). They are set before
        // super.initBundle runs.
        if (savedInstanceState != null) {
            jsonPath = savedInstanceState.getString("KEY_JSON_PATH");
            liveId = savedInstanceState.getString("KEY_ID");
            fromLiveReport = savedInstanceState.getBoolean("KEY_FROM_LIVE_REPORT", false);
            initData = savedInstanceState.getString("KEY_INIT_DATA");
        }
        super.initBundle(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The bar and its listener are set up only in report mode, so the add-comment path is
        // reachable only there.
        if (fromLiveReport) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setCommentMode(true)
                    .apply();
            bottomBar.setBottomBarListener(this);
        }
        loadingLayout.showLoading();
    }

    @Override
    protected EmptyViewHelper createEmptyLoad() {
        return EmptyViewHelper.builder()
                .target(loadTarget)
                .loadingCallback(new EmptyLoadingView())
                .errorCallback(new ErrorCallback())
                .emptyCallback(new EmptyNoDataView())
                .retryListener(this::onRetryClick)
                .build();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context).marginResId(R.dimen.size_12).sizeResId(R.dimen.size_0_5).drawableResId(R.drawable.noah_ui_list_divide_view).showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveCommentAdapter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_comment_list;
    }

    /**
     * Picks the source in order: report mode, then a non-empty jsonPath; with neither,
     * handleCommentList(null) shows the empty view at once.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (fromLiveReport) {
            presenter.getReportComments(page, liveId);
        } else if (!TextUtils.isEmpty(jsonPath)) {
            presenter.getCommentList(jsonPath);
        } else {
            handleCommentList(null);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (fromLiveReport) {
            presenter.getReportComments(page, liveId);
        } else if (!TextUtils.isEmpty(jsonPath)) {
            presenter.getCommentList(jsonPath);
        } else {
            // No request is made on this branch, so the loading state is ended directly here.
            handleCommentList(null);
            hideLoading();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        if (fromLiveReport) {
            presenter.getReportComments(page, liveId);
        } else if (!TextUtils.isEmpty(nextJsonUrl)) {
            presenter.getCommentList(nextJsonUrl);
        } else {
            // No next page: an empty result goes through the normal path, which on a non-refresh
            // load shows the no-more-data toast and leaves the list as it is.
            hideLoading();
            handleCommentList(new JBaseJsonPageResult<>());
        }
    }

    /**
     * Lets the host trigger the same reload as a pull-to-refresh.
     */
    public void refreshPage() {
        onRefresh(refreshLayout);
    }

    @Override
    public void handleCommentList(JBaseJsonPageResult<LiveCommentItemData> result) {
        // Content is shown first so that only the empty branches below need to switch views.
        loadingLayout.showContent();
        if (result == null) {
            loadingLayout.showEmpty();
            return;
        }
        // Stored before the list check, so an empty page still updates or clears the next-page
        // path.
        nextJsonUrl = result.getNextJsonUrl();
        List<LiveCommentItemData> list = result.getData();
        if (list == null || list.isEmpty()) {
            if (isRefresh) {
                adapter.replaceData(new ArrayList<>());
                // Checked after the replace, so the empty view shows only when the adapter ends up
                // with zero items.
                if (adapter.getItemCount() == 0) {
                    loadingLayout.showEmpty();
                }
            } else {
                // A load-more that returns no rows keeps the current list and only tells the user.
                HToast.showRes(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                // Example: a refresh with 20 rows replaces everything; a following load-more with
                // 20 more appends them, giving 40.
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void setupFragmentComponent(com.dravator.xinhuasdk.di.component.AppComponent appComponent) {
        LiveCommentComponent.builder()
                .appComponent(appComponent)
                .liveCommentModule(new LiveCommentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleCommentSuccess() {
        // 收起软键盘
        UiUtils.hideSoftInput(getContext(), bottomBar);
        HToast.showRes(R.string.add_comment_success);
        //评论成功后刷新列表
        onRefresh(refreshLayout);

        // Marks the host activity's result OK, with liveId under KEY_REPORT_ID; the result is
        // delivered when that activity finishes.
        Intent intent = new Intent();
        intent.putExtra("KEY_REPORT_ID", liveId);
        requireActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network-error string.
        com.dravator.xinhuasdk.utils.HToast.showText(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void addComment() {
        // Stops here when checkLogin returns false, so no dialog opens.
        if (!UserManager.checkLogin(getContext())) {
            return;
        }
        // The dialog's reply comes back to onActivityResult under request code 1001.
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("callbackOut", true);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void addLike() {

    }

    @Override
    public void addReward() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A comment is submitted only when all of these hold: request 1001, RESULT_OK, non-null
        // data and a non-empty content extra. Any other reply is ignored.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("content");
                    if (!TextUtils.isEmpty(content)) {
                        presenter.submitComment(content, initData, liveId);
                    }
                }
            }
        }
    }
}
