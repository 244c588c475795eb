/*
 * Binds a horizontal strip of news cards, each with a title and a 16:9 image. Card width is taken
 * from the screen width once in the constructor and stays fixed for the adapter's life. Each bind
 * sets the title, applies that width and the matching height to the image, and loads the carousel
 * image when it has a URL.
 */
package com.zalbera.jjrb.mvp.ui.noah.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

public class NoahImage16x9NewsAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {

    /**
     * 原始比例 高/宽 9/16
     */
    private static final float RATIO_16_9 = 9.0f / 16.0f;

    /**
     * 宽度
     */
    private final float imageWidth;

    public NoahImage16x9NewsAdapter(Context context, List<NoahNewsEntity> dataList) {
        super(R.layout.noah_item_116_horizontal_news, dataList);
        float widthPx = DensityUtils.getScreenWidth(context);
        // Card width is 277/375 of the screen width. For example, a 1080 px screen gives 1080 ×
        // 277 / 375 ≈ 797.76 px.
        imageWidth = widthPx * 277f / 375f;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoahNewsEntity item) {
        baseViewHolder.setText(R.id.tv_noah_item_title, item.getTitleW());
        RCImageView ivPic = baseViewHolder.getView(R.id.iv_noah_item);
        //宽高
        ivPic.getLayoutParams().width = (int) imageWidth;
        // Height follows the 9/16 ratio. Continuing the example, 797.76 × 0.5625 ≈ 448.74,
        // truncated to 448 px, while the width is truncated to 797 px.
        ivPic.getLayoutParams().height = (int) (imageWidth * RATIO_16_9);
        //图片
        if (!TextUtils.isEmpty(item.getCarouselImgW())) {
            ImageLoader.with(getContext())
                    .load(item.getCarouselImgW())

                    .placeholder(R.drawable.noah_ui_default_img_16_9)
                    .into(ivPic);
        } else {
            ImageLoader.with(getContext())
                    .placeholder(R.drawable.noah_ui_default_img_16_9)
                    .into(ivPic);
        }

    }
}
