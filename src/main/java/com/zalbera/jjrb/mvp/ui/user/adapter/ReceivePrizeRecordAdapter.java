/*
 * Lists the user's redeemed prizes: an image sized from the screen width, the prize name, the
 * price with a points suffix, and the record time.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.ReceivePrizeoRecordEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class ReceivePrizeRecordAdapter extends BaseQuickAdapter<ReceivePrizeoRecordEntity, BaseViewHolder> {

    private Context context;
    private float itemWidth;

    public ReceivePrizeRecordAdapter(Context context) {
        super(R.layout.item_receive_prize_record);
        this.context = context;
        // Scales 84 units on a 375-unit-wide screen. For example, 1080px gives 1080 * 84 / 375 =
        // 241.92px.
        itemWidth = DensityUtils.getScreenWidth(context) * 84.0F / 375.0F;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceivePrizeoRecordEntity item) {
        RCImageView ivImg = helper.getView(R.id.ivImg);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvPoints = helper.getView(R.id.tvPoints);
        TextView tvDate = helper.getView(R.id.tvDate);

        // Width and height are truncated separately: for 241.92 the height is 241.92 * 70 / 84 =
        // 201.6, giving 241 by 201px.
        ivImg.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, (int) (itemWidth * 70 / 84)));

        ImageLoader.with(context).load(item.getListImage()).into(ivImg);
        tvTitle.setText(item.getName());
        tvPoints.setText(item.getPrice() + context.getString(R.string.points));
        tvDate.setText(item.getCreateTime());
    }

}
