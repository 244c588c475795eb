/*
 * Shows a carousel where each page lays a white title of up to two lines over its carousel image.
 * Construction inflates the layout and then colours the root from the shared news-cell global
 * config. setDataList passes non-empty lists to the carousel through TitleInBannerCreator, and
 * getBanner exposes the carousel so callers can configure it further.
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

import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import java.util.ArrayList;
import java.util.List;

import com.ixbero.noah.NoahUiManager;

/**
 * 类的功能描述: 标题在轮播内
 */
public class NoahCarouselTitleInBannerLayout extends RelativeLayout {

    private View rootView;
    private Context context;
    private CarouselView2 banner;
    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;
    private List<INoahNewsEntity> dataList;


    public CarouselView2 getBanner() {
        return banner;
    }

    /**
     * Must follow inflateViews since it paints rootView; a configured colour string that cannot be
     * parsed makes Color.parseColor throw IllegalArgumentException.
     */
    private void initData() {
        cellGlobalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        dataList = new ArrayList<>();
        rootView.setBackgroundColor(Color.parseColor(cellGlobalConfig.getXyItemBackgroundColor()));
    }

    private void inflateViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_ui_carousel_banner_title_in_banner, this);
        banner = rootView.findViewById(R.id.banner_carousel);
    }

    public NoahCarouselTitleInBannerLayout(Context context) {
        this(context, null);
    }

    public NoahCarouselTitleInBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the context field is set before inflation uses it, and inflation comes before
     * initData.
     */
    public NoahCarouselTitleInBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateViews();
        initData();
    }


    /**
     * A null or empty list does nothing and leaves the previous pages in place; a non-empty list
     * replaces the contents of dataList and rebuilds every page.
     */
    public void setDataList(List<NoahNewsEntity> entityList) {
        if (entityList != null && !entityList.isEmpty()) {
            dataList.clear();
            dataList.addAll(entityList);
            banner.setPages(new TitleInBannerCreator(), entityList);
        }
    }

    /**
     * indicators[0] is the unselected drawable and indicators[1] the selected one; fewer than two
     * entries throws ArrayIndexOutOfBoundsException.
     */
    public void setPageIndicator(int[] indicators) {
        banner.setIndicators(indicators[0], indicators[1]);
    }

    private class TitleInBannerCreator implements CarouselViewCreator<INoahNewsEntity> {
        /**
         * Long titles are cut after two lines with an ending ellipsis, and the image shows a
         * default placeholder drawable while it loads.
         */
        @Override
        public void convert(View view, INoahNewsEntity entity) {
            NoahTitleTextView titleView = view.findViewById(R.id.tv_title_banner);
            ImageView imageView = view.findViewById(R.id.iv_item_banner);
            titleView.setText(entity.getTitleW());
            titleView.setTextColor(Color.WHITE);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            ImageLoader.with(view.getContext()).load(entity.getCarouselImgW()).
                    placeholder(R.drawable.noah_ui_default_img_2_1).into(imageView);
        }

        /**
         * Uses the same page layout as the pinned-topic carousel, so both look up the title and
         * image by the same ids.
         */
        @Override
        public int layoutId() {
            return R.layout.noah_ui_item_title_in_banner;
        }
    }
}
