/*
 * Binds live comments into barrage rows. Each row is one string of the form name, full-width
 * colon, content. The name and colon are tinted in the app's main color.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;

import java.util.List;

public class BarrageAdapter extends BaseQuickAdapter<LiveCommentItemData, BaseViewHolder> {
    public BarrageAdapter(List<LiveCommentItemData> data) {
        super(R.layout.layout_barrage_item,data);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, LiveCommentItemData item) {
        TextView contentTv = helper.getView(R.id.contentTv);
        // The colon is appended before the length is measured, so the colored span
        // 0..userName.length() covers the name and its colon. For example, the name "Li" gives
        // "Li：" and a span of 0..3.
        String userName = item.getUserName()+"：";
        SpannableString spannableString = new SpannableString(userName+item.getContent());

// 修改颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color)), 0, userName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentTv.setText(spannableString);
    }
}
