/*
 * Binds a news entity into one carousel item: layoutId supplies the item layout, and convert fills
 * that layout by loading the entity's first picture into the head image and setting its title. The
 * image's click listener only reports the click to the analytics click tracker; nothing here opens
 * the news item. A 16:9 placeholder is shown until the picture loads.
 */
package com.zalbera.jjrb.mvp.ui.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

/**
 * Carousel item view for a news banner: head image and title.
 */
public class NewsBannerViewCreator implements CarouselViewCreator<NoahNewsEntity> {

    @Override
    public int layoutId() {
        return R.layout.imageindicator_item_layout;
    }

    @Override
    public void convert(View view, final NoahNewsEntity data) {
        ImageView ivHead = view.findViewById(R.id.ivHeadImg);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // Loads through the application instance rather than the view's context, and the
        // placeholder also stays visible if the picture URL is empty or fails to load.
        ImageLoader.with(HBaseApplication.getInstance())
                .placeholder(R.mipmap.default_img_16_9)
                .load(data.getPic1())
                .into(ivHead);
        tvTitle.setText(data.getTitleW());
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
