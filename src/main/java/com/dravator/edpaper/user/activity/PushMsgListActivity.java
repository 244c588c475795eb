/*
 * Paged list of push messages. initData creates the presenter and requests page 1. Pull-down
 * requests page 1 again as a refresh, and load-more requests the next page with refresh off.
 * handleMessageListResult ends the refresh indicator and hands any returned items to the adapter.
 * A tapped item is wrapped in NewsData and opened through NewsSkipUtils. The presenter is stopped
 * on destroy.
 */
package com.dravator.edpaper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.dravator.edpaper.NewsSkipUtils;
import com.dravator.edpaper.R;
import com.dravator.edpaper.user.adapter.PushMsgAdapter;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.DividerItemDecoration;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

import java.util.Arrays;
import java.util.List;

import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.push.PushListItemData;
import net.dravator.mobile.model.push.PushListResult;
import net.dravator.mobile.presenter.usercenter.MessagePresenter;
import net.dravator.mobile.presenter.usercenter.MessageWrapper;

/**
 * 推送消息列表
 */
public class PushMsgListActivity extends HBaseRecyclerViewActivity<PushListItemData> implements MessageWrapper.ViewModel {

    private MessageWrapper.Presenter mPresenter;

    /**
     * The request methods set these and the result handler reads isRefresh. After one pull-down
     * and two load-mores, page is 3 and isRefresh is false.
     */
    private int page = 1;
    private boolean isRefresh = true;

    public static void show(Context context) {
        Intent intent = new Intent(context, PushMsgListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected String getTitleName() {
        return getString(R.string.information_center);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setShowTitleBar();
        setBackButton(true);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new MessagePresenter(this, this);
        mPresenter.getMessageList(page);
    }

    @Override
    protected BaseRecyclerAdapter<PushListItemData> getRecyclerAdapter() {
        // Also sets the inherited mAdapter, which the result handler then fills.
        mAdapter = new PushMsgAdapter(this);
        return mAdapter;
    }

    @Override
    public void onItemClick(int position, PushListItemData item) {
        NewsData newsData = new NewsData(item);
        NewsSkipUtils.skipNews(this, newsData);
    }

    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.listitem_line));
    }

    @Override
    public void handleMessageListResult(PushListResult ret) {
        // Runs before the result is checked, so the indicator stops on failure or null results
        // too.
        mRefreshView.onRefreshCompleted();
        if (ret != null && ret.isSuccState()) {
            if (null != ret.data) {
                List<PushListItemData> oldDatas = Arrays.asList(ret.data);
                // The array is passed as a list together with the isRefresh flag of the latest
                // request.
                mAdapter.addList(isRefresh, oldDatas);
            }
        }
    }

    @Override
    public void onPullDown() {
        page = 1;
        isRefresh = true;
        mPresenter.getMessageList(page);
    }

    @Override
    public void onLoadMore() {
        // Advances page only on the client; the presenter fetches whatever number it is given.
        page++;
        isRefresh = false;
        mPresenter.getMessageList(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stop();
    }
}
