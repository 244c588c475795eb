/*
 * Shows a live event's report list in a paged RecyclerView, loads its pages through
 * LiveReportPresenter and handles the buttons on each row. initData and onRefresh load the page at
 * jsonUrl, while onLoadMore loads loadMoreUrl, which showReportMessage stores from the previous
 * result; showReportItems then replaces or appends rows depending on isRefreshing. Row taps lead
 * to a login check, a comment dialog, the all-comments screen or a photo browser. Their answers
 * return through onActivityResult and the show* callbacks, which re-fetch one report's comments
 * and merge them into the adapter's comment map. onInvisible pauses the shared GSY video player
 * only when its tag matches this screen.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.live.LiveTabFragmentComponent;
import com.zalbera.jjrb.di.module.live.LiveMessageModule;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicInfo;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentListData;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.presenter.live.LiveReportPresenter;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveReportAllCommentActivity;
import com.zalbera.jjrb.mvp.ui.live.adapter.ReportListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMainFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.LiveMenuEmptyCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import live.mvp.LiveReportListContract;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;

/**
 * 现场互动，吐槽列表
 */

public class LiveReportListFragment extends BaseMainFragment<LiveReportPresenter> implements LiveReportListContract.LiveReportListView, OnItemChildClickListener {

    /**
     * Bundle keys for the live id and the first-page URL; only the two factories write them and
     * readArguments reads them back.
     */
    private static final String ARG_JSON_URL = "KEY_JSON_URL", ARG_LIVE_ID = "KEY_LIVE_ID";
    /**
     * Request code for the all-comments screen; its result Intent carries KEY_REPORT_ID, and
     * onActivityResult then re-fetches that report's comments.
     */
    private static final int REQUEST_COMMENT_LIST = 666;
    /**
     * Extra name that onActivityResult reads from the REQUEST_COMMENT_LIST result; it is public,
     * so other classes can write under the same key.
     */
    public static final String KEY_REPORT_ID = "KEY_REPORT_ID";
    /**
     * jsonUrl is the first page and does not change; loadMoreUrl is overwritten by each
     * showReportMessage call and is null until the first one; liveId is sent with every comment
     * and like.
     */
    private String jsonUrl, loadMoreUrl,liveId;
    /**
     * Row whose comment button was tapped last; it is held across the dialog round trip so the
     * 1001 result knows which report the typed text belongs to.
     */
    private ReportListData clickedReport;
    /**
     * Display options set only by newInstanceWithOptions; with newInstance they read as false,
     * because Bundle.getBoolean defaults to false. commentCheck decides whether a posted comment
     * waits for audit, and the other three are passed to the adapter.
     */
    private boolean commentCheck, isComment, openPraise, isShield;
    /**
     * Set only by newInstance; when true the list gets a 70 dp bottom margin and the adapter
     * receives the flag.
     */
    private boolean isTask;
    public static final String KEY_COMMENT_CHECK = "KEY_COMMENT_CHECK";
    public static final String KEY_IS_COMMENT = "KEY_IS_COMMENT";
    public static final String KEY_OPEN_PRAISE = "KEY_OPEN_PRAISE";
    public static final String KEY_IS_SHIELD = "KEY_IS_SHIELD";
    public static final String KEY_IS_TASK = "KEY_IS_TASK";

    /**
     * Retry handler for the empty view; the View parameter is there only to fit the listener
     * signature.
     */
    private void onEmptyRefresh(View view) {
        refreshData();
    }

    /**
     * Builds the task variant; the four display options are left out of the Bundle, so
     * readArguments reads them as false.
     */
    public static LiveReportListFragment newInstance(String liveId, String jsonUrl,boolean isTask) {
        LiveReportListFragment fragment = new LiveReportListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LIVE_ID, liveId);
        args.putString(ARG_JSON_URL, jsonUrl);
        args.putBoolean(KEY_IS_TASK,isTask);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the variant with explicit display options; KEY_IS_TASK is left out, so isTask reads
     * as false.
     */
    public static LiveReportListFragment newInstanceWithOptions(String liveId, String jsonUrl,
                                      boolean commentCheck, boolean isComment, boolean openPraise, boolean isShield) {
        LiveReportListFragment fragment = new LiveReportListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LIVE_ID, liveId);
        args.putString(ARG_JSON_URL, jsonUrl);
        args.putBoolean(KEY_COMMENT_CHECK, commentCheck);
        args.putBoolean(KEY_IS_COMMENT, isComment);
        args.putBoolean(KEY_OPEN_PRAISE, openPraise);
        args.putBoolean(KEY_IS_SHIELD, isShield);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        rootView.setBackgroundColor(Color.WHITE);
        if (isTask) {
            // The cast requires the RecyclerView's parent to be a SmartRefreshLayout; the 70 dp is
            // converted to pixels for the current screen density.
            SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, (int) DensityUtils.dipToPx(context, 70));
            recyclerView.setLayoutParams(layoutParams);
        }
        // Child-view clicks arrive at onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        // The loading view stays up until showReportItems calls showContent.
        emptyViewHelper.showLoading();
    }


    @Override
    protected void readArguments(@Nullable Bundle bundle) {
        super.readArguments(bundle);
        // With a null bundle every field keeps its default: null strings and false flags.
        if (bundle != null) {
            jsonUrl = bundle.getString(ARG_JSON_URL);
            liveId = bundle.getString(ARG_LIVE_ID);
            commentCheck = bundle.getBoolean(KEY_COMMENT_CHECK);
            isComment = bundle.getBoolean(KEY_IS_COMMENT);
            openPraise = bundle.getBoolean(KEY_OPEN_PRAISE);
            isShield = bundle.getBoolean(KEY_IS_SHIELD);
            isTask=bundle.getBoolean(KEY_IS_TASK);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load uses jsonUrl; its results arrive in showReportMessage and
        // showReportItems.
        presenter.loadReportList(jsonUrl);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_report_list;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Shows the loading view again and re-enables both pull-to-refresh and load-more, which
        // showReportItems turns off (NONE) when the first page comes back empty.
        emptyViewHelper.showLoading();
        setLoadMode(RecyclerMode.BOTH);
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper
                .builder()
                .setContentView(contentView)
                .setLoadingCallback(new NewsLoadingCallback())
                .setDefaultCallback(new LoadingCallback())
                .setEmptyCallback(new LiveMenuEmptyCallback())
                .setRetryListener(this::onEmptyRefresh)
                .build();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDivider.Builder(context)
                .setDrawable(R.drawable.shape_divider_list_0_5_margin_55_15)
                .setVisibleLast()
                .build();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Records whether playback was on. It acts only when the player's tag equals this
        // fragment's tag, so a player started by another screen is left as it is. onResume clears
        // wasPlayingOnPause again.
        GSYVideoBaseManager videoPlayer = GSYVideoManager.instance();
        wasPlayingOnPause = videoPlayer.isPlaying();
        if (wasPlayingOnPause) {
            if (videoPlayer.getPlayTag().equals(getVideoTag())) {
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter gets the same tag as getVideoTag, and the tag comparison in onInvisible
        // depends on that.
        return new ReportListAdapter(getVideoTag(),isComment,openPraise,isShield,isTask);
    }

    @Override
    protected String getVideoTag() {
        // The simple class name, so every instance of this fragment shares one video tag.
        return getClass().getSimpleName();
    }

    @Override
    public void showReportMessage(String loadMoreUrl) {
        // Only stores the next-page URL; onLoadMore sends whatever value was stored last.
        this.loadMoreUrl = loadMoreUrl;
    }

    @Override
    public void showReportItems(List<ReportListData> reportListData) {
        // Content is shown first in every case; the empty branch below may still switch to the
        // empty view.
        emptyViewHelper.showContent();
        // Three outcomes: an empty refresh with no rows shows the empty view and turns off paging;
        // an empty load-more shows the no-more-data toast and stretches the list to MATCH_PARENT;
        // a non-empty result replaces the rows on refresh and appends them otherwise.
        if (reportListData == null || reportListData.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            if (isRefreshing) {
                // Only when no rows exist; a refresh that returns nothing while rows are shown
                // leaves those rows in place.
                if (adapter.getData().size() == 0) {
                    ((ReportListAdapter) adapter).replaceData(new ArrayList<>());
                    setLoadMode(RecyclerMode.NONE);
                    emptyViewHelper.showEmpty();
                }
                recyclerView.setLayoutParams(layoutParams);
            } else {
                HToast.show(R.string.no_more_data);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                recyclerView.setLayoutParams(layoutParams);
            }
        } else {
            // Example: a refresh returning 10 reports replaces the list with those 10, and a
            // following load-more returning 10 more appends them, giving 20 rows.
            if (isRefreshing) {
                ((ReportListAdapter) adapter).replaceData(reportListData);
            } else {
                ((ReportListAdapter) adapter).addData(reportListData);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes. REQUEST_COMMENT_LIST re-fetches comments for the returned report id,
        // and 1001, the code used for the dialog opened from tv_operation_comment, posts the typed
        // text for clickedReport. A missing id or missing text ends without a call.
        if (requestCode == REQUEST_COMMENT_LIST && resultCode == Activity.RESULT_OK && data != null) {
            String reportListId = data.getStringExtra(KEY_REPORT_ID);
            if (!TextUtils.isEmpty(reportListId)) {
                presenter.fetchReportComment(new ReportListData(reportListId));
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            String commentContent = data.getStringExtra("content");
            // clickedReport can be null when the tapped row had no item, so the comment is dropped
            // in that case.
            if (!TextUtils.isEmpty(commentContent) && clickedReport != null) {
                presenter.submitComment(commentContent, liveId, clickedReport.getId());
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The selection is cleared to -1 before the switch, so only the iv_right_tag case leaves a
        // row selected.
        ReportListData reportListData = ((ReportListAdapter) adapter).getItem(position);
        ((ReportListAdapter) adapter).setSelectedPosition(-1);

        switch (view.getId()) {
            case R.id.tv_look_more_comment://查看评论更多
                // getItem can return null, so the all-comments screen opens only for a real row.
                if (reportListData != null) {
                    Intent intent = new Intent(getContext(), LiveReportAllCommentActivity.class);
                    intent.putExtra("KEY_ID", reportListData.getId());
                    intent.putExtra("KEY_INIT_DATA",reportListData.getLiveId());
                    startActivityForResult(intent, REQUEST_COMMENT_LIST);
                }
                break;
            case R.id.iv_right_tag://报名右侧标志类型选项，屏蔽，点赞，评论
                ((ReportListAdapter) adapter).setSelectedPosition(position);
                break;
            case R.id.tv_operation_comment://评论
                // requireLogin gates both comment and like. clickedReport is stored even when the
                // row is null, and the 1001 branch checks it later.
                if (AppPreferences.requireLogin(getContext())) {
                    clickedReport = reportListData;
                    Intent intent = new Intent(context, DialogActivity.class);
                    intent.putExtra("callbackOut", true);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tv_operation_like://点赞
                if (AppPreferences.requireLogin(getContext()) && reportListData != null) {
                    // The like is sent with liveId and the report id; the reply arrives in
                    // showReportResult.
                    presenter.submitReport(liveId, reportListData.getId());
                }
                break;
            case R.id.iv_img1:
                // Each image view passes its zero-based slot as the index the browser opens first.
                openPhotoBrowser(reportListData, 0);
                break;
            case R.id.iv_img2:
                openPhotoBrowser(reportListData, 1);
                break;
            case R.id.iv_img3:
                openPhotoBrowser(reportListData, 2);
                break;
            case R.id.iv_img4:
                openPhotoBrowser(reportListData, 3);
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // After the base handling, a plain row tap sets the selection to -2, a different value
        // from the -1 used for child clicks.
        super.onItemClick(adapter, view, position);
        ((ReportListAdapter) adapter).setSelectedPosition(-2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The next page comes from loadMoreUrl, which showReportMessage set after the previous
        // load.
        presenter.loadReportList(loadMoreUrl);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh always starts again from the first-page URL.
        presenter.loadReportList(jsonUrl);
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume runs, so the base class reads false during resume.
        wasPlayingOnPause = false;
        super.onResume();
    }

    private void openPhotoBrowser(ReportListData reportListData, int index) {
        ArrayList<JsonPicInfo> imageTextList = new ArrayList<>();
        // 图片按倒序加入，反转后为正序
        switch (reportListData.getItemType()) {
            case 1:
                imageTextList.add(new JsonPicInfo(reportListData.getReportImg1()));
                break;
            case 2:
                imageTextList.add(new JsonPicInfo(reportListData.getReportImg2()));
                imageTextList.add(new JsonPicInfo(reportListData.getReportImg1()));
                break;
            case 3:
                imageTextList.add(new JsonPicInfo(reportListData.getReportImg4()));
                imageTextList.add(new JsonPicInfo(reportListData.getReportImg3()));
                imageTextList.add(new JsonPicInfo(reportListData.getReportImg2()));
                imageTextList.add(new JsonPicInfo(reportListData.getReportImg1()));
                break;
        }
        // Example: itemType 2 builds [img2, img1], which the reverse turns into [img1, img2]; with
        // index 1 the browser opens img2. An itemType other than 1, 2 or 3 leaves the list empty.
        Collections.reverse(imageTextList);
        // Opens the photo browser by route path and passes the start index, a flag and the image
        // list as extras.
        ARouter.getInstance()
                .build("/news/PhotoBrowActivity")
                .withInt("KEY_IMAGE_INDEX", index)
                .withBoolean("KEY_COME_FROM_JS", true)
                .withParcelableArrayList("KEY_IMAGE_TEXT_LIST", imageTextList)
                .navigation();
    }

    @Override
    public void showReportCommentResult(BaseResult2 result, String reportListId, String replyId) {
        if (result.isSuccess()) {
            if (commentCheck) {//显示待审核不用刷新，审核通过才展示评论
                HToast.show(R.string.comment_wait_audit);
            } else {
                HToast.show(R.string.add_comment_success);
                // Re-fetches only this report's comments; the answer is merged in
                // showReportCommentList.
                presenter.fetchReportComment(new ReportListData(reportListId));
            }
        } else {
            HToast.showResultMessage(result.getMessage());
        }
    }

    @Override
    public void showReportResult(BaseResult2 result, String reportListId) {
        // On success the liked report's comments are re-fetched; the server message is toasted
        // whether or not the like succeeded.
        if (result.isSuccess()) {
            ReportListData reportListData = new ReportListData(reportListId);
            presenter.fetchReportComment(reportListData);
        }
        HToast.showResultMessage(result.getMessage());
    }

    @Override
    public void showReportCommentList(List<ReportCommentListData> reportCommentListData) {
        // A null or empty answer leaves the existing comment map unchanged.
        if (reportCommentListData == null || reportCommentListData.isEmpty()) {
            return;
        }
        ReportListAdapter reportAdapter = (ReportListAdapter) adapter;
        HashMap<String, ReportCommentListData> commentMap = reportAdapter.getCommentMap();
        // Entries are keyed by report id, so a re-fetched report replaces its old entry and other
        // reports keep theirs. Example: a map {A, B} plus the result [B'] gives {A, B'}.
        if (commentMap == null) {
            commentMap = new HashMap<>();
        }
        for (ReportCommentListData data : reportCommentListData) {
            commentMap.put(data.getReportId(), data);
        }
        // The map is handed back even when it is the same object, because a newly created map can
        // reach the adapter only through this call.
        reportAdapter.setCommentMap(commentMap);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the module's view and injects the
        // presenter into it.
        LiveTabFragmentComponent.newBuilder()
                .appComponent(appComponent)
                .liveMessageModule(new LiveMessageModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void showMessage(@NonNull String message) {
        HToast.show(message == null ? getString(R.string.net_error) : message);
    }
}
