/*
 * Fills a carousel video slide from a news entity: its title, its carousel image with a 16:9
 * placeholder while loading, and a play icon.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class VideoNewsViewCreator implements CarouselViewCreator<NoahNewsEntity> {

    @Override
    public void convert(View itemView, NoahNewsEntity data) {
        ((TextView)itemView.findViewById(R.id.tv_title)).setText(data.getTitleW());
        ImageLoader.with(itemView.getContext()).placeholder(R.drawable.noah_ui_default_img_16_9).load(data.getCarouselImgW()).into(itemView.findViewById(R.id.iv_img));
        // The icon is GONE rather than INVISIBLE for non-video news, so it takes no layout space.
        itemView.findViewById(R.id.iv_play).setVisibility(data.isVideoNews() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int layoutId() {
        return R.layout.carousel_item_video;
    }
}
