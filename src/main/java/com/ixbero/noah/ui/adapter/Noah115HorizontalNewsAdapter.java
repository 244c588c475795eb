/*
 * Binds news entities into cards for a horizontal list. Sizes, spacing, colours and fonts come
 * from the cell-115 section of the global config, which is read once in the constructor. For each
 * item, convert sets the card's margins, sizes the image from the configured width and scale,
 * loads the carousel image and styles the title.
 */
package com.ixbero.noah.ui.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.ixbero.noah.NoahUiManager;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell115ConfigEntity;
import com.ixbero.noah.ui.R;
import com.ixbero.noah.utils.NoahViewSizeUtils;

import java.util.List;

/**
 * Title: <br>
 * Description: 水平滚动卡片<br>
 */

public class Noah115HorizontalNewsAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {

    /**
     * Cell-115 settings shared by every convert call. getGlobalConfigData must return non-null
     * data when the adapter is built, or the constructor fails.
     */
    private NoahNewsCell115ConfigEntity mConfig;

    public Noah115HorizontalNewsAdapter(List<NoahNewsEntity> data) {
        super(R.layout.noah_item_115_horizontal_news, data);
        mConfig = NoahUiManager.getGlobalConfigData().getNewsCell115();
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsEntity item) {
        final RelativeLayout mItemRl = helper.getView(R.id.item_115_rl);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mItemRl.getLayoutParams();
        //第一个卡片左右都有间距，其余卡片只有右间距
        if (helper.getAdapterPosition() == 0) {
            // The first card is inset on both sides and every later card only on the right, so
            // each gap between cards is one spacing, not two. With 8dp spacing, item 0 gets
            // 8|card|8 and item 1 gets card|8. The else branch also resets the left margin when a
            // recycled first-card view is bound at another position.
            params.setMargins((int) DeviceUtils.dpToPixel(getContext(), mConfig.getMinimumInteritemSpacing()), 0, (int) DeviceUtils.dpToPixel(getContext(), mConfig.getMinimumInteritemSpacing()), 0);
        } else {
            params.setMargins(0, 0, (int) DeviceUtils.dpToPixel(getContext(), mConfig.getMinimumInteritemSpacing()), 0);
        }

        final ImageView mImageView = helper.getView(R.id.iv_noah_item);
        // The width is converted from dp to pixels first, and the height is then derived from that
        // width and picScale.
        NoahViewSizeUtils.viewWidthCalculateHeight(mImageView,
                (int) DeviceUtils.dpToPixel(getContext(), mConfig.getPicWidth()),
                mConfig.getPicScale());
        ImageLoader.with(getContext()).load(item.getCarouselImgW()).scale(1).into(mImageView);

        final TextView mTitleTextView = helper.getView(R.id.tv_noah_item_title);
        mTitleTextView.setText(item.getTitleW());
        // Color.parseColor throws IllegalArgumentException on a malformed string, so subTitleColor
        // must be a valid colour such as "#333333".
        mTitleTextView.setTextColor(Color.parseColor(mConfig.getSubTitleColor()));
        // The single-argument setTextSize reads the configured size as sp.
        mTitleTextView.setTextSize(mConfig.getSubTitleFontSize());
        int margin = (int) DeviceUtils.dpToPixel(getContext(), mConfig.getSubTitleSideSpace());
        // The same side space goes on the left, top and right, and the bottom padding stays 0.
        mTitleTextView.setPadding(margin, margin, margin, 0);
    }

}
