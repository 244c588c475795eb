/*
 * Inflates a carousel banner into this layout and fills its pages from ProductEntity items.
 * setDataList copies the items into productList and hands them to the banner, with BannerCreator
 * as the page builder. Each page is inflated from an item layout and loads the product's carousel
 * image through ImageLoader.
 */
package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MailHeadCarousel extends RelativeLayout {

    private CarouselView2 banner;

    private List<ProductEntity> productList;

    private Context context;

    private View inflatedView;

    public MailHeadCarousel(Context context) {
        // Both shorter constructors pass through to the three-argument one, so the setup runs
        // exactly once.
        this(context, null);
    }

    public MailHeadCarousel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MailHeadCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context must be stored before initBanner, which inflates with it.
        this.context = context;
        initBanner();
        initProductList();
    }


    private void initProductList() {
        productList = new ArrayList<>();
    }

    private void initBanner() {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.noah_ui_carousel_banner_mail_head, this);
        banner = inflatedView.findViewById(R.id.banner_carousel);
    }

    public CarouselView2 getBanner() {
        return banner;
    }

    /**
     * A null or empty list is ignored, so the banner keeps its previous pages. Otherwise the list
     * replaces productList and a new BannerCreator is installed on the banner.
     */
    public void setDataList(List<ProductEntity> data) {
        if (data != null && !data.isEmpty()) {
            productList.clear();
            productList.addAll(data);
            banner.setPages(new BannerCreator(), data);
        }
    }

    private class BannerCreator implements CarouselViewCreator<ProductEntity> {

        @Override
        public int layoutId() {
            return R.layout.item_title_in_banner;
        }

        /**
         * Loads the product's carousel image into the page's image view, with the default 2:1
         * image shown as the placeholder.
         */
        @Override
        public void convert(View convertView, ProductEntity data) {
            ImageView imageView = convertView.findViewById(R.id.iv_item_banner);
            ImageLoader.with(convertView.getContext())
                    .load(data.getCarouselImg())
                    .placeholder(R.drawable.noah_ui_default_img_2_1)
                    .into(imageView);
        }
    }
}
