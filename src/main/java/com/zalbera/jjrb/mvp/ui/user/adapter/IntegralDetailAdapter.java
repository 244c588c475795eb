/*
 * Binds point-history rows into cards grouped by day. Each row compares its createTime with its
 * neighbours in getData() to decide three things: whether to show a date header, whether to show a
 * divider, and which rounded background to use. Only adjacent rows are compared, so rows with
 * equal createTime values must sit next to each other in the data to form one group. The year
 * captured at construction is passed to the date formatter for every row.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.IntegralDetailDateFormatter;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;

import java.util.Calendar;

public class IntegralDetailAdapter extends BaseQuickAdapter<PointHistoryItem, BaseViewHolder> {

    /**
     * Read once when the adapter is built and reused for every bind, so an adapter kept alive into
     * a new year keeps the old value.
     */
    private final int currentYear;

    public IntegralDetailAdapter() {
        super(R.layout.recycler_item_integral_detail);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PointHistoryItem item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPoint = helper.getView(R.id.tv_point);
        RelativeLayout operateLayout = helper.getView(R.id.item_operate);
        RelativeLayout headLayout = helper.getView(R.id.rl_head);
        TextView dateHead = helper.getView(R.id.tv_date);
        View divideView = helper.getView(R.id.divide_view);
        helper.getView(R.id.dash_line_bottom);

        tvTitle.setText(item.getRemark());
        tvPoint.setText(item.getMark() + item.getScore());
        // Header views occupy the first layout positions, so subtracting their count gives the
        // index into getData(). For example, one header and layout position 3 give data index 2.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        int nextPos = position + 1;
        // -1 marks "no next row" for the last item, so the checks below skip the lookup instead of
        // indexing past the end.
        if (nextPos >= getData().size()) {
            nextPos = -1;
        }
        // prePos is -1 for the first row; every use of it below is guarded either by position == 0
        // or by prePos != -1.
        int prePos = position - 1;

        dateHead.setText(IntegralDetailDateFormatter.formatForDisplay(item.getCreateTime(), currentYear));

        // A divider appears only between two rows of the same day; the last row and a row followed
        // by a different day get none.
        if (position == getData().size() - 1) {
            divideView.setVisibility(View.GONE);
        } else if (nextPos != -1 && TextUtils.equals(item.getCreateTime(), getData().get(nextPos).getCreateTime())) {
            divideView.setVisibility(View.VISIBLE);
        } else {
            divideView.setVisibility(View.GONE);
        }

        // A header appears on the first row and wherever the day changes, so each run of equal
        // createTime values gets exactly one header.
        if (position == 0) {
            headLayout.setVisibility(View.VISIBLE);
        } else if (prePos != -1 && TextUtils.equals(item.getCreateTime(), getData().get(prePos).getCreateTime())) {
            headLayout.setVisibility(View.GONE);
        } else {
            headLayout.setVisibility(View.VISIBLE);

        }


        // The background reflects the row's place in its day group: rounded top when it starts a
        // group, rounded bottom when it ends one, fully rounded when alone, plain white in
        // between.
        if (position == 0) {
            if (nextPos != -1 && TextUtils.equals(item.getCreateTime(), getData().get(nextPos).getCreateTime())) {
                operateLayout.setBackgroundResource(R.drawable.background_top_left_right_corner);
            } else {
                operateLayout.setBackgroundResource(R.drawable.background_top_bottom_all_corner);
            }
        } else if (position == getData().size() - 1) {
            if (prePos != -1 && !TextUtils.equals(item.getCreateTime(), getData().get(prePos).getCreateTime())) {
                operateLayout.setBackgroundResource(R.drawable.background_top_bottom_all_corner);
            } else {
                operateLayout.setBackgroundResource(R.drawable.background_bottom_left_right_corner_white);
            }
        } else {
            // Both neighbours exist here because the row is neither first nor last. For data [A,
            // A, B], row 1 has sameTopDay true and sameBottomDay false, so it gets the
            // bottom-rounded background.
            boolean sameTopDay = TextUtils.equals(item.getCreateTime(), getData().get(prePos).getCreateTime());
            boolean sameBottomDay = TextUtils.equals(item.getCreateTime(), getData().get(nextPos).getCreateTime());
            if (sameTopDay && sameBottomDay) {
                operateLayout.setBackgroundResource(R.color.white);
            } else if (sameTopDay) {
                operateLayout.setBackgroundResource(R.drawable.background_bottom_left_right_corner_white);
            } else if (sameBottomDay) {
                operateLayout.setBackgroundResource(R.drawable.background_top_left_right_corner);
            } else {
                operateLayout.setBackgroundResource(R.drawable.background_top_bottom_all_corner);
            }
        }

    }
}
