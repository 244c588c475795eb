/*
 * Shows the current user's live reservations as a paged list, lets the user cancel one after a
 * confirmation dialog, and opens the live detail screen when a row is tapped. Loading, refreshing
 * and loading more all ask the presenter for page mPage. The answer comes back through
 * handleMyAdvanceList, which replaces or appends rows according to isRefresh. A cancel tap records
 * its row in selectedPosition and confirming asks the presenter to cancel; handleCancelAdvance
 * then removes that row and posts a LiveNoticeEvent, while a received LiveNoticeEvent removes the
 * row whose id matches its live id.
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
import com.zalbera.jjrb.di.component.live.MyAdvanceComponent;
import com.zalbera.jjrb.di.module.live.MyAdvanceModule;
import com.zalbera.jjrb.event.LiveNoticeEvent;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.zalbera.jjrb.mvp.presenter.live.MyAdvancePresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.MyAdvanceAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

import org.jetbrains.annotations.NotNull;
import contract.MyAdvanceContract;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAdvanceFragment extends HBaseRecyclerViewFragment<MyAdvancePresenter> implements MyAdvanceContract.View, OnItemChildClickListener {

    public static MyAdvanceFragment newInstance() {
        return new MyAdvanceFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects this fragment through a component whose module is bound to this view, which
        // supplies the presenter used by the request calls below.
        MyAdvanceComponent.builder().appComponent(appComponent).myAdvanceModule(new MyAdvanceModule(this)).build().inject(this);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRootView.setBackgroundColor(Color.WHITE);
        mAdapter.setOnItemChildClickListener(this);
        // The loading state stays until handleMyAdvanceList or showMessage replaces it.
        mEmptyLoad.showLoading();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_0_5).drawable(R.drawable.noah_ui_list_divide_view).marginResId(R.dimen.size_12)
                .showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MyAdvanceAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter.requestMyAdvanceList(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The super call runs first, so mPage is read after the base class has handled the
        // gesture.
        super.onLoadMore(refreshLayout);
        presenter.requestMyAdvanceList(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.requestMyAdvanceList(mPage);
    }

    /**
     * Row index of the last tapped cancel button. handleCancelAdvance removes the row at this
     * index, so it relies on the list not changing between the tap and the presenter's answer.
     */
    private int selectedPosition;

    @Override
    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        // Only the cancel button reacts; taps on other child views of a row are ignored.
        if (view.getId() == R.id.tv_cancel) {
            selectedPosition = position;
            new CommonDialog.Builder(requireActivity())
                    .setContent("\u786e\u8ba4\u53d6\u6d88\u9884\u7ea6\uff1f")
                    .setContentTextSize(14).setContentPadding(0, (int) ScreenUtils.dp2px(mContext, 20), 0, (int) ScreenUtils.dp2px(mContext, 20))
                    .setConfirmText("\u786e\u8ba4").setCancelText("\u53d6\u6d88")
                    .setDialogListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            // Uses the position captured by this dialog, rather than
                            // selectedPosition, to pick the reservation id sent to the presenter.
                            LiveTaskResponse.ItemBean itemBean = (LiveTaskResponse.ItemBean) adapter.getItem(position);
                            presenter.cancelAdvance(itemBean.getId());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onInput(String content) {

                        }
                    }).build().show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveTaskResponse.ItemBean itemData = (LiveTaskResponse.ItemBean) adapter.getItem(position);
        // Navigation takes the id, detail JSON path and live style from the live data nested in
        // the row.
        LiveNewDetailData data = itemData.getData();
        NewsSkipUtils.skipLiveDetail(data.getId(), data.getDetailJsonPath(), data.getLiveStyle(), 0);
    }

    @Override
    public void handleMyAdvanceList(List<LiveTaskResponse.ItemBean> data) {
        mEmptyLoad.showSuccess();
        // An empty page on refresh clears the list and shows the empty view. An empty page on load
        // more keeps the rows and shows a no-more-data toast. In both cases the loading view has
        // already been hidden.
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showEmpty();
                }
            } else {
                HToast.showRes(R.string.noah_live_no_more_data);
            }
            return;
        }
        // A non-empty page replaces the rows on refresh and is appended after them on load more.
        if (isRefresh) {
            mAdapter.setList(data);
        } else {
            mAdapter.addData(data);
        }
    }

    /**
     * Delivered on the main thread, so the adapter is changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAdvanceEvent(LiveNoticeEvent liveNoticeEvent) {
        if (liveNoticeEvent == null) return;
        String liveId = liveNoticeEvent.getLiveId();
        liveNoticeEvent.isAdvance();
        List<LiveTaskResponse.ItemBean> datas = mAdapter.getData();
        if (datas.isEmpty()) return;
        for (int i = 0; i < datas.size(); i++) {
            LiveTaskResponse.ItemBean data = datas.get(i);
            // TextUtils.isEmpty is also true for null, so the equals call below never runs on a
            // null id.
            if (TextUtils.isEmpty(data.getId())) {
                continue;
            }
            if (data.getId().equals(liveId)) {
                mAdapter.removeAt(i);
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showEmpty();
                }
                // Only the first matching row is removed. Stopping here also avoids reading
                // indices that removeAt has shifted.
                break;
            }

        }
    }

    @Override
    public void showMessage(String message) {
        // With no rows, the error state fills the screen and keeps its default text when message
        // is empty. With rows, the list stays and the message appears as a toast, falling back to
        // the network error string when it is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLoad.showError();
            if (!TextUtils.isEmpty(message)) {
                mEmptyLoad.setErrorText(message);
            }
        } else {
            mEmptyLoad.showSuccess();
            HToast.show(message == null ? mContext.getString(R.string.noah_live_net_error) : message);
        }
    }

    @Override
    public void handleCancelAdvance(String liveId) {
        mAdapter.removeAt(selectedPosition);
        if (mAdapter.getItemCount() == 0) {
            mEmptyLoad.showEmpty();
        }
        EventBus.getDefault().post(new LiveNoticeEvent(liveId, false));
    }
}
