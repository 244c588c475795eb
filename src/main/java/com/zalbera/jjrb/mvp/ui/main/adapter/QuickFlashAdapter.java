/*
 * Renders a feed of short news flashes grouped by publish day. Each row shows its time, content,
 * like and comment counts, and share and comment actions, and the first row of a day shows a date
 * and weekday header. Grouping comes from comparing a row's publish day with its neighbours' in
 * two places. convert uses the comparison to set the header, dash line and rounded background, and
 * dividerSize uses it to answer the divider decoration's request for the gap below each row. Likes
 * are passed to an OnLikeListener set from outside, and share text can be overridden through
 * setShareInfo.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

/**
 * 快闪列表
 */

public class QuickFlashAdapter extends BaseQuickAdapter<NoahNewsNode, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider {
    /**
     * Publish time parsed in the current convert call. Later in the same call it is read again to
     * compute the row's day key.
     */
    private Date currentDate;
    /**
     * Full timestamp pattern used to parse publish times. dateFormat gives the day key used for
     * grouping and for the header, and timeFormat gives the hour and minute shown on the row.
     */
    private final SimpleDateFormat fullDateFormat;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat timeFormat;
    private OnLikeListener likeListener;
    /**
     * Gap in pixels placed below a row that ends a day, converted from 15dp once at construction.
     */
    private final int dividerHeight;
    private Context context;
    /**
     * Optional custom share title and text, used only when both are non-empty.
     */
    private String shareTitle;
    private String shareContent;

    public QuickFlashAdapter(Context context) {
        super(R.layout.item_quick_flash);
        this.context = context;
        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        dividerHeight = (int) DensityUtils.dp2px(this.context, 15.0F);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting one gives array
     * index 0 for Sunday through 6 for Saturday, and the clamp keeps any lower value at 0.
     */
    public static String getChineseWeekday(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * Reduces a full timestamp string to its yyyy-MM-dd day so two items can be compared by day. A
     * null input returns null. It builds its own formatter instances rather than using the fields.
     */
    private String formatDay(String data) {
        if (data == null) {
            return null;
        }
        SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = fullDateFormat.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(date);
    }

    @Override
    public void addData(@NonNull Collection<? extends NoahNewsNode> newData) {
        // The full refresh after appending makes rows already on screen rebind as well, because a
        // row's header, dash line and background depend on its neighbours.
        super.addData(newData);
        notifyDataSetChanged();
    }

    @Override
    public int dividerSize(int pos, RecyclerView parent) {
        // Converts the adapter position to a data index by removing header rows. With one header,
        // the header row gives pos -1, so nextItemPos is 0 and the full gap goes below the header.
        pos = pos - getHeaderLayoutCount();
        int curItemPos = pos;
        int nextItemPos = pos + 1;
        String curItemDay = null;
        String nextItemDay = null;
        if (curItemPos >= 0) {
            curItemDay = formatDay(getData().get(curItemPos).getPublishTime());
        }
        if (nextItemPos < getData().size()) {
            nextItemDay = formatDay(getData().get(nextItemPos).getPublishTime());
        }
        Log.d("divideSize", "curItemDay = " + curItemDay + "\t nextItemDay = " + nextItemDay);
        // Example: items 3 and 4 on the same day give 0, so they sit flush. If item 4 is on
        // another day, or item 3 is last and nextItemDay stays null, equals fails and the full gap
        // is returned.
        if (nextItemPos == 0) {
            return dividerHeight;
        } else if (curItemDay.equals(nextItemDay)) {
            Log.d("divideSize", "curItemDay = " + curItemDay + "\t nextItemDay = " + nextItemDay);
            return 0;
        } else {
            Log.d("divideSize", "!!!!!! !!!! curItemDay = " + curItemDay + "\t nextItemDay = " + nextItemDay);
            return dividerHeight;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final NoahNewsNode item) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_content = holder.getView(R.id.tv_content);
        RelativeLayout root = holder.getView(R.id.rl_root);
        RelativeLayout rl_head = holder.getView(R.id.rl_head);
        TextView tv_head_date = holder.getView(R.id.tv_head_date);
        TextView tv_head_week = holder.getView(R.id.tv_head_week);
        final TextView tv_like_num = holder.getView(R.id.tv_like_num);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        TextView tv_share = holder.getView(R.id.tv_share);
        final ImageView iv_like = holder.getView(R.id.iv_like);


        // Comment label: the plain comment string at zero, the exact number from 1 to 99, and
        // "99+" above that.
        if (item.getData().getCommentNumW() == 0) {
            tv_comment.setText(context.getString(R.string.comment));
        } else if (item.getData().getCommentNumW() > 99) {
            tv_comment.setText("99+");
        } else {
            tv_comment.setText("" + item.getData().getCommentNumW());
        }

        if (item.getData().getLikeNumW() == 0) {
            // Support type 2 swaps the like label, icons and toasts for the qifu versions, here
            // and in the click handler below.
            tv_like_num.setText(item.getSupportType() == 2
                    ? context.getString(R.string.qifu) : context.getString(R.string.like));
        } else if (item.getData().getLikeNumW() > 9999) {
            // Counts above 9999 are shown in units of ten thousand with one truncated decimal. For
            // example, 12345 gives w = 1 and ww = 12 - 10 = 2, so the label reads "1.2w".
            int w = item.getData().getLikeNumW() / 10000;
            int ww = item.getData().getLikeNumW() / 1000 - w * 10;
            tv_like_num.setText(w + "." + ww + "w");
        } else {
            tv_like_num.setText("" + item.getData().getLikeNumW());
        }

        if (item.getIsLike()) {
            iv_like.setImageResource(item.getSupportType() == 2 ? R.drawable.icon_video_list_qifu_clicked : R.drawable.icon_quick_flash_like_clicked);
            tv_like_num.setTextColor(context.getResources().getColor(R.color.quick_like_color));
        } else {
            iv_like.setImageResource(item.getSupportType() == 2 ? R.drawable.icon_video_list_qifu : R.drawable.icon_quick_flash_like);
            tv_like_num.setTextColor(context.getResources().getColor(R.color.text_gray_color));
        }


        LinearLayout ll_like = holder.getView(R.id.ll_like);


        try {
            currentDate = fullDateFormat.parse(item.getData().getPublishTimeW());
            tv_head_date.setText(dateFormat.format(currentDate));
            tv_head_week.setText(getChineseWeekday(currentDate));
            tv_time.setText(timeFormat.format(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // A row already liked only shows a toast and records the click. The listener is
                // not called.
                if (item.getIsLike()) {
                    if (item.getSupportType() == 2) {
                        HToast.show(R.string.is_like_qifu);
                    } else {
                        HToast.show(R.string.is_like_clicked);
                    }
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                // With no listener set, the tap changes nothing on screen. Otherwise the listener
                // is told first, then the entity is marked liked and the icon, colour and count
                // are updated in place without rebinding. The count is written as the plain number
                // plus one, without the "w" shortening.
                if (likeListener != null) {
                    likeListener.onLike(item);
                    ((NoahNewsEntity) item.getData()).setIsLike(1);
                    iv_like.setImageResource(item.getSupportType() == 2 ? R.drawable.icon_video_list_qifu_clicked : R.drawable.icon_quick_flash_like_clicked);
                    tv_like_num.setText("" + (item.getData().getLikeNumW() + 1));
                    tv_like_num.setTextColor(context.getResources().getColor(R.color.quick_like_color));
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        View dash_line_bottom = holder.getView(R.id.dash_line_bottom);


        tv_share.setOnClickListener(v -> share(item, v));
        tv_comment.setOnClickListener(v -> openComments(item, v));

        tv_content.setText(item.getData().getContentW());
        // Data index of this row, used to look up the previous and next items in getData.
        int pos = holder.getLayoutPosition() - getHeaderLayoutCount();
        int nextItemPos = pos + 1;
        String curItemDay = dateFormat.format(currentDate);
        String nextItemDay = null;

        String lastItemDay = null;
        int prevItemPos = pos - 1;
        // The previous and next days stay null at the ends of the list or when their time fails to
        // parse. A null day switches off the checks below that depend on it.
        if (prevItemPos >= 0) {
            try {
                Date prevDate = fullDateFormat.parse(getData().get(prevItemPos).getData().getPublishTimeW());
                lastItemDay = dateFormat.format(prevDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (nextItemPos < getData().size()) {
            try {
                Date nextDate = fullDateFormat.parse(getData().get(nextItemPos).getData().getPublishTimeW());
                nextItemDay = dateFormat.format(nextDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The first item always shows the date header. An item that starts a new day also shows
        // it, and if the next item is on another day too, it is the only one of its day and gets
        // the rounded bottom with no dash line. A recycled row first gets the layout's plain white back.
        root.setBackgroundResource(R.color.white);
        if (pos == 0) {
            rl_head.setVisibility(View.VISIBLE);
            dash_line_bottom.setVisibility(View.VISIBLE);
        } else if (lastItemDay != null && curItemDay != null && !lastItemDay.equals(curItemDay)) {
            if (!curItemDay.equals(nextItemDay)) {
                root.setBackgroundResource(R.drawable.background_bottom_left_right_corner);
                dash_line_bottom.setVisibility(View.GONE);
            }
            rl_head.setVisibility(View.VISIBLE);
        } else if (pos == getData().size()) {
            rl_head.setVisibility(View.GONE);
            dash_line_bottom.setVisibility(View.GONE);
            root.setBackgroundResource(R.drawable.background_bottom_left_right_corner);
        } else {
            rl_head.setVisibility(View.GONE);
            dash_line_bottom.setVisibility(View.VISIBLE);
        }

        // Runs after the branches above and overrides their dash line choice whenever both days
        // are known. The line shows only when the next item falls on the same day, so a first row
        // followed by another day loses its line.
        if (curItemDay != null && nextItemDay != null) {
            if (!curItemDay.equals(nextItemDay)) {
                dash_line_bottom.setVisibility(View.GONE);
            } else {
                dash_line_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @QtDataInstrumented
    private void share(NoahNewsNode item, View view) {
        // Source type 1 is set on the entity before sharing. The context is cast to Activity, so
        // sharing needs the adapter to have been built with an Activity.
        NoahNewsEntity noahNewsEntity = (NoahNewsEntity) item.getNoahNewEntity();
        noahNewsEntity.setSourceType(1);
        // Unless both custom strings are set, the default share of the entity is shown. Otherwise
        // the custom title and content are passed along with true.
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareContent)) {
            ShareUtil.showShare((Activity) context, noahNewsEntity);
            ClickTracker.trackViewOnClick(view);
            return;
        }
        ShareUtil.showShare((Activity) context, noahNewsEntity, true, shareTitle, shareContent);
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void openComments(NoahNewsNode item, View view) {
        // Opens the comment list for this item's entity, then records the click.
        CommentListActivity.show(context, (NoahNewsEntity) item.getData());
        ClickTracker.trackViewOnClick(view);
    }

    //判断两个时间是否为同一天
    public boolean isSameDay(String nowTime, String lastTime) {
        // A missing time on either side counts as the same day. Otherwise both times are parsed
        // with the full pattern and compared by their yyyy-MM-dd text.
        if (nowTime == null || lastTime == null) {
            return true;
        }
        Date nowDate = null;
        Date lastDate = null;
        try {
            lastDate = fullDateFormat.parse(lastTime);
            nowDate = fullDateFormat.parse(nowTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(nowDate).equals(dateFormat.format(lastDate));
    }

    public void setLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public QuickFlashAdapter setShareInfo(String title, String content) {
        this.shareTitle = title;
        this.shareContent = content;
        return this;
    }

    /**
     * Callback for a new like. Rows already liked never reach it.
     */
    public interface OnLikeListener {
        void onLike(NoahNewsNode item);
    }

}
