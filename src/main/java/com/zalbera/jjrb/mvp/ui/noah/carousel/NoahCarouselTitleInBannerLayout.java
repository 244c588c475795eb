/*
 * A RelativeLayout that inflates a carousel whose pages show a white title of at most two lines
 * over an image, with the background coloured from the global news cell config. The three-argument
 * constructor runs initViews then initConfig, because initConfig colours layoutView. setDataList
 * ignores null or empty input, copies the entities into dataList, and passes the caller's list to
 * setPages with a TitleInBannerItemCreator. Pages use layout_news_carousel_item and
 * noah_ui_default_img_2_1 as the image placeholder.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * description 标题在图中的图片轮播布局
 */
public class NoahCarouselTitleInBannerLayout extends RelativeLayout {

    private Context context;

    // region 变量
    private View layoutView;
    private CarouselView2 bannerCarousel;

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

        // Color.parseColor throws IllegalArgumentException if the configured colour string is not
        // recognised, which aborts construction.
        layoutView.setBackgroundColor(Color.parseColor(cellGlobalConfig.getXyItemBackgroundColor()));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // With this as the root, the layout is attached to this view and layoutView is this view.
        layoutView = LayoutInflater.from(context).inflate(R.layout.noah_ui_carousel_banner_title_in_banner, this);

        bannerCarousel = (CarouselView2) layoutView.findViewById(R.id.banner_carousel);


    }

    public CarouselView2 getBanner() {
        return bannerCarousel;
    }

    // endregion

    // region 外部调用方法
    public void setDataList(List<NoahNewsEntity> dataList) {
        // Null or empty input returns early, so the previously shown pages remain.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        this.dataList.clear();
        this.dataList.addAll(dataList);

        // The carousel is given the caller's list, not the dataList copy.
        bannerCarousel.setPages(new TitleInBannerItemCreator(), dataList);
    }
    // endregion


    // region 不可复写的父类方法(onCreate、onClick、setListener、dispatchMessage、handleMessage等)
    public NoahCarouselTitleInBannerLayout(Context context) {
        this(context, null);
    }

    public NoahCarouselTitleInBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must come first, because initConfig needs layoutView.
     */
    public NoahCarouselTitleInBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initConfig();
    }


    // endregion

    // region Adapter等类
    private static class TitleInBannerItemCreator implements CarouselViewCreator<INoahNewsEntity> {

        @Override
        public void convert(View itemView, INoahNewsEntity item) {
            // The title style is reapplied on every bind, so each page shows white text of at most
            // two lines, ending in an ellipsis.
            NoahTitleTextView titleTv = itemView.findViewById(R.id.tv_title_banner);
            ImageView itemImageView = itemView.findViewById(R.id.iv_item_banner);
            titleTv.setText(item.getTitleW());
            titleTv.setTextColor(Color.WHITE);
            titleTv.setMaxLines(2);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            ImageLoader.with(itemView.getContext()).load(item.getCarouselImgW())
                .placeholder(R.drawable.noah_ui_default_img_2_1)
                .into(itemImageView);
        }

        @Override
        public int layoutId() {
            // The page layout must provide tv_title_banner as a NoahTitleTextView and
            // iv_item_banner as an ImageView.
            return R.layout.layout_news_carousel_item;
        }
    }
    // endregion

}
