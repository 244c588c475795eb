/*
 * Shows the reports of one live as a paged list with inline video, likes, comments, comment
 * previews and a photo viewer. newInstance stores the live id, the first page URL and the feature
 * flags in the arguments. readArguments copies them into fields, and createAdapter passes the
 * flags to ReportListAdapter. The first page and every refresh load jsonUrl, while load more loads
 * the URL the presenter last passed to handleNextJsonUrl. After a like, an unaudited comment or a
 * return from the all-comments screen, the presenter's addReport reloads the affected report, and
 * comment previews arrive through handleReportCommentList keyed by report id.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.di.component.live.ReportListComponent;
import com.zalbera.jjrb.di.module.live.ReportListModule;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicInfo;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentListData;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.presenter.live.ReportListPresenter;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveReportAllCommentActivity;
import com.zalbera.jjrb.mvp.ui.live.adapter.ReportListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseVideoPlayListFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyErrorView2;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyViewCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import contract.ReportListContract;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import mode.RefreshMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ReportListFragment extends BaseVideoPlayListFragment<ReportListPresenter> implements ReportListContract.View, OnItemChildClickListener {
    /**
     * Private argument keys, written by newInstance and read back in readArguments.
     */
    private static final String ARG_JSON_URL = "KEY_JSON_URL";
    private static final String ARG_LIVE_ID = "KEY_LIVE_ID";
    /**
     * 报道id
     */
    public static final String KEY_REPORT_ID = "KEY_REPORT_ID";
    /**
     * 评论需要审核
     */
    public static final String KEY_COMMENT_CHECK = "KEY_COMMENT_CHECK";
    /**
     * 是否可以评论
     */
    public static final String KEY_IS_COMMENT = "KEY_IS_COMMENT";
    /**
     * 是否打开点赞功能
     */
    public static final String KEY_OPEN_PRAISE = "KEY_OPEN_PRAISE";
    /**
     * 是否打开屏蔽功能
     */
    public static final String KEY_IS_SHIELD = "KEY_IS_SHIELD";
    /**
     * Set only by the three-argument newInstance; the other factory leaves it absent, and an
     * absent key reads back as false.
     */
    public static final String KEY_IS_TASK = "KEY_IS_TASK";

    /**
     * Request code for the all-comments screen; the comment input dialog uses 1001 instead.
     */
    private static final int REQUEST_COMMENT = 666;


    /**
     * In this variant isTask is never stored, so it reads back as false.
     */
    public static ReportListFragment newInstance(String liveId, String jsonUrl, boolean commentCheck, boolean isComment, boolean openPraise, boolean isShield) {
        ReportListFragment fragment = new ReportListFragment();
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

    /**
     * In the task variant, comment check, comment, praise and shield are not stored, so
     * readArguments reads them as false.
     */
    public static ReportListFragment newInstance(String liveId, String jsonUrl, boolean isTask) {
        ReportListFragment fragment = new ReportListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LIVE_ID, liveId);
        args.putString(ARG_JSON_URL, jsonUrl);
        args.putBoolean(KEY_IS_TASK, isTask);

        fragment.setArguments(args);
        return fragment;
    }

    private String jsonUrl;
    private String liveId;
    private boolean commentCheck;
    private boolean isComment;
    private boolean openPraise;
    private boolean isShield;
    private boolean isTask;
    /**
     * URL of the next page, set by handleNextJsonUrl and used only by onLoadMore.
     */
    private String nextJsonUrl;
    /**
     * The report whose comment button was tapped; onActivityResult for request 1001 posts the
     * typed comment against its id.
     */
    private ReportListData currentItem;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_report_list;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        ReportListComponent.builder().appComponent(appComponent).reportListModule(new ReportListModule(this)).build().inject(this);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    protected String getVideoTag() {
        // The class's simple name serves as the video tag. It is given to the adapter and compared
        // with the player's current tag in pauseVideoPlayback.
        return getClass().getSimpleName();
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // Without arguments, the strings stay null and every flag stays false.
        if (args != null) {
            jsonUrl = args.getString(ARG_JSON_URL);
            liveId = args.getString(ARG_LIVE_ID);
            commentCheck = args.getBoolean(KEY_COMMENT_CHECK);
            isComment = args.getBoolean(KEY_IS_COMMENT);
            openPraise = args.getBoolean(KEY_OPEN_PRAISE);
            isShield = args.getBoolean(KEY_IS_SHIELD);
            isTask = args.getBoolean(KEY_IS_TASK);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRootView.setBackgroundColor(Color.WHITE);
        // In task mode the list gets a 70dp bottom margin. The cast requires the list's layout
        // params to be SmartRefreshLayout params.
        if (isTask) {
            SmartRefreshLayout.LayoutParams llp = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
            llp.setMargins(0, 0, 0, (int) ScreenUtils.dp2px(mContext, 70));
            mRecyclerView.setLayoutParams(llp);
        }

        mAdapter.setOnItemChildClickListener(this);
        mEmptyLoad.showLoading();
    }

    @Override
    protected void pauseVideoPlayback() {
        // Records in wasPlaying whether the shared player was playing, but pauses it only when its
        // current tag is this fragment's, so playback tagged by another screen is not paused here.
        super.pauseVideoPlayback();
        GSYVideoBaseManager videoAllCallBack = GSYVideoManager.instance();
        wasPlaying = videoAllCallBack.isPlaying();
        if (wasPlaying) {
            if (videoAllCallBack.getPlayTag().equals(this.getVideoTag())) {
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    protected EmptyViewHelper createEmptyView() {
        // The loading, empty and error views cover the refresh layout, and the error view's retry
        // button calls reloadData.
        return EmptyViewHelper.newBuilder().setTargetView(mRefreshLayout)
                .setLoadingCallback(new EmptyLoadingView()).setEmptyCallback(new EmptyViewCallback())
                .setErrorCallback(new EmptyErrorView2()).setOnRetryListener(this::onRetryClick).build();
    }

    private void onRetryClick(View v) {
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Shows loading again and restores both refresh gestures, which handleReportList turns off
        // when the first page comes back empty.
        mEmptyLoad.showLoading();
        setRefreshMode(RefreshMode.BOTH);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.shape_divider_list_0_5_margin_55_15)
                .showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The flags come from readArguments, so the arguments must be read before the adapter is
        // created.
        return new ReportListAdapter(getVideoTag(), isComment, openPraise, isShield, isTask);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first page always comes from jsonUrl, both here and on refresh.
        mPresenter.loadReportList(jsonUrl);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load more follows the URL from handleNextJsonUrl rather than a page number.
        mPresenter.loadReportList(nextJsonUrl);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.loadReportList(jsonUrl);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A plain row tap sets the expanded position to -2, unlike the -1 that child clicks start
        // with.
        super.onItemClick(adapter, view, position);
        ((ReportListAdapter) adapter).setExpandedPosition(-2);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        ReportListAdapter adapter = (ReportListAdapter) baseAdapter;
        ReportListData item = adapter.getItem(position);
        // Every child click first passes -1; only a tap on the right tag then passes this row's
        // position.
        adapter.setExpandedPosition(-1);
        switch (view.getId()) {
            case R.id.iv_right_tag:
                adapter.setExpandedPosition(position);
                break;
            case R.id.tv_operation_like:
                // Liking and commenting both require checkLogin to pass, and a null item turns the
                // like into a no-op.
                if (UserManager.checkLogin(getContext())) {
                    if (item != null) {
                        mPresenter.likeReport(liveId, item.getId());
                    }
                }
                break;
            case R.id.tv_operation_comment:
                if (UserManager.checkLogin(getContext())) {
                    // The item is remembered because the typed text arrives later, in
                    // onActivityResult with request code 1001 and the content extra.
                    currentItem = item;
                    Intent intent = new Intent(mContext, DialogActivity.class);
                    intent.putExtra("callbackOut", true);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tv_look_more_comment:
                if (item != null) {
                    Intent intent = new Intent(getContext(), LiveReportAllCommentActivity.class);
                    // The all-comments screen gets the report id and the live id. It may return a
                    // report id under KEY_REPORT_ID so that report is reloaded.
                    intent.putExtra("KEY_ID", item.getId());
                    intent.putExtra("KEY_INIT_DATA", item.getLiveId());
                    startActivityForResult(intent, REQUEST_COMMENT);
                }
                break;
            // Image views one to four open the browser at index 0 to 3.
            case R.id.iv_img1:
                openPhotoBrowser(item, 0);
                break;
            case R.id.iv_img2:
                openPhotoBrowser(item, 1);
                break;
            case R.id.iv_img3:
                openPhotoBrowser(item, 2);
                break;
            case R.id.iv_img4:
                openPhotoBrowser(item, 3);
                break;
            default:
                break;
        }
    }

    private void openPhotoBrowser(ReportListData item, int currentIndex) {
        List<JsonPicInfo> tempData = new ArrayList<>();
        // Item type 3 carries four images, type 2 two and type 1 one
        switch (item.getItemType()) {
            case 3:
                tempData.add(new JsonPicInfo(item.getReportImg4()));
                tempData.add(new JsonPicInfo(item.getReportImg3()));
            case 2:
                tempData.add(new JsonPicInfo(item.getReportImg2()));
            case 1:
                tempData.add(new JsonPicInfo(item.getReportImg1()));
            default:
                break;
        }
        // After reversing, image 1 comes first. For type 2 the list is image 1, image 2, so a tap
        // on iv_img2 opens index 1 at image 2.
        Collections.reverse(tempData);

        // tempData is an ArrayList, so the cast for the parcelable list extra holds. The browser
        // is opened by route with the start index and the image list.
        ARouter.getInstance().build("/news/PhotoBrowActivity")
                .withInt("KEY_IMAGE_INDEX", currentIndex)
                .withBoolean("KEY_COME_FROM_JS", true)
                .withParcelableArrayList("KEY_IMAGE_TEXT_LIST", (ArrayList<? extends Parcelable>) tempData)
                .navigation();
    }

    @Override
    public void showMessage(String message) {
        // Every message becomes a toast, using the network error string when the message is null.
        HToast.show(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleReportList(List<ReportListData> dataList) {
        mEmptyLoad.showSuccess();
        if (dataList != null && !dataList.isEmpty()) {
            if (isRefresh) {
                mAdapter.replaceData(dataList);
            } else {
                mAdapter.addData(dataList);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            if (isRefresh) {
                if (mAdapter.getData().size() == 0) {
                    mAdapter.replaceData(new ArrayList<>());
                    setRefreshMode(RefreshMode.NONE);
                    mEmptyLoad.showEmpty();
                }
                // Setting the same params back makes the list lay out again.
                mRecyclerView.setLayoutParams(layoutParams);
            } else {
                HToast.showRes(R.string.no_more_data);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mRecyclerView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void handleNextJsonUrl(String nextJsonUrl) {
        this.nextJsonUrl = nextJsonUrl;
    }

    @Override
    public void handleReportCommentList(List<ReportCommentListData> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            ReportListAdapter adapter = (ReportListAdapter) mAdapter;
            HashMap<String, ReportCommentListData> commentMap = adapter.getCommentMap();
            if (commentMap == null) {
                commentMap = new HashMap<>();
            }
            for (ReportCommentListData item : dataList) {
                commentMap.put(item.getReportId(), item);
            }
            adapter.setCommentMap(commentMap);
        }
    }

    @Override
    public void handleCommentResult(BaseResult2 result, String reportId, String commentContent) {
        if (result.isSuccess()) {
            // With audit on, only a wait-audit toast is shown and the report is not reloaded.
            if (commentCheck) {
                HToast.showRes(R.string.comment_wait_audit);
            } else {
                HToast.showRes(R.string.add_comment_success);
                //添加评论成功主动加载一次最新的评论列表
                mPresenter.addReport(new ReportListData(reportId));
            }
        } else {
            HToast.showToast(result.getMessage());
        }
    }

    @Override
    public void handleLikeResult(BaseResult2 result, String reportId) {
        // Success reloads the liked report, and the server message is shown as a toast either way.
        if (result.isSuccess()) {
            mPresenter.addReport(new ReportListData(reportId));
        }
        HToast.showToast(result.getMessage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request REQUEST_COMMENT reloads the report named in the result, and request 1001 posts
        // the typed comment for currentItem. Both need RESULT_OK, non-null data and a non-empty
        // string extra.
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK && data != null) {
            String reportId = data.getStringExtra(KEY_REPORT_ID);
            if (!TextUtils.isEmpty(reportId)) {
                mPresenter.addReport(new ReportListData(reportId));
            }

        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                if (null != currentItem) {
                    mPresenter.addComment(content, liveId, currentItem.getId());
                }
            }
        }
    }
    @Override
    public void onResume() {
        // Cleared before super.onResume, so the base class's resume logic sees false rather than
        // the state recorded by the last pause.
        wasPlaying = false;
        super.onResume();
    }
}
