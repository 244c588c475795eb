/*
 * Shows pinned topics as a carousel in which each page draws a white title of up to two lines over
 * its carousel image, with the next page partly visible. Construction inflates the layout, then
 * reads the shared news-cell global config for the background colour and pads the ViewPager2's
 * inner list. setDataList feeds non-empty lists to the carousel through ThemeTopBannerCreator, and
 * getBanner exposes the carousel so callers can set it up further.
 */
package com.ixbero.noah.ui.carousel;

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

import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import java.util.ArrayList;
import java.util.List;

import com.ixbero.noah.NoahUiManager;

/**
 * 类的功能描述: 轮播置顶话题
 */
public class NoahCarouselThemeTopLayout extends RelativeLayout {
    private View rootView;
    private Context context;
    private CarouselView2 banner;
    private List<INoahNewsEntity> dataList;
    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;

    public CarouselView2 getBanner() {
        return banner;
    }

    /**
     * Depends on banner from inflateViews, so the constructor calls inflateViews first.
     */
    private void initData() {
        cellGlobalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        dataList = new ArrayList<>();
        ViewPager2 viewPager2 = banner.findViewById(R.id.viewPager2_carousel);
        // Takes the first child of the ViewPager2 found inside the carousel; if that child is not
        // a RecyclerView the padding step is skipped and pages fill the full width.
        View view = viewPager2.getChildAt(0);
        // ViewPager2 hosts its pages in an inner RecyclerView; padding it lets neighbouring pages peek in
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // With clipping off, pages draw into the padding; 12 dp on the left and 81 dp on the
            // right make each page 93 dp narrower, so in a 360 dp wide carousel a page is 267 dp
            // and the next page shows in the 81 dp strip on the right.
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding((int) DensityUtils.dpToPx(context, 12.0F), 0, (int) DensityUtils.dpToPx(context, 81.0F), 0);
        }
        // Color.parseColor throws IllegalArgumentException when the configured colour string
        // cannot be parsed.
        rootView.setBackgroundColor(Color.parseColor(cellGlobalConfig.getXyItemBackgroundColor()));
    }

    private void inflateViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_ui_carousel_banner_theme_top, this);
        banner = rootView.findViewById(R.id.banner_carousel);
    }

    public NoahCarouselThemeTopLayout(Context context) {
        this(context, null);
    }

    public NoahCarouselThemeTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoahCarouselThemeTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateViews();
        initData();
    }

    public void setBottomTagsVisibility(boolean visibility) {
        banner.setIndicatorsVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Null or empty input is ignored and the current pages stay; otherwise dataList is refilled
     * and the carousel rebuilt.
     */
    public void setDataList(List<NoahNewsEntity> entityList) {
        if (entityList != null && !entityList.isEmpty()) {
            dataList.clear();
            dataList.addAll(entityList);
            banner.setPages(new ThemeTopBannerCreator(), entityList);
        }
    }

    /**
     * Index 0 is the normal indicator drawable and index 1 the selected one; an array shorter than
     * two throws.
     */
    public void setPageIndicator(int[] indicators) {
        banner.setIndicators(indicators[0], indicators[1]);
    }

    private class ThemeTopBannerCreator implements CarouselViewCreator<INoahNewsEntity> {

        @Override
        public int layoutId() {
            return R.layout.noah_ui_item_title_in_banner;
        }

        @Override
        public void convert(View view, INoahNewsEntity entity) {
            NoahTitleTextView titleView = view.findViewById(R.id.tv_title_banner);
            ImageView imageView = view.findViewById(R.id.iv_item_banner);
            titleView.setText(entity.getTitleW());
            titleView.setTextColor(Color.WHITE);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            ImageLoader.with(view.getContext()).load(entity.getCarouselImgW()).
                    placeholder(R.drawable.noah_ui_default_img_small_4_3).into(imageView);
        }
    }
}
