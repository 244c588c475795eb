/*
 * Binds flash-news entries to list rows with title, date and an optional summary. The title's line
 * limit depends on the news type, and only the last row gets bottom padding.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 快报适配器
 */
public class QuickFlashAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {


    public QuickFlashAdapter() {
        super(R.layout.item_quick_flash_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsEntity itemData) {
        TextView titleText = helper.getView(R.id.tv_title);
        titleText.setText(itemData.getTitleW());
        if (itemData.getNewsTypeW() == 0) {
            // Type 0 is allowed up to 99 lines, which is in effect unlimited. Every other type is
            // capped at two lines.
            titleText.setMaxLines(99);
        } else {
            titleText.setMaxLines(2);
        }
        helper.<TextView>getView(R.id.tv_date)
                .setText(itemData.getPublishTimeW());
        TextView content = helper.getView(R.id.tv_content);
        if (TextUtils.isEmpty(itemData.getSummaryW())) {
            // GONE rather than INVISIBLE, so an empty summary takes no space in the row.
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(itemData.getSummaryW());
        }

        // Only the last row gets 15dp of bottom padding, while other rows get none. Both branches
        // set padding because rows are recycled, and a reused view would otherwise keep the other
        // row's padding.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            ((LinearLayout) helper.getView(R.id.item_ll_quick_flash_message))
                    .setPadding((int) DensityUtils.dp2px(getContext(),14)
                            , (int) DensityUtils.dp2px(getContext(),15)
                            , (int) DensityUtils.dp2px(getContext(),14)
                            , (int) DensityUtils.dp2px(getContext(),15));

        } else {
            ((LinearLayout) helper.getView(R.id.item_ll_quick_flash_message))
                    .setPadding((int) DensityUtils.dp2px(getContext(),14)
                            , (int) DensityUtils.dp2px(getContext(),15)
                            , (int) DensityUtils.dp2px(getContext(),14)
                            , 0);
        }
    }
}
