/*
 * Builds a carousel cell whose pages show only an image, while a separate title text view sits
 * below the carousel for callers to fill. The constructor inflates the layout first, then reads
 * the shared news-cell global config to colour the background. setDataList hands each non-empty
 * list to the carousel, and BottomTitleBannerCreator binds each page's carousel image. Callers
 * reach the carousel and the title view through the two getters to attach listeners or change the
 * title as pages turn.
 */
package com.ixbero.noah.ui.carousel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.ixbero.noah.ui.R;

import java.util.ArrayList;
import java.util.List;

import com.ixbero.noah.NoahUiManager;

/**
 * 类的功能描述: 标题在下方轮播
 */
public class NoahCarouselBottomTitleBannerLayout extends LinearLayout {

    private View rootView;
    private Context context;
    private CarouselView2 banner;
    private TextView titleView;
    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;
    private List<INoahNewsEntity> dataList;
    private int[] indicatorIcons;

    public CarouselView2 getBanner() {
        return banner;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /**
     * Must run after initViews because it paints rootView; Color.parseColor throws
     * IllegalArgumentException if the configured background colour string cannot be parsed.
     */
    private void initData() {
        cellGlobalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        dataList = new ArrayList<>();
        indicatorIcons = new int[]{R.drawable.noah_ui_ic_page_indicator, R.drawable.noah_ui_ic_page_indicator_focused};
        rootView.setBackgroundColor(Color.parseColor(cellGlobalConfig.getXyItemBackgroundColor()));
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_ui_carousel_banner_bottom_title, this);
        banner = rootView.findViewById(R.id.banner_carousel);
        titleView = rootView.findViewById(R.id.tv_title);
    }

    public NoahCarouselBottomTitleBannerLayout(Context context) {
        this(context, null);
    }

    public NoahCarouselBottomTitleBannerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation comes first so the views exist before initData colours the root.
     */
    public NoahCarouselBottomTitleBannerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initData();
    }

    public void setBottomTagsVisibility(boolean visibility) {
        banner.setIndicatorsVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * A null or empty list is ignored, so the carousel keeps the pages it already had; a non-empty
     * list replaces the copy held in dataList and rebuilds the pages.
     */
    public void setDataList(List<NoahNewsEntity> entityList) {
        if (entityList != null && !entityList.isEmpty()) {
            dataList.clear();
            dataList.addAll(entityList);
            banner.setPages(new BottomTitleBannerCreator(), entityList);
        }
    }

    /**
     * Expects at least two entries: index 0 is the unselected indicator drawable and index 1 the
     * selected one; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public void setPageIndicator(int[] indicators) {
        banner.setIndicators(indicators[0], indicators[1]);
    }

    /**
     * Binds only the carousel image into each page; no title is set here, so the text below the
     * carousel is left to the caller through getTitleTextView.
     */
    private class BottomTitleBannerCreator implements CarouselViewCreator<INoahNewsEntity> {
        @Override
        public void convert(View view, INoahNewsEntity entity) {
            ImageView imageView = view.findViewById(R.id.iv_item_banner);
            ImageLoader.with(view.getContext()).load(entity.getCarouselImgW()).
                            into(imageView);
        }

        @Override
        public int layoutId() {
            return R.layout.noah_ui_item_title_below_carousel;
        }
    }
}
