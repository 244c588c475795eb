/*
 * Lists live task items from LiveAdvancePresenter in a paged recycler, where each row can be
 * opened as a live detail or cancelled after a confirm dialog. Cancelling stores the row index in
 * position and calls submitAdvance. A later showTaskMessage removes that index and posts a
 * LiveNoticeEvent. handleAdvanceEvent also removes the row whose id matches an incoming event's
 * live id. Refresh and load-more both call loadLiveTasks with pageIndex, and showTaskList replaces
 * or appends rows based on isRefreshing.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.di.component.live.LiveFragmentComponent;
import com.zalbera.jjrb.di.module.live.LiveUserModule;
import com.zalbera.jjrb.event.LiveNoticeEvent;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.zalbera.jjrb.mvp.presenter.live.LiveAdvancePresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.MyAdvanceAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.jetbrains.annotations.NotNull;
import live.mvp.LiveTaskContract;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LiveTaskFragment extends BaseRecyclerFragment<LiveAdvancePresenter> implements LiveTaskContract.LiveTaskView, OnItemChildClickListener {
    /**
     * Index of the row whose cancel was last confirmed, kept so that showTaskMessage can remove it
     * after the presenter replies.
     */
    private int position;


    public static LiveTaskFragment newInstance() {
        return new LiveTaskFragment();
    }

    /**
     * Removes the row at the stored position, shows the empty view if that was the last row, and
     * posts the message in a LiveNoticeEvent with the advance flag false.
     */
    @Override
    public void showTaskMessage(String msg) {
        adapter.removeAt(position);
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showEmpty();
        }
        //发送取消预约消息
        EventBus.getDefault().post(new LiveNoticeEvent(msg, false));
    }


    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDivider.Builder(context)
                .setSizeRes(R.dimen.size_0_5)
                .setDrawableRes(R.drawable.noah_ui_list_divide_view)
                .setMarginRes(R.dimen.size_12).hideLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MyAdvanceAdapter();
    }

    /**
     * Runs on the main thread and removes only the first row whose id equals the event's live id,
     * skipping rows with an empty id. An empty list or a null event returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAdvanceEvent(LiveNoticeEvent liveNoticeEvent) {
        if (liveNoticeEvent == null) return;
        String liveId = liveNoticeEvent.getLiveId();
        liveNoticeEvent.isAdvance();
        List<LiveTaskResponse.ItemBean> data = adapter.getData();
        if (data.isEmpty()) return;
        for (int i = 0; i < data.size(); i++) {
            LiveTaskResponse.ItemBean itemBean = data.get(i);
            if (TextUtils.isEmpty(itemBean.getId())) continue;
            if (itemBean.getId().equals(liveId)) {
                adapter.removeAt(i);
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
                break;
            }
        }
    }

    /**
     * Requests the first page of tasks, and the reply arrives in showTaskList or showMessage.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter.loadLiveTasks(pageIndex);
    }

    /**
     * The index is stored in the field before the dialog opens. onConfirm uses the captured
     * parameter to find the item id to submit, while the field is read later by showTaskMessage.
     */
    @Override
    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.position = position;
                CommonDialog commonDialog = new CommonDialog.CommonDialogBuilder(requireActivity())
                        .setContent("确认取消预约？")
                        .setContentTextSize(14)
                        .setContentPadding(0, (int) DensityUtils.dp2px(context, 20), 0, (int) DensityUtils.dp2px(context, 20)
                        ).setConfirmText("确认").setCancelText("取消")
                        .setDialogListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                LiveTaskResponse.ItemBean itemBean = (LiveTaskResponse.ItemBean) adapter.getItem(position);
                                presenter.submitAdvance(itemBean.getId());
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onInput(String title) {

                            }
                        }).build();
                commonDialog.show();
                break;
            default:
        }
    }

    /**
     * Opens the live detail using the row's nested detail data: its id, detail json path and live
     * style, with 0L as the last argument.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveTaskResponse.ItemBean itemBean = (LiveTaskResponse.ItemBean) adapter.getItem(position);
        LiveNewDetailData liveNewDetailData = itemBean.getData();
        //跳转直播详情
        NewsSkipUtils.skipLiveDetail(liveNewDetailData.getId(), liveNewDetailData.getDetailJsonPath(), liveNewDetailData.getLiveStyle(), 0L);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.loadLiveTasks(pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadLiveTasks(pageIndex);
    }

    /**
     * The success view is shown before the list is checked. An empty refresh clears the rows and
     * switches to the empty view, while an empty load-more only shows a toast.
     */
    @Override
    public void showTaskList(List<LiveTaskResponse.ItemBean> live) {
        emptyViewHelper.showSuccess();
        if (live == null || live.size() == 0) {
            if (isRefreshing) {
                //没有数据
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.show(R.string.noah_live_no_more_data);
            }
        } else {
            if (isRefreshing)
                adapter.setList(live);
            else
                adapter.addData(live);
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        LiveFragmentComponent.newBuilder()
                .appComponent(appComponent)
                .liveUserModule(new LiveUserModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void setData(Object data) {

    }

    /**
     * With no rows, the error view replaces the list and shows the message when one is given. With
     * existing rows, the list stays and a toast shows the message or the network-error string.
     */
    @Override
    public void showMessage(String msg) {
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(msg)) {
                emptyViewHelper.setErrorText(msg);
            }
        } else {
            emptyViewHelper.showSuccess();
            HToast.show(msg == null ? context.getString(R.string.noah_live_net_error) : msg);
        }
    }

    /**
     * Paints the root white and shows the loading view until the first task reply arrives.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        rootView.setBackgroundColor(Color.WHITE);
        adapter.setOnItemChildClickListener(this);
        emptyViewHelper.showLoading();
    }
}
