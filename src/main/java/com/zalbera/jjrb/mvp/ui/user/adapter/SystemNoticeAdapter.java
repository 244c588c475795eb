/*
 * Binds each system notice to a list row: the creation time, a title with an inline icon drawn by
 * DrawableInTxtUtils, and up to three detail lines taken from the item's content data. A detail
 * line is hidden when its value is empty or when there is no content data. The live and scene
 * lines are built from string resources, and their first three characters are coloured.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.DrawableInTxtUtils;
import com.zalbera.jjrb.mvp.model.entity.user.LiveNoticeContentData;
import com.zalbera.jjrb.mvp.model.entity.user.SystemNoticeItemData;

import org.jetbrains.annotations.NotNull;

public class SystemNoticeAdapter extends BaseQuickAdapter<SystemNoticeItemData, BaseViewHolder> {

    public SystemNoticeAdapter() {
        super(R.layout.recycler_item_system_notice);
    }

    // Colours the first three characters of the text
    private SpannableString highlightPrefix(String text) {
        SpannableString spannableString = new SpannableString(text);
        // The span ends at index 3, so text shorter than three characters makes setSpan throw
        // IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(getContext(), R.color.text_black)
        ), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SystemNoticeItemData item) {
        helper.setText(R.id.btn_time, item.getCreateTime());
        TextView tvTitle = helper.getView(R.id.tv_title);
        DrawableInTxtUtils.setDrawableInTxt(getContext(), tvTitle, item.getTitle(), R.drawable.icon_system_notice_live_task);

        TextView tvLiveTitle = helper.getView(R.id.tv_live_title);
        TextView tvSceneTitle = helper.getView(R.id.tv_scene_title);
        TextView tvStartTime = helper.getView(R.id.tv_start_time);

        LiveNoticeContentData contentData = item.getContentData();
        if (contentData != null) {
            String live = contentData.getLive();
            String reporter = contentData.getReport();
            String time = contentData.getTime();

            // Visibility is set in both branches because rows are recycled, so a row hidden for an
            // earlier item must be made visible again here.
            if (TextUtils.isEmpty(live)) {
                tvLiveTitle.setVisibility(View.GONE);
            } else {
                tvLiveTitle.setVisibility(View.VISIBLE);
                tvLiveTitle.setText(highlightPrefix(getContext().getString(R.string.system_notice_live_title, live)));
            }

            if (TextUtils.isEmpty(reporter)) {
                tvSceneTitle.setVisibility(View.GONE);
            } else {
                tvSceneTitle.setVisibility(View.VISIBLE);
                tvSceneTitle.setText(highlightPrefix(getContext().getString(R.string.system_notice_scene_title, reporter)));
            }


            if (TextUtils.isEmpty(time)) {
                tvStartTime.setVisibility(View.GONE);
            } else {
                tvStartTime.setVisibility(View.VISIBLE);
                // The start time uses a plain formatted string with no highlighted prefix, unlike
                // the two lines above.
                tvStartTime.setText(getContext().getString(R.string.live_start_time, time));
            }
        } else {
            // With no content data all three lines are hidden, so a recycled row cannot show
            // details left over from a previous item.
            tvLiveTitle.setVisibility(View.GONE);
            tvSceneTitle.setVisibility(View.GONE);
            tvStartTime.setVisibility(View.GONE);
        }
    }
}
