/*
 * Binds cards in a horizontal news strip. Card spacing, image size and title style come from the
 * cell-115 settings, which the constructor reads once through NoahConfigManager. Each bind sets
 * the card's margins, sizes the image from the configured width and scale, loads the carousel
 * image with a small corner radius, then colours, sizes and pads the title. Every bind reads the
 * same settings object captured at construction.
 */
package com.zalbera.jjrb.mvp.ui.noah.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell115ConfigEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;

public class NoahHorizontalNewsAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {

    /**
     * Layout settings for these cards. Its dp values are converted to pixels at bind time with the
     * adapter's context.
     */
    private NoahNewsCell115ConfigEntity config;

    public NoahHorizontalNewsAdapter(List<NoahNewsEntity> dataList) {
        super(R.layout.noah_item_115_horizontal_news, dataList);
        config = NoahConfigManager.getAllConfig().getNewsCell115();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoahNewsEntity item) {
        RelativeLayout rl = baseViewHolder.getView(R.id.item_115_rl);
        // This cast requires the RelativeLayout to be the item view itself, so that its params are
        // the ones the RecyclerView supplies.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl.getLayoutParams();
        // The first card gets spacing on both sides and every later card only on its right. The
        // result is one spacing before the first card, between each pair and after the last. For
        // example, 8 dp spacing gives 8 dp on the left of card 0, then 8 dp after card 0, card 1
        // and so on.
        if (baseViewHolder.getAdapterPosition() == 0) {
            layoutParams.setMargins((int) DensityUtils.dp2px(getContext(), config.getMinimumInteritemSpacing()), 0, (int) DensityUtils.dp2px(getContext(), config.getMinimumInteritemSpacing()), 0);
        } else {
            layoutParams.setMargins(0, 0, (int) DensityUtils.dp2px(getContext(), config.getMinimumInteritemSpacing()), 0);
        }
        //内容
        ImageView ivPic = baseViewHolder.getView(R.id.iv_noah_item);
        // Image width is the configured width converted from dp to px. The helper derives the
        // height from the configured scale.
        NoahViewSizeUtils.viewWidthCalculateHeight(ivPic, (int) DensityUtils.dp2px(getContext(), config.getPicWidth()), config.getPicScale());
        ImageLoader.with(getContext())
                .load(item.getCarouselImgW())
                .cornerRadius(1)
                .into(ivPic);

        TextView tvSubTitle = baseViewHolder.getView(R.id.tv_noah_item_title);
        tvSubTitle.setText(item.getTitleW());
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // colour it accepts, such as #RRGGBB.
        tvSubTitle.setTextColor(Color.parseColor(config.getSubTitleColor()));
        // The size is in dp, not sp, so the title does not follow the system font scale.
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getSubTitleFontSize());
        int sidePx = (int) DensityUtils.dp2px(getContext(), config.getSubTitleSideSpace());
        // Equal padding on the left, top and right, with none at the bottom.
        tvSubTitle.setPadding(sidePx, sidePx, sidePx, 0);

    }

}
