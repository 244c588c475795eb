/*
 * Renders a carousel of banners at the top of the account screen and opens a banner's detail page
 * when it is tapped. setData copies the banners into its own list and sets looping and indicators
 * by count, and refreshBanners hands that list to the carousel. The click handler reads from the
 * same list by position, so the two stay in step.
 */
package com.zalbera.jjrb.mvp.ui.economic.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirovel.base.utils.ActivityRouter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerJsonListData;
import com.dravator.carousel.CarouselView2;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import banner.BannerPageCreator;

/**
 * 经济号 Header View
 */
public class FamousHeaderView extends RelativeLayout {

    private CarouselView2 carousel;

    private View rootView;

    private boolean listenerBound;

    private List<FamousBannerJsonListData> banners = new ArrayList<>();

    public FamousHeaderView(Context context) {
        this(context, null);
    }

    public FamousHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamousHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.view_famous_header, this);
        carousel = rootView.findViewById(R.id.carousel_view);
        // The carousel's margin is a third of the screen width in pixels, converted with
        // DensityUtils.pxToDp.
        carousel.setMarginToParent(DensityUtils.pxToDp(context, DensityUtils.getScreenWidth(context) / 3f));
    }

    /**
     * The data argument is ignored; the banner is looked up in banners by position, and its id is
     * sent as KEY_FAMOUS_ID.
     */
    private void onBannerClick(Object data, int position) {
        if (ClickUtils.isFastClick()) {
            FamousBannerJsonListData bannerData = banners.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FAMOUS_ID", bannerData.getId());
            ActivityRouter.navigateWithExtras(getContext(), "/economic/FamousDetailActivity", bundle);
        }
    }

    public void setData(List<FamousBannerJsonListData> banners) {
        // Null or empty input is ignored, so the previous banners stay.
        if (banners == null || banners.isEmpty()) return;
        this.banners.clear();
        this.banners.addAll(banners);

        // A single banner gets no looping and no indicators, and playback stops after its page is
        // set; more than one loops with indicators.
        if (banners.size() == 1) {
            carousel.setInfinite(false);
            carousel.setIndicatorsVisibility(GONE);
            refreshBanners();
            carousel.stopPlay();
        } else {
            carousel.setInfinite(true);
            carousel.setIndicatorsVisibility(VISIBLE);
            refreshBanners();
        }
    }

    private void refreshBanners() {
        carousel.setPages(new BannerPageCreator(), banners);

        // setPages runs on every refresh, but listenerBound ensures the click listener is bound
        // only once.
        if (!listenerBound) {
            carousel.setOnItemClickListener(this::onBannerClick);
            listenerBound = true;
        }
    }
}
