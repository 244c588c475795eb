/*
 * Binds products into grid cells. Each image gets a height computed from a column width derived
 * from the screen, then the cover loads with a gray placeholder and its top corners rounded. The
 * title and the price with a points suffix follow.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class ProductAdapter extends BaseQuickAdapter<ProductEntity, BaseViewHolder> {

    private Context context;
    private float itemWidth;
    private int cornerRadius;

    public ProductAdapter(Context context) {
        super(R.layout.item_mail);
        this.context = context;

        // Half the screen width minus 20dp. For example, a 1080px screen at density 3 gives 540 -
        // 60 = 480px.
        itemWidth = DensityUtils.getScreenWidth(context) / 2.0F - DensityUtils.dp2px(this.context, 20);
        cornerRadius = (int) DensityUtils.dp2px(this.context, 4);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductEntity item) {
        RCImageView ivImg = helper.getView(R.id.ivImg);
        Log.d("ProductAdapter", "ivWidth:" + ivImg.getWidth());
        // The height keeps a 168:140 width-to-height ratio on the precomputed width, e.g. 480 *
        // 140 / 168 = 400px; the layout params are replaced on every bind.
        ivImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (itemWidth * 140 / 168)));

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvPoints = helper.getView(R.id.tvPoints);

        ImageLoader.with(context).load(item.getListImage()).placeholder(R.color.gray).into(ivImg);
        // Only the two top corners are rounded, using the 4dp radius computed in the constructor.
        ivImg.setTopRightRadius(cornerRadius);
        ivImg.setTopLeftRadius(cornerRadius);
        tvTitle.setText(item.getName());
        tvPoints.setText(item.getPrice() + context.getString(R.string.points));
    }
}
