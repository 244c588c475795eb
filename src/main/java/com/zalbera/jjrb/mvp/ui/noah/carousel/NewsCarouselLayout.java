/*
 * Inflates a layout holding a CarouselView2 banner and a mask view into this RelativeLayout. The
 * mask gets a top-to-bottom gradient that starts at the background colour stored in AppPreferences
 * and ends at a colour with zero alpha. setDataList copies the entities into dataList and hands
 * them to the banner with a BannerItemCreator, which fills each page's title and carousel image.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻轮播布局
 */
public class NewsCarouselLayout extends RelativeLayout {
    /**
     * Kept from the constructor and used for inflation in initViews, which runs before dataList is
     * created.
     */
    private final Context context;
    private CarouselView2 banner;
    /**
     * Created after initViews in the constructor; setDataList replaces its contents, never the
     * list object itself.
     */
    private List<INoahNewsEntity> dataList;

    public NewsCarouselLayout(Context context) {
        this(context, null);
    }

    public NewsCarouselLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCarouselLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initDataList();
    }

    private void initDataList() {
        dataList = new ArrayList<>();
    }

    private void initViews() {
        // Passing this layout as root attaches the inflated views to it, and the returned view is
        // this layout itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_news_carousel, this);
        banner = rootView.findViewById(R.id.banner_carousel);

        View viewMask = rootView.findViewById(R.id.view_mask);
        int colorStart = AppPreferences.getBackgroundColor(getContext());
        // A stored value of 0 is treated as unset and replaced by a fixed opaque default colour.
        if (colorStart == 0) {
            colorStart = 0xFF006ABC;
        }
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart, Color.parseColor("#00FFFFFF")});
        viewMask.setBackground(gradientDrawable);
    }

    public CarouselView2 getBanner() {
        return banner;
    }

    public void setDataList(List<NoahNewsEntity> dataList) {
        // A null or empty list is ignored, so the banner keeps whatever pages it already shows.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        this.dataList.clear();
        this.dataList.addAll(dataList);
        banner.setPages(new BannerItemCreator(), dataList);
    }

    /**
     * Static, so it holds no reference to the layout; it takes the context for image loading from
     * the page view it binds.
     */
    private static class BannerItemCreator implements CarouselViewCreator<INoahNewsEntity> {

        @Override
        public void convert(View convertView, INoahNewsEntity itemData) {
            TextView tvTitle = convertView.findViewById(R.id.tv_title_banner);
            ImageView ivItemBanner = convertView.findViewById(R.id.iv_item_banner);

            tvTitle.setText(itemData.getTitleW());
            // Fake bold makes the paint draw the title's glyphs heavier without switching to a
            // bold typeface.
            tvTitle.getPaint().setFakeBoldText(true);

            // Only a placeholder is set for this load, with no separate error drawable.
            ImageLoader.with(convertView.getContext())
                    .load(itemData.getCarouselImgW())
                    .placeholder(R.drawable.noah_ui_default_img_2_1)
                    .into(ivItemBanner);
        }

        @Override
        public int layoutId() {
            return R.layout.layout_news_carousel_item;
        }
    }
}
