/*
 * Adapter for a row of subscription type labels. Each label's side padding depends on the length
 * of its name, and its color marks selection. Position 0 is highlighted the first time it binds,
 * and setOnItemClick rebinds the previously selected row and paints the clicked one in the main
 * color.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class SubscribeTypeAdapter extends BaseQuickAdapter<SubscribeTypeEntity, BaseViewHolder> {
    private Context context;
    /**
     * Static, so each new adapter overwrites values shared by all instances. They are 6 dp and 14
     * dp converted to pixels, for example 18 and 42 at density 3.
     */
    private static int smallPadding;
    private static int largePadding;
    private int selectedPosition = 0;
    /**
     * Limits the highlight of row 0 to its first bind; later rebinds of row 0 use the normal
     * color.
     */
    private boolean firstItemPending = true;

    public SubscribeTypeAdapter(Context context) {
        super(R.layout.item_subscribe_type);
        this.context = context;
        smallPadding = (int) DensityUtils.dp2px(context, 6);
        largePadding = (int) DensityUtils.dp2px(context, 14);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeTypeEntity item) {
        TextView nameView = (TextView) helper.getView(R.id.tv_name);
        // Items with a null or empty name leave the recycled view as it was last bound.
        if (TextUtils.isEmpty(item.getName())) return;
        int wordCount = item.getName().length();
        if (helper.getLayoutPosition() == 0 && firstItemPending) {
            nameView.setTextColor(context.getResources().getColor(R.color.main_color));
            firstItemPending = false;
        } else {
            nameView.setTextColor(context.getResources().getColor(R.color.tab_text_normal_deep));
        }
        nameView.setText(item.getName());
        // Names of 3, 5 or 6 characters get the small side padding; any other length, such as 2 or
        // 4, gets the large one.
        if (wordCount == 3 || wordCount == 6 || wordCount == 5) {
            nameView.setPadding(smallPadding, 0, smallPadding, 0);
        } else {
            nameView.setPadding(largePadding, 0, largePadding, 0);
        }
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // Runs before selectedPosition changes, so the old row is rebound and convert draws it in
        // the normal color unless row 0 is still waiting for its first highlight. The clicked row
        // is colored directly rather than rebound.
        notifyItemChanged(selectedPosition);
        TextView nameView = (TextView) v.findViewById(R.id.tv_name);
        selectedPosition = position;
        nameView.setTextColor(context.getResources().getColor(R.color.main_color));

    }


}
