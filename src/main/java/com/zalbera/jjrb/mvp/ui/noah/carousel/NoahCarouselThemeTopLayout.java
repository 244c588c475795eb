/*
 * A RelativeLayout for a theme page header. It holds a CarouselView2 whose pages show a white
 * title of at most two lines over an image. The pager's inner RecyclerView is padded so that part
 * of the next page shows beside the current one. The three-argument constructor runs initViews
 * before initConfig. initConfig reads the global cell config, finds the carousel's ViewPager2,
 * pads the list inside it and colours the background. setDataList ignores null or empty input,
 * copies it into dataList, and passes the caller's list to setPages with a ThemeTopItemCreator.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description 主题页面顶部的图片轮播布局
 */
public class NoahCarouselThemeTopLayout extends RelativeLayout {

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
    @SuppressWarnings("ConstantConditions")
    private void initConfig() {
        //整体配置
        cellGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        dataList = new ArrayList<>();

        // This relies on the carousel's layout containing a ViewPager2 with id
        // viewPager2_carousel. The view that does the paging is taken as that pager's first child.
        View viewPager = ((ViewPager2) bannerCarousel.findViewById(R.id.viewPager2_carousel)).getChildAt(0);
        // If the first child is not a RecyclerView, no padding is applied and pages fill the full
        // width.
        if (viewPager instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) viewPager;
            // Turning off clip-to-padding lets pages draw inside the padding. The current page
            // starts 12dp from the left, and the next page shows in the 81dp strip on the right.
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(
                (int) DensityUtils.dp2px(context, 12),
                0,
                (int) DensityUtils.dp2px(context, 81),
                0);
        }

        // Color.parseColor throws IllegalArgumentException if the configured colour string is not
        // recognised.
        layoutView.setBackgroundColor(Color.parseColor(cellGlobalConfig.getXyItemBackgroundColor()));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // With this as the root, the layout is attached to this view and layoutView is this view.
        layoutView = LayoutInflater.from(context).inflate(R.layout.noah_ui_carousel_banner_theme_top, this);

        bannerCarousel = (CarouselView2) layoutView.findViewById(R.id.banner_carousel);


    }

    public CarouselView2 getBanner() {
        return bannerCarousel;
    }

    // endregion

    // region 外部调用方法
    public void setDataList(List<NoahNewsEntity> dataList) {
        // Null or empty input returns early and leaves the current pages in place.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        this.dataList.clear();
        this.dataList.addAll(dataList);

        // setPages receives the caller's list, not the dataList copy.
        bannerCarousel.setPages(new ThemeTopItemCreator(), dataList);
    }
    // endregion


    // region 不可复写的父类方法(onCreate、onClick、setListener、dispatchMessage、handleMessage等)
    public NoahCarouselThemeTopLayout(Context context) {
        this(context, null);
    }

    public NoahCarouselThemeTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first, because initConfig uses both bannerCarousel and layoutView.
     */
    public NoahCarouselThemeTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initConfig();
    }


    // endregion

    // region Adapter等类
    private class ThemeTopItemCreator implements CarouselViewCreator<INoahNewsEntity> {

        /**
         * The text colour, line limit and end ellipsis are set on every bind, so each page gets
         * them whatever state its view had before. The image is shown with
         * noah_ui_default_img_small_4_3 as the placeholder.
         */
        @Override
        public void convert(View itemView, INoahNewsEntity item) {
            NoahTitleTextView titleTv = itemView.findViewById(R.id.tv_title_banner);
            ImageView itemImageView = itemView.findViewById(R.id.iv_item_banner);
            titleTv.setText(item.getTitleW());
            titleTv.setTextColor(Color.WHITE);
            titleTv.setMaxLines(2);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            ImageLoader.with(itemView.getContext()).load(item.getCarouselImgW())
                .placeholder(R.drawable.noah_ui_default_img_small_4_3)
                .into(itemImageView);
        }

        @Override
        public int layoutId() {
            // The page layout must provide a NoahTitleTextView with id tv_title_banner and an
            // ImageView with id iv_item_banner.
            return R.layout.noah_ui_item_title_in_banner;
        }
    }
    // endregion

}
