/*
 * Shows a list of video news in two row layouts, normal and recommended, chosen per item by
 * isRecommendVideo. convert fills the title, publish time, duration, thumbnail, and view and
 * comment counts, which are hidden when zero or less. Recommended rows also show a like or bless
 * icon. The payload form of convert redraws only that icon when LIKE_PAYLOAD is sent. The share
 * and like views are registered as child-click ids so their taps reach the adapter's child-click
 * listener.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;
import java.util.Objects;

/**
 * <p>描述：视频列表适配器</p>
 */
public class VideoListAdapter extends BaseDelegateMultiAdapter<NoahNewsEntity, BaseViewHolder> {
    /**
     * Payload value that makes the payload form of convert redraw only the like icon.
     */
    public static final int LIKE_PAYLOAD = 333;

    /**
     * View type for items that are not recommended videos; mapped to recycler_item_video_normal in
     * the constructor.
     */
    private final int normalViewType = 1;
    private final int recommendViewType = 2;

    public VideoListAdapter() {
        // The delegate must be set before getMultiTypeDelegate is read below; that is why
        // requireNonNull can hold.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<NoahNewsEntity>() {
            @Override
            public int getItemType(@NonNull List<? extends NoahNewsEntity> data, int index) {
                return VideoListAdapter.this.getItemType(data.get(index));
            }
        });
        BaseMultiTypeDelegate<NoahNewsEntity> builder = getMultiTypeDelegate();
        Objects.requireNonNull(builder);
        builder.addItemType(normalViewType, R.layout.recycler_item_video_normal);
        builder.addItemType(recommendViewType, R.layout.recycler_item_video_recommend);
        addChildClickViewIds(R.id.iv_share_big);
        addChildClickViewIds(R.id.iv_share_small);
        addChildClickViewIds(R.id.iv_like);
    }

    /**
     * Any item whose isRecommendVideo is true gets the recommended layout; every other item gets
     * the normal one.
     */
    private int getItemType(@NonNull NoahNewsEntity item) {
        if (item.isRecommendVideo()) {
            return recommendViewType;
        }
        return normalViewType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoahNewsEntity item) {
        String five = item.getTitleW();
        helper.setText(R.id.tv_title, five);

        String publishTime = item.getPublishTimeW();
        helper.setText(R.id.tv_time, publishTime);

        TextView tvDuration = helper.getView(R.id.tv_duration);
        tvDuration.setVisibility(View.VISIBLE);
        tvDuration.setText(item.getVideoLength());

        TextView tvViewCount = helper.getView(R.id.tv_view_count);
        long viewCount = item.getVideoPv();
        // Counts of zero or less hide the label as INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if (viewCount > 0) {
            tvViewCount.setVisibility(View.VISIBLE);
            tvViewCount.setText(AppPreferences.formatCount(viewCount));
        } else {
            tvViewCount.setVisibility(View.INVISIBLE);
        }

        TextView tvCommentNum = helper.getView(R.id.tv_comment_num);
        int commentCount = item.getCommentNumW();
        if (commentCount > 0) {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(AppPreferences.formatCount(commentCount));
        } else {
            tvCommentNum.setVisibility(View.INVISIBLE);
        }

        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageLoader.with(getContext())
                .placeholder(R.drawable.noah_ui_default_img_16_9)
                .mode(1)
                .load(item.getPic1())
                .into(ivImg);

        // 推荐视频
        if (item.isRecommendVideo()) {
            // 点赞
            updateLikeIcon(helper, item);
        }
    }

    /**
     * Support type 0 hides the icon. Type 2 uses the bless pair and any other type uses the like
     * pair; isLike == 1 picks the checked icon. Only the item's own flag is read, with no local
     * support state.
     */
    private void updateLikeIcon(@NonNull BaseViewHolder helper, NoahNewsEntity item) {
        ImageView ivLike = helper.getView(R.id.iv_like);
        if (item.getSupportType() == 0) {//不开启赞踩
            ivLike.setVisibility(View.GONE);
        } else {//开启赞踩
            ivLike.setVisibility(View.VISIBLE);

            boolean hasBless = item.getSupportType() == 2;
            if (item.getIsLike() == 1) {
                int likeIcon = hasBless ? R.drawable.ic_video_list_bless_checked : R.drawable.ic_video_list_like;
                ivLike.setImageResource(likeIcon);
            } else {
                int noLikeIcon = hasBless ? R.drawable.ic_video_list_bless : R.drawable.ic_video_list_no_like;
                ivLike.setImageResource(noLikeIcon);
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoahNewsEntity item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        for (Object payload : payloads) {
            // 更新点赞图标
            if (payload instanceof Integer && LIKE_PAYLOAD == (Integer) payload) {
                updateLikeIcon(helper, item);
            }
        }
    }
}
