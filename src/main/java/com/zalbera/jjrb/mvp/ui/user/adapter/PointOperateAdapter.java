/*
 * Lists point history entries, grouping neighboring rows whose createTime strings are identical
 * into one card. The date head shows only on the first row of a group. Each row's background gets
 * top corners, bottom corners, both or none, depending on whether its neighbors share its
 * createTime. Inner dividers appear only between rows of the same group. The year is captured once
 * at construction, and dates that contain it are shortened.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;

import java.util.Calendar;

/**
 * 积分操作adapter
 */
public class PointOperateAdapter extends BaseQuickAdapter<PointHistoryItem, BaseViewHolder> {
    /**
     * The current year as a string, fixed when the adapter is created.
     */
    private String currentDate;
    private Context mContext;

    public PointOperateAdapter(Context context) {
        super(R.layout.item_point_operate);
        mContext = context;
        currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    @Override
    protected void convert(BaseViewHolder helper, PointHistoryItem item) {
        TextView nameTv = helper.getView(R.id.tv_title);
        TextView pointTv = helper.getView(R.id.tv_point);
        RelativeLayout opearteRl = helper.getView(R.id.item_operate);
        RelativeLayout headRl = helper.getView(R.id.rl_head);
        TextView dateTv = helper.getView(R.id.tv_date);
        View divideView = helper.getView(R.id.divide_view);
        View dashView = helper.getView(R.id.dash_line_bottom);
        View headTopDivideView = helper.getView(R.id.view_head_top_divide);
        View headBottomDivideView = helper.getView(R.id.view_head_bottom_divide);
        nameTv.setText(item.getRemark());
        pointTv.setText("+" + item.getScore());
        // Index into getData() with headers removed. nextPosition is -1 on the last row.
        int currentPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        int nextPosition = currentPosition + 1 >= getData().size() ? -1 : currentPosition + 1;
        int beforePosition = currentPosition - 1;
        // When createTime contains the year string anywhere, only characters 5 through 9 are
        // shown, otherwise the full string. A string shorter than 10 characters that contains the
        // year would throw from substring.
        dateTv.setText(item.getCreateTime().contains(currentDate) ?
                item.getCreateTime().substring(5, 10) :
                item.getCreateTime());

        // The inner divider shows only when the next row shares this row's createTime. The last
        // row never has one.
        if (currentPosition == getData().size() - 1) {
            divideView.setVisibility(View.GONE);
        } else {
            if (nextPosition != -1 && item.getCreateTime().equals(getData().get(nextPosition).getCreateTime())) {
                divideView.setVisibility(View.VISIBLE);
            } else {
                divideView.setVisibility(View.GONE);
            }
        }
        // The date head shows on the first row, or when createTime differs from the previous
        // row's, which starts a new group.
        if (currentPosition == 0) {
            headTopDivideView.setVisibility(View.GONE);
            headRl.setVisibility(View.VISIBLE);
        } else {
            headTopDivideView.setVisibility(View.VISIBLE);
            if (beforePosition != -1 && item.getCreateTime().equals(getData().get(beforePosition).getCreateTime())) {
                headRl.setVisibility(View.GONE);
            } else {
                headRl.setVisibility(View.VISIBLE);
            }
        }
        // Example: three rows with the same time get top corners, a plain color and bottom corners
        // in turn. A row alone in its group gets all four corners.
        if (currentPosition == 0) {
            if (nextPosition != -1 && item.getCreateTime().equals(getData().get(nextPosition).getCreateTime())) {
                opearteRl.setBackgroundResource(R.drawable.background_top_left_right_corner_gray);
            } else {
                opearteRl.setBackgroundResource(R.drawable.background_top_bottom_all_corner_gray);
            }
        } else {
            if (currentPosition == getData().size() - 1) {
                if (beforePosition != -1 && item.getCreateTime().equals(getData().get(beforePosition).getCreateTime())) {
                    opearteRl.setBackgroundResource(R.drawable.background_bottom_left_right_corner_gray);
                } else {
                    opearteRl.setBackgroundResource(R.drawable.background_top_bottom_all_corner_gray);
                }
            } else {
                // Middle rows have both neighbors, so beforePosition and nextPosition are valid
                // indexes here.
                boolean isSameWithBefore = item.getCreateTime().equals(getData().get(beforePosition).getCreateTime());
                boolean isSameWithNext = item.getCreateTime().equals(getData().get(nextPosition).getCreateTime());
                if (isSameWithBefore && isSameWithNext) {
                    opearteRl.setBackgroundResource(R.color.main_bg_color);
                } else {
                    if (isSameWithBefore) {
                        opearteRl.setBackgroundResource(R.drawable.background_bottom_left_right_corner_gray);
                    } else {
                        if (isSameWithNext) {
                            opearteRl.setBackgroundResource(R.drawable.background_top_left_right_corner_gray);
                        } else {
                            opearteRl.setBackgroundResource(R.drawable.background_top_bottom_all_corner_gray);
                        }
                    }
                }
            }
        }

        // Every row that shares the last item's createTime, meaning the whole final group, hides
        // the dash line and the head's bottom divider.
        if (item.getCreateTime().equals(getData().get(getData().size() - 1).getCreateTime())) {
            dashView.setVisibility(View.GONE);
            headBottomDivideView.setVisibility(View.GONE);
        } else {
            dashView.setVisibility(View.VISIBLE);
            headBottomDivideView.setVisibility(View.VISIBLE);
        }
    }

}
