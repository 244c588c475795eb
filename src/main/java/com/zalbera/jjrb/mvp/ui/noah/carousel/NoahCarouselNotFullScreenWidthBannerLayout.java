/*
 * A RelativeLayout hosting a CarouselView2 whose pages show a title over an image. At
 * construction, initConfig registers a NotFullScreenWidthItemCreator with an empty list, so the
 * carousel starts with no pages. Nothing in this class adds pages later. The three-argument
 * constructor runs initViews before initConfig, because setPages needs bannerCarousel to be set.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahBannerEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * description 非全屏宽度且标题在图中的图片轮播组件
 */
public class NoahCarouselNotFullScreenWidthBannerLayout extends RelativeLayout {

    private Context context;

    // region 变量
    private View layoutView;
    private CarouselView2 bannerCarousel;
    private List<NoahBannerEntity> dataList;
    // endregion

    // region 配置相关
    /**
     * 初始化配置
     */
    private void initConfig() {
        dataList = new ArrayList<>();
        // The list handed to setPages is empty at this point and is the same object held in
        // dataList.
        bannerCarousel.setPages(new NotFullScreenWidthItemCreator(), dataList);
    }



    /**
     * 初始化视图
     */
    private void initViews() {
        // With this as the root, the layout is attached to this view and layoutView is this view.
        layoutView = LayoutInflater.from(context).inflate(R.layout.noah_ui_carousel_banner_not_fullscreen_width, this);

        bannerCarousel = (CarouselView2) layoutView.findViewById(R.id.banner_carousel);
    }
    // endregion


    // region 不可复写的父类方法(onCreate、onClick、setListener、dispatchMessage、handleMessage等)
    public NoahCarouselNotFullScreenWidthBannerLayout(Context context) {
        this(context, null);
    }

    public NoahCarouselNotFullScreenWidthBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so every instance is inflated and given its page creator
     * before the constructor returns.
     */
    public NoahCarouselNotFullScreenWidthBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initConfig();
    }


    // endregion

    // region Adapter等类
    private class NotFullScreenWidthItemCreator implements CarouselViewCreator<INoahNewsEntity> {
        
        /**
         * Fills one page: the title comes from getTitleW and the image URL from getCarouselImgW.
         * The page layout must contain both tv_title_banner and iv_item_banner.
         */
        @Override
        public void convert(View itemView, INoahNewsEntity entity) {
            TextView titleTv = itemView.findViewById(R.id.tv_title_banner);
            ImageView itemImageView = itemView.findViewById(R.id.iv_item_banner);
            titleTv.setText(entity.getTitleW());
            ImageLoader.with(itemView.getContext()).load(entity.getCarouselImgW()).into(itemImageView);
        }

        @Override
        public int layoutId() {
            // Uses the same page layout as ThemeTopItemCreator in NoahCarouselThemeTopLayout.
            return R.layout.noah_ui_item_title_in_banner;
        }
    }
    // endregion

}
