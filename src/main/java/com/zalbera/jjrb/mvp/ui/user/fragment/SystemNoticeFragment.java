/*
 * Lists system notices, paging by a cursor instead of a page number. nextStartId holds the cursor
 * from the last response; refresh and resume reset it to null, and load-more sends it back. Each
 * response goes through showSystemNotice, which parses each item's JSON jump data and content into
 * objects before the rows are replaced or appended. On resume, reporter info is loaded alongside
 * the notices, and its id is kept so that a click on a task notice can be checked against the
 * notice's reporter before routing. Logged-out users see a login prompt instead.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.di.component.user.DaggerSystemNoticeComponent;
import com.zalbera.jjrb.di.module.user.TenthUserModule;
import com.zalbera.jjrb.mvp.model.entity.user.LiveNoticeContentData;
import com.zalbera.jjrb.mvp.model.entity.user.LiveNoticeJumpData;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.zalbera.jjrb.mvp.model.entity.user.SystemNoticeItemData;
import com.zalbera.jjrb.mvp.model.entity.user.SystemNoticeResponse;
import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter2;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.user.adapter.SystemNoticeAdapter;
import com.zalbera.jjrb.mvp.ui.user.util.JsonUtils;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NotificationEmptyCallback;
import com.zalbera.jjrb.app.AppPreferences;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import app.contract.SystemNoticeContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class SystemNoticeFragment extends BaseRecyclerFragment<ReporterPresenter2> implements SystemNoticeContract.SystemNoticeView {
    /**
     * Cursor for the next page, taken from each SystemNoticeResponse; null requests the first
     * page.
     */
    private String nextStartId = null;

    /**
     * Login prompt overlay, found in findViews and toggled by onResume.
     */
    RelativeLayout noLoginLayout;

    /**
     * Current reporter's id, set only by handleReporterInfo when a non-null Reporter arrives; it
     * stays null until then.
     */
    private String reporterId;

    /**
     * A retry from the empty or error page starts refreshData.
     */
    private void onEmptyRefresh(View view) {
        refreshData();
    }

    public static SystemNoticeFragment newInstance() {
        return new SystemNoticeFragment();
    }

    @Override
    public int getContentLayoutId() {
        // Shares the notification list layout, which holds the rl_unlogin prompt and btnUnlogin.
        return R.layout.fragment_notification;
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.btnUnlogin) {
            ARouter.getInstance()
                    .build("/login/PhoneLoginActivity")
                    .navigation();
        }
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder()
                .contentView(contentView)
                .loadingCallback(new NewsLoadingCallback())
                .emptyCallback(new NotificationEmptyCallback())
                .retryListener(this::onEmptyRefresh)
                .build();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A transparent size_20 divider before the first row, between rows and after the last row
        // acts as spacing around every row.
        return new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.trans)
                .sizeResId(R.dimen.size_20)
                .showFirstDivider()
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SystemNoticeAdapter();
    }

    @Override
    public void handleReporterInfo(Reporter reporter) {
        if (reporter != null) {
            // A null reporter leaves any earlier id in place.
            reporterId = reporter.getLiveReporterId();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void findViews() {
        super.findViews();
        noLoginLayout = (RelativeLayout) findView(R.id.rl_unlogin);
        findView(R.id.btnUnlogin)
                .setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // Jump data is null unless showSystemNotice managed to parse it into this item.
        SystemNoticeItemData item = (SystemNoticeItemData) adapter.getItem(position);
        LiveNoticeJumpData noticeJumpData = item.getNoticeJumpData();

        int jumpType = item.getJumpType();
        switch (jumpType) {
            case 1:
                // Type 1 needs both a known reporter and a reporter id on the notice; if either is
                // missing, for example before reporter info has arrived, a toast is shown and
                // nothing opens.
                if (TextUtils.isEmpty(reporterId) || noticeJumpData == null || TextUtils.isEmpty(noticeJumpData.getReporterId())) {
                    HToast.show("暂无记者信息");
                    return;
                }
                // The notice must belong to this reporter; a different id toasts and stops.
                if (!reporterId.equals(noticeJumpData.getReporterId())) {
                    HToast.show("非本记者任务，无法查看");
                    return;
                }

                // Live id, detail JSON path and reporter id go to the task detail screen as string
                // extras.
                ARouter.getInstance()
                        .build("/live/LiveTaskDetailActivity")
                        .withString("liveId", noticeJumpData.getLiveId())
                        .withString("liveDetailJsonPath", noticeJumpData.getDetailJsonPath())
                        .withString("reporterId", noticeJumpData.getReporterId())
                        .navigation();

                break;
            // Type 2 opens the live detail even without jump data, using an empty id and path and
            // LIVE_STYLE_UNSPECIFIED. Other types do nothing beyond super.
            case 2:
                if (noticeJumpData != null) {
                    NewsSkipUtils.skipLiveDetail(noticeJumpData.getLiveId(), noticeJumpData.getDetailJsonPath(), noticeJumpData.getLiveStyle(), 0L);
                } else {
                    NewsSkipUtils.skipLiveDetail("", "", NewsSkipUtils.LIVE_STYLE_UNSPECIFIED, 0L);
                }
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        super.onLoadMore(layout);
        // Load-more sends the cursor stored from the previous response.
        presenter.loadSystemNotice(nextStartId);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        super.onRefresh(layout);
        // Refresh drops the cursor so that the first page is requested.
        nextStartId = null;
        presenter.loadSystemNotice(null);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppPreferences.getCurrentUser(context) == null) {
            // Logged out: only the prompt is shown, with no loading page and no request.
            noLoginLayout.setVisibility(View.VISIBLE);
        } else {
            noLoginLayout.setVisibility(View.GONE);
            emptyViewHelper.showLoading();
            nextStartId = null;
            // isRefreshing is set by hand because this load does not pass through onRefresh; it
            // makes showSystemNotice replace the rows rather than append.
            isRefreshing = true;
            presenter.loadSystemNotice(null);
            // Reporter info is requested alongside the notices and may arrive after the list, so
            // reporterId can still be null for early clicks.
            presenter.loadReporterInfo();
        }
    }


    @Override
    public void showSystemNotice(SystemNoticeResponse data) {
        // The cursor is stored first, even for an empty page, so the next load-more continues from
        // this response.
        nextStartId = data.getNextStartId();
        List<SystemNoticeItemData> voList = data.getVoList();

        if (voList != null && !voList.isEmpty()) {
            for (SystemNoticeItemData systemNoticeItemData : voList) {
                // jumpData and content arrive as JSON strings; a null parse result leaves the
                // item's parsed field as it was.
                LiveNoticeJumpData jumpData = JsonUtils.fromJson2(systemNoticeItemData.getJumpData(), LiveNoticeJumpData.class);
                if (jumpData != null) {
                    systemNoticeItemData.setNoticeJumpData(jumpData);
                }

                LiveNoticeContentData contentData = JsonUtils.fromJson2(systemNoticeItemData.getContent(), LiveNoticeContentData.class);
                if (contentData != null) {
                    systemNoticeItemData.setContentData(contentData);
                }
            }

        }

        // Example: 0 items on refresh with no rows shown gives the empty page; 0 items on
        // load-more toasts no_more_data.
        emptyViewHelper.showContent();
        if (voList == null || voList.size() == 0) {
            if (isRefreshing) {
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showRes(R.string.no_more_data);
            }
        } else {
            if (isRefreshing) {
                // A refresh uses setList to swap all rows; a load-more appends.
                adapter.setList(voList);
            } else {
                adapter.addData(voList);
            }
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerSystemNoticeComponent
                .builder()
                .appComponent(appComponent)
                .systemNoticeModule(new TenthUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // When no rows are shown, an error page takes the message if it is non-empty. Otherwise
        // the rows stay and a toast shows the message, or net_error when it is null.
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorMessage(message);
            }
        } else {
            emptyViewHelper.showContent();
            HToast.show(message == null ? getString(R.string.net_error) : message);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

}
