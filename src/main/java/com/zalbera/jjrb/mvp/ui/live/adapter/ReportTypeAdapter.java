/*
 * Binds report-type entries into rows. Each row shows the type's name and an image that the shared
 * ImageLoader loads from the entry's image source into the row's image view.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.live.AddReportTypeData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class ReportTypeAdapter extends BaseQuickAdapter<AddReportTypeData, BaseViewHolder> {


    public ReportTypeAdapter() {
        super(R.layout.live_recycler_view_report_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddReportTypeData item) {

        helper.setText(R.id.tvName, item.getName());
        ImageView ivImg=helper.getView(R.id.ivImg);
        // No placeholder or error image is configured for this load.
        ImageLoader.with(getContext())
                .load(item.getImg())
                .into(ivImg);
    }

}
