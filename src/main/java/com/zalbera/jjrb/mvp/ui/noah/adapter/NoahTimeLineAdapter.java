/*
 * Binds timeline rows, each showing the publish time, the title and a cover image. The cover is
 * loaded through Glide into the rounded image view, with the 16:9 default drawable as placeholder.
 */
package com.zalbera.jjrb.mvp.ui.noah.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

public class NoahTimeLineAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {
    public NoahTimeLineAdapter(Context context, List<NoahNewsEntity> dataList) {
        super(R.layout.noah_item_time_line, dataList);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoahNewsEntity item) {
        baseViewHolder.setText(R.id.tv_time, item.getPublishTimeW());
        baseViewHolder.setText(R.id.tv_title, item.getTitleW());

        RCImageView rcImageView = baseViewHolder.getView(R.id.iv_cover);
        // Glide is called directly here, and the placeholder is shown while the request for the
        // carousel image runs.
        Glide.with(getContext()).load(item.getCarouselImgW())
                .placeholder(R.drawable.noah_ui_default_img_16_9)
                .into(rcImageView);

    }

}
