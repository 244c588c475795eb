/*
 * Hosts a carousel whose pages each show a title over a carousel image. Construction inflates the
 * layout and at once registers the page creator with a newly created empty list, so the carousel
 * starts with no pages, and this class offers no setter to fill it.
 */
package com.ixbero.noah.ui.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahBannerEntity;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.ixbero.noah.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能描述: 非全屏宽度轮播
 */

public class NoahCarouselNotFullScreenWidthBannerLayout extends RelativeLayout {
    private View rootView;
    private CarouselView2 mBanner;
    private List<NoahBannerEntity> mImageResList;
    private Context mContext;

    public NoahCarouselNotFullScreenWidthBannerLayout(Context context) {
        this(context, null);
    }

    /**
     * Runs from the three-argument constructor only after mContext is set, since
     * LayoutInflater.from needs that context.
     */
    private void inflateViews() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.noah_ui_carousel_banner_not_fullscreen_width, this);
        mBanner = rootView.findViewById(R.id.banner_carousel);
        mImageResList = new ArrayList<>();
        mBanner.setPages(new NotFullScreenBannerCreator(), mImageResList);
    }

    /**
     * For each page, sets the title text from getTitleW and loads getCarouselImgW into the image
     * view, with no placeholder.
     */
    private class NotFullScreenBannerCreator implements CarouselViewCreator<INoahNewsEntity> {
        @Override
        public void convert(View view, INoahNewsEntity entity) {
            TextView title = view.findViewById(R.id.tv_title_banner);
            ImageView imageView = view.findViewById(R.id.iv_item_banner);
            title.setText(entity.getTitleW());
            ImageLoader.with(view.getContext()).load(entity.getCarouselImgW()).
                    into(imageView);
        }

        @Override
        public int layoutId() {
            return R.layout.noah_ui_item_title_in_banner;
        }
    }

    public NoahCarouselNotFullScreenWidthBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext must be assigned before inflateViews, which inflates through it.
     */
    public NoahCarouselNotFullScreenWidthBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflateViews();
    }
}
