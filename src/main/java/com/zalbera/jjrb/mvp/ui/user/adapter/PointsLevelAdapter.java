/*
 * Lists point levels, showing each level number, name and point range. The level the user is in is
 * bolded and marked with an icon. The adapter also implements the size and margin callbacks of the
 * horizontal divider decoration, so these values apply only when this same object is given to that
 * decoration.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class PointsLevelAdapter extends BaseQuickAdapter<PointLevelItem, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider, HorizontalDividerItemDecoration.MarginProvider {

    private Context context;
    private int dividerMargin;

    public PointsLevelAdapter(Context context) {
        super(R.layout.item_points_level);
        this.context = context;
        // 24dp is converted to pixels once here and returned for both sides of every divider.
        dividerMargin = (int) DensityUtils.dp2px(context, 24);
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Position 0 gets size 0 and every other position gets 2, so the first row's divider is
        // suppressed.
        if (position == 0) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return dividerMargin;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return dividerMargin;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointLevelItem item) {
        TextView tvLevel = helper.getView(R.id.tv_level);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPoints = helper.getView(R.id.tv_points);
        ImageView ivCurrent = helper.getView(R.id.iv_current_level);

        // For example, a range of 3 shows as "Lv.3".
        tvLevel.setText("Lv." + item.getRange());
        tvName.setText(item.getRangeName());
        tvPoints.setText(item.getRankRange());

        // Both branches set the bold flag and the icon visibility, because a recycled holder would
        // otherwise keep the highlight from an earlier current level.
        if (item.isFitRange()) {
            tvLevel.getPaint().setFakeBoldText(true);
            ivCurrent.setVisibility(View.VISIBLE);
        } else {
            tvLevel.getPaint().setFakeBoldText(false);
            ivCurrent.setVisibility(View.GONE);
        }
    }
}
