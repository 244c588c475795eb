/*
 * Binds news entities into horizontal list items that show a rounded image and a title. On each
 * bind, convert sets a 2dp corner radius on the image view, loads the carousel image over a
 * default placeholder, and writes the title text.
 */
package com.ixbero.noah.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.ui.R;

import java.util.List;

/**
 * Title: <br>
 * Description: 新闻水平列表控件<br>
 */

public class Noah116HorizontalNewsAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {

    public Noah116HorizontalNewsAdapter(List<NoahNewsEntity> data) {
        super(R.layout.noah_item_116_horizontal_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsEntity item) {
        final RCImageView mImageView = helper.getView(R.id.iv_noah_item);
        // The 2dp radius is converted to pixels for the current density, so corners look the same
        // on every screen.
        mImageView.setRadius((int) DeviceUtils.dpToPixel(getContext(), 2));
        // TextUtils.isEmpty is true for a null or zero-length URL, and both go to the
        // placeholder-only branch.
        if (!TextUtils.isEmpty(item.getCarouselImgW())) {
            ImageLoader.with(getContext()).load(item.getCarouselImgW())
                    .placeHolder(R.drawable.noah_ui_default_img_2_1).into(mImageView);
        } else {
            // Even without a URL the view still goes through the loader with the placeholder,
            // rather than being skipped and keeping whatever the recycled view showed before.
            ImageLoader.with(getContext()).placeHolder(R.drawable.noah_ui_default_img_2_1).into(mImageView);
        }
        final TextView mTitleTextView = helper.getView(R.id.tv_noah_item_title);
        mTitleTextView.setText(item.getTitleW());

    }

}
