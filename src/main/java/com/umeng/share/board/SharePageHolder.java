/*
 * Builds each carousel page as a RecyclerView grid of share items and forwards taps to an
 * OnShareItemClick. For every page, convert sets up a grid whose span count comes from mRowCount
 * and a GridViewAdapter that draws each item as normal or greyed according to isUseWork with the
 * install-check and H5 flags. The listener is read at tap time, so one set after pages exist still
 * receives their taps.
 */
package com.umeng.share.board;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.share.config.ShareItemInfo;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.umeng_share.R;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SharePageHolder implements CarouselViewCreator<List<ShareItemInfo>> {

    /**
     * Holds only the adapter of the most recently converted page; each call to convert replaces
     * it.
     */
    private GridViewAdapter mAdapter;
    private Activity mActivity;
    private int mRowCount;
    private boolean mWithInstallCheck;//是否检测客户端
    private  boolean supportH5Action;//是否支持h5分享

    private OnShareItemClick onShareItemClick;

    public SharePageHolder(Activity activity, int rowCount, boolean mWithInstallCheck,boolean supportH5Action) {
        this.mActivity=activity;
        this.mRowCount=rowCount;
        this.mWithInstallCheck=mWithInstallCheck;
        this.supportH5Action=supportH5Action;
    }


    public OnShareItemClick getOnShareItemClick() {
        return onShareItemClick;
    }

    public int getRowCount() {
        return mRowCount;
    }

    public boolean isSupportH5Action() {
        return supportH5Action;
    }

    public boolean isWithInstallCheck() {
        return mWithInstallCheck;
    }

    @Override
    public int layoutId() {
        return R.layout.umeng_layout_recycler_view;
    }

    /**
     * Binds one ShareItemInfo to the item layout, using the holder's activity and flags for the
     * availability check.
     */
    class GridViewAdapter extends BaseQuickAdapter<ShareItemInfo, BaseViewHolder> {

        public GridViewAdapter(List<ShareItemInfo> data) {
            super(R.layout.list_page_item_share, data);
        }

        public GridViewAdapter() {
            super(R.layout.list_page_item_share);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareItemInfo item) {
            TextView tvItemInfo=helper.getView(R.id.tv_shareGridItem);
            ImageView ivItemCover=helper.getView(R.id.iv_shareIcon);
            tvItemInfo.setText(item.getShareMediaName());
            // Usable items get the normal text color and icon, and all others get the uninstalled
            // text color and icon.
            if(item.isUseWork(mActivity,mWithInstallCheck,supportH5Action)){
                tvItemInfo.setTextColor(ContextCompat.getColor(getContext(),R.color.color_shareItemText));
            }else{
                tvItemInfo.setTextColor(ContextCompat.getColor(getContext(),R.color.color_shareUnInstallItemText));
            }
            int resId = item.isUseWork(mActivity,mWithInstallCheck,supportH5Action)?item.getShareMediaImageRes():item.getShareMediaUnInstallImageRes();
            // A resource id of 0 skips setting the image, so the image view keeps whatever it
            // showed before.
            if(resId!=0){
                ivItemCover.setImageResource(resId);
            }

        }


    }

    /**
     * Called once per page with that page's sublist; a new adapter and layout manager are created
     * each time.
     */
    @Override
    public void convert(View holder, List<ShareItemInfo> shareItemInfos) {
        Context context = holder.getContext();

        RecyclerView recyclerView = holder.findViewById(R.id.recycler_view);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The span count is clamped to at least 1 because GridLayoutManager rejects a span count
        // below 1.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, Math.max(mRowCount, 1));
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GridViewAdapter(shareItemInfos);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item=adapter.getItem(position);
                ShareItemInfo info=(ShareItemInfo) item;
                // Taps are dropped while no listener is set.
                if(onShareItemClick!=null){
                    onShareItemClick.onShareItemClick(info);
                }
            }
        });
        mAdapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    public void setOnShareItemClick(OnShareItemClick onShareItemClick) {
        this.onShareItemClick = onShareItemClick;
    }

    public void setRowCount(int rowCount) {
        mRowCount = rowCount;
    }

    public void setSupportH5Action(boolean supportH5Action) {
        this.supportH5Action = supportH5Action;
    }

    public void setWithInstallCheck(boolean withInstallCheck) {
        mWithInstallCheck = withInstallCheck;
    }
}
