/*
 * Binds news-flash entries to rows showing a title, a publish time and an optional summary. Only
 * type 0 entries may show a long title, and the final row gets extra bottom padding to close off
 * the list.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.ixbero.noah.entity.NoahNewsEntity;

public class QuickFlashMessageAdapter extends BaseQuickAdapter<NoahNewsEntity,BaseViewHolder> {

    public QuickFlashMessageAdapter() {
        super(R.layout.item_quick_flash_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsEntity item) {
        TextView titleTv = helper.getView(R.id.tv_title);
        titleTv.setText(item.getTitleW());
        // Type 0 allows up to 99 lines, which in practice shows the full title; every other type
        // is capped at 2 lines.
        if (item.getNewsTypeW()==0){
            titleTv.setMaxLines(99);
        }else{
            titleTv.setMaxLines(2);
        }
        TextView dateTv = helper.getView(R.id.tv_date);
        dateTv.setText(item.getPublishTimeW());
        TextView contentTv = helper.getView(R.id.tv_content);
        // TextUtils.isEmpty treats null and empty text alike, so either one hides the summary. The
        // visible case is set explicitly because rows are recycled.
        if (TextUtils.isEmpty(item.getSummaryW())){
            contentTv.setVisibility(View.GONE);
        }else{
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(item.getSummaryW());
        }

        // Only the last item gets bottom padding
        if (helper.getLayoutPosition()==mData.size()-1){
            LinearLayout mRootView = helper.getView(R.id.item_ll_quick_flash_message);
            mRootView.setPadding((int) DeviceUtils.dpToPixel(mContext,14),
                                (int) DeviceUtils.dpToPixel(mContext,15),
                                (int) DeviceUtils.dpToPixel(mContext,14),
                                (int) DeviceUtils.dpToPixel(mContext,15));
        }else{
            LinearLayout mRootView = helper.getView(R.id.item_ll_quick_flash_message);
            mRootView.setPadding((int) DeviceUtils.dpToPixel(mContext,14),
                                (int) DeviceUtils.dpToPixel(mContext,15),
                                (int) DeviceUtils.dpToPixel(mContext,14),
                                0);
        }
    }
}
