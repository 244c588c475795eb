/*
 * Binds famous-person cards, each showing a cover image, name, sign and job from the nested media
 * record, plus a carousel of banner news. The carousel can be rebound on its own by notifying the
 * row with PAYLOAD_CAROUSEL. Tapping a banner page builds a news entity from that entry and passes
 * it to the app's news navigation.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousItemData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonListData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.FamousBannerNewsData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.carousel.CarouselView2;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import banner.BannerHolderCreator;
import news.NewsEntityMapper;

public class FamousItemAdapter extends BaseQuickAdapter<FamousItemData, BaseViewHolder> {

    /**
     * Payload value for a partial rebind that refreshes only the carousel.
     */
    public static final int PAYLOAD_CAROUSEL = 99;

    public FamousItemAdapter() {
        super(R.layout.recycler_item_famous_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FamousItemData famousItemData) {
        // The nested record may be null. In that case every text is set empty and the image load
        // gets an empty source.
        FamousListData famousResp = famousItemData.getTMpMediaApiVo();
        ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        baseViewHolder.setText(R.id.tv_name, famousResp == null ? "" : famousResp.getName());
        baseViewHolder.setText(R.id.tv_sign, famousResp == null ? "" : famousResp.getPersonnalSign());
        baseViewHolder.setText(R.id.tv_intro, famousResp == null ? "" : famousResp.getJob());
        ImageLoader.with(getContext())
                .placeholder(R.drawable.ic_famous_cover_image_default)
                .load(famousResp != null ? famousResp.getCoverImage() : "")
                .into(ivImg);
        // A full bind also rebuilds the carousel, so it always reflects the current item's banner
        // data.
        bindCarousel(baseViewHolder, famousItemData);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FamousItemData item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        for (Object payload : payloads) {
            // Only PAYLOAD_CAROUSEL triggers work here, and the texts and cover image stay as they
            // were bound.
            if (payload instanceof Integer && PAYLOAD_CAROUSEL == (Integer) payload) {
                bindCarousel(holder, item);
            }
        }
    }

    private void bindCarousel(@NonNull BaseViewHolder holder, FamousItemData item) {
        CarouselView2 carouselView = holder.getView(R.id.carousel_view);
        final BannerNewsJsonData bannerNewsJsonData = item.getJsonData();
        // Missing banner data, a missing list or an empty list hides the carousel with INVISIBLE.
        // The view then keeps its layout space, so the card height does not change.
        if (bannerNewsJsonData != null && bannerNewsJsonData.getList() != null && !bannerNewsJsonData.getList().isEmpty()) {
            carouselView.setVisibility(View.VISIBLE);
            // With exactly one page, looping and page indicators are turned off. Two or more pages
            // loop and show indicators.
            if (bannerNewsJsonData.getList().size() == 1) {
                carouselView.setInfinite(false);
                carouselView.setIndicatorsVisibility(View.GONE);
            } else {
                carouselView.setInfinite(true);
                carouselView.setIndicatorsVisibility(View.VISIBLE);
            }
            // Pages and the click listener are replaced on each bind. The lambda captures this
            // item's banner data, so a tap resolves against the list that was bound with it.
            carouselView.setPages(new BannerHolderCreator(), bannerNewsJsonData.getList());
            carouselView.setOnItemClickListener((o, i) -> openBannerNews(bannerNewsJsonData, o, i));
        } else {
            carouselView.setVisibility(View.INVISIBLE);
        }
    }

    private void openBannerNews(BannerNewsJsonData bannerNewsJsonData, Object o, int i) {
        // i indexes the same list passed to setPages. Entries without data are ignored on click.
        final BannerNewsJsonListData bannerNewsJsonListData = bannerNewsJsonData.getList().get(i);
        FamousBannerNewsData bannerNewsData = bannerNewsJsonListData.getData();
        if (bannerNewsData != null) {
            NoahNewsEntity newsEntity = new NoahNewsEntity();
            // Every banner uses document type 7. The link type is mapped to an open type, and the
            // other URL serves as both the detail and the share URL.
            newsEntity.setDocType(7);
            newsEntity.setId(bannerNewsJsonListData.getContentId());
            newsEntity.setTitle(bannerNewsData.getTitle());
            newsEntity.setOpenType(NewsEntityMapper.getOpenType(bannerNewsData.getLinkType()));
            newsEntity.setDetailUrl(bannerNewsData.getOtherUrl());
            newsEntity.setShareUrl(bannerNewsData.getOtherUrl());
            NewsSkipUtils.skipNews(getContext(), newsEntity);
        }
    }
}
