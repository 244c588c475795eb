/*
 * Lists point-earning tasks, showing each operation name and its score prefixed with "+". The
 * adapter also serves as the divider decoration's size and margin provider: no divider at position
 * 0, size 2 elsewhere, and 24dp margins on both sides.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class PointsTaskAdapter extends BaseQuickAdapter<PointTaskItem, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider, HorizontalDividerItemDecoration.MarginProvider {
    private Context context;
    private int dividerMargin;


    public PointsTaskAdapter(Context context) {
        super(R.layout.item_points_task);
        this.context = context;
        // Converted once from dp to pixels so every margin callback returns the same value.
        dividerMargin = (int) DensityUtils.dp2px(context, 24);
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Only position 0 returns 0; every later row returns 2.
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
    protected void convert(BaseViewHolder helper, PointTaskItem item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPoints = helper.getView(R.id.tv_points);

        tvTitle.setText(item.getOperateName());
        // For example, a score of 5 is shown as "+5".
        tvPoints.setText("+" + item.getScore());
    }
}
