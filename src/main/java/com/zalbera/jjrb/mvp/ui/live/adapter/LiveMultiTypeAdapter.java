/*
 * Adapter for a mixed video/live list. Each item's showType selects both its layout and its
 * binding: 2 is a recommended card, 3 a normal card, 4 a "living" header and 5 a "replay" header.
 * Cards show title, time, view and comment counts, and a Glide-loaded cover. Recommended cards
 * also show a tag, lose their bottom margin and bind a like button. Share and like views are
 * registered as child click targets. A partial refresh carrying PAYLOAD_PRAISE rebinds only the
 * like button.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.dravator.live.LiveInfoCache;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;
import java.util.Objects;

public class LiveMultiTypeAdapter extends BaseDelegateMultiAdapter<LiveListData, BaseViewHolder> {
    private int itemWidth;
    private int itemHeight;

    /**
     * Callers pass this value as the payload of a change notification to refresh only the like
     * state. The payload overload of convert checks for it.
     */
    public static final int PAYLOAD_PRAISE = 333;

    public LiveMultiTypeAdapter(Context context) {

        // The delegate must be set before getMultiTypeDelegate is read below. It maps each
        // position to its item's showType, and that type picks the registered layout.
        setMultiTypeDelegate(new com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<LiveListData>() {
            @Override
            public int getItemType(@NonNull List<? extends LiveListData> data, int position) {
                return LiveMultiTypeAdapter.this.getItemType(data.get(position));
            }
        });

        com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<LiveListData> multiTypeDelegate = getMultiTypeDelegate();
        Objects.requireNonNull(multiTypeDelegate);
        // Layouts are registered for show types 2 to 5. These are the same four cases that convert
        // binds.
        multiTypeDelegate.addItemType(2, R.layout.recycler_item_video_recommend);
        multiTypeDelegate.addItemType(3, R.layout.recycler_item_video_normal);
        multiTypeDelegate.addItemType(4, R.layout.recycler_item_living_header);
        multiTypeDelegate.addItemType(5, R.layout.recycler_item_replay_header);

        // Registering these ids routes taps on the share buttons and the like button to the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.iv_share_big);
        addChildClickViewIds(R.id.iv_share_small);
        addChildClickViewIds(R.id.iv_like);

        // The cover size is fixed at construction: screen width minus 24dp, and 9/16 of that in
        // integer math. For example, 1080px at density 3 gives 1008 wide and 1008 × 9 / 16 = 567
        // high.
        itemWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24));
        itemHeight = itemWidth * 9 / 16;
    }

    private void convertLiving(@NonNull BaseViewHolder helper, LiveListData item) {
        helper.setImageResource(R.id.iv_img, R.drawable.ic_live_living);
        helper.setText(R.id.tv_title, R.string.live_living);
    }

    /**
     * Items without data are left unbound, so the row keeps whatever it showed before.
     */
    private void convertLive(@NonNull BaseViewHolder helper, LiveListData item) {
        LiveItemData data = item.getData();
        if (data == null) return;
        helper.setText(R.id.tv_title, data.getRealTitle());
        helper.setText(R.id.tv_time, AppPreferences.formatDateTime(data.getPublishTime()));

        if (item.getShowType() == 2) {
            // 推荐列表
            ImageView ivTag = helper.getView(R.id.iv_tag);
            ivTag.setVisibility(View.VISIBLE);

            MaterialCardView cardView = helper.getView(R.id.card_view);
            // The cast requires the card's parent to give it GridLayoutManager layout params.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            cardView.setLayoutParams(layoutParams);
        }

        TextView tvViewCount = helper.getView(R.id.tv_view_count);
        // Zero or negative counts use INVISIBLE rather than GONE, so the view keeps its space in
        // the row. The comment count below follows the same rule.
        if (data.getShowVisitCount() > 0) {
            tvViewCount.setVisibility(View.VISIBLE);
            tvViewCount.setText(AppPreferences.formatCount(data.getShowVisitCount()));
        } else {
            tvViewCount.setVisibility(View.INVISIBLE);
        }

        TextView tvCommentNum = helper.getView(R.id.tv_comment_num);
        int num = data.getCommentCount();
        if (num > 0) {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(AppPreferences.formatCount(num));
        } else {
            tvCommentNum.setVisibility(View.INVISIBLE);
        }
        ImageView ivImg = helper.getView(R.id.iv_img);
        String url = data.getmCoverImg_s();
        // Glide decodes at the card size scaled by 0.5, i.e. half of itemWidth by itemHeight, with
        // the live primary color shown while loading.
        RequestOptions options = new RequestOptions().placeholder(LiveInfoCache.getPrimaryColor()).override(itemWidth, itemHeight).sizeMultiplier(0.5f);
        Glide.with(getContext()).load(url).apply(options).into(ivImg);
    }

    private void convertReplay(@NonNull BaseViewHolder helper, LiveListData item) {
        helper.setImageResource(R.id.iv_img, R.drawable.ic_live_replay);
        helper.setText(R.id.tv_title, R.string.live_replay);
    }

    /**
     * The like button shows only when data exists and openPraise is 1; otherwise it is hidden and
     * nothing more is bound. An isPraise of 1 selects the liked icon, and any other value the
     * unliked one.
     */
    private void convertPraise(@NonNull BaseViewHolder holder, LiveListData data) {
        ImageView ivLike = holder.getView(R.id.iv_like);
        LiveItemData item = data.getData();
        if (item != null && item.getOpenPraise() == 1) {
            ivLike.setVisibility(View.VISIBLE);
        } else {
            ivLike.setVisibility(View.GONE);
            return;
        }
        if (item.getIsPraise() == 1) {
            ivLike.setImageResource(R.drawable.ic_video_list_like);
        } else {
            ivLike.setImageResource(R.drawable.ic_video_list_no_like);
        }
    }

    /**
     * The show type doubles as the view type, so it must match a key registered in the
     * constructor.
     */
    private int getItemType(@NonNull LiveListData item) {
        return item.getShowType();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveListData item) {
        // Type 2 binds the card and then the like button. Type 3 binds only the card. Types 4 and
        // 5 set a fixed icon and title.
        switch (item.getShowType()) {
            case 5:
                convertReplay(helper, item);
                break;
            case 4:
                convertLiving(helper, item);
                break;
            case 2:
                convertLive(helper, item);
                convertPraise(helper, item);
                break;
            case 3:
                convertLive(helper, item);
                break;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveListData item, @NonNull List<?> payloads) {
        // Each matching PAYLOAD_PRAISE entry reruns convertPraise. A like change can thus be
        // redrawn without rebinding the cover and text.
        super.convert(helper, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof Integer && PAYLOAD_PRAISE == (int) payload) {
                convertPraise(helper, item);
            }
        }
    }
}
