/*
 * A LinearLayout that inflates a carousel with a separate title TextView below it and colours its
 * background from the global news cell config. News entities are fed to the CarouselView2 as
 * image-only pages. The three-argument constructor, which the other constructors chain to, must
 * run initViews before initConfig, because initConfig colours layoutView. setDataList ignores null
 * or empty input, refreshes its own copy in dataList, then passes the caller's list to setPages
 * with a BottomTitleBannerItemCreator. The title view is never filled here; callers reach it
 * through getTitleTextView.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * description 底部标题的图片轮播布局
 */
public class NoahCarouselBottomTitleBannerLayout extends LinearLayout {

    private Context context;

    // region 变量
    private View layoutView;
    private CarouselView2 bannerCarousel;
    private TextView titleView;

    private List<INoahNewsEntity> dataList;
    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;

    // endregion

    // region 配置相关
    /**
     * 初始化配置
     */
    private void initConfig() {
        //整体配置
        cellGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        dataList = new ArrayList<>();

        // Color.parseColor throws IllegalArgumentException if the configured string is not a
        // colour it recognises, which would abort construction.
        layoutView.setBackgroundColor(Color.parseColor(cellGlobalConfig.getXyItemBackgroundColor()));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // With this as the root, inflate attaches the layout to this view and returns the root, so
        // layoutView is this layout itself.
        layoutView = LayoutInflater.from(context).inflate(R.layout.noah_ui_carousel_banner_bottom_title, this);

        bannerCarousel = (CarouselView2) layoutView.findViewById(R.id.banner_carousel);

        titleView = layoutView.findViewById(R.id.tv_title);
    }

    public CarouselView2 getBanner() {
        return bannerCarousel;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    // endregion

    // region 外部调用方法
    public void setDataList(List<NoahNewsEntity> dataList) {
        // On null or empty input the method returns early, so the pages already shown and dataList
        // stay as they were.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        this.dataList.clear();
        this.dataList.addAll(dataList);

        // setPages receives the caller's list, not the dataList copy.
        bannerCarousel.setPages(new BottomTitleBannerItemCreator(), dataList);
    }
    // endregion


    // region 不可复写的父类方法(onCreate、onClick、setListener、dispatchMessage、handleMessage等)
    public NoahCarouselBottomTitleBannerLayout(Context context) {
        this(context, null);
    }

    public NoahCarouselBottomTitleBannerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must come first: initConfig needs layoutView, and getBanner and getTitleTextView
     * return null until initViews has run.
     */
    public NoahCarouselBottomTitleBannerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initConfig();
    }


    // endregion

    // region Adapter等类
    private static class BottomTitleBannerItemCreator implements CarouselViewCreator<INoahNewsEntity> {


        /**
         * Each page gets only an image, loaded from getCarouselImgW into iv_item_banner; the page
         * carries no title.
         */
        @Override
        public void convert(View itemView, INoahNewsEntity item) {
            ImageView itemImageView = itemView.findViewById(R.id.iv_item_banner);
            ImageLoader.with(itemView.getContext()).load(item.getCarouselImgW()).into(itemImageView);
        }

        @Override
        public int layoutId() {
            // The page layout must contain an iv_item_banner view, or convert gets null from
            // findViewById.
            return R.layout.noah_ui_item_title_below_carousel;
        }
    }
    // endregion

}
