/*
 * Binds live-stream task rows. Each row loads the cover of its nested live data, maps the state
 * code to a coloured tag or hides it, and shows the begin time. The time format depends on whether
 * the begin time falls in the current year, which the formatTime helper decides on each bind.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.dravator.live.LiveInfoCache;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.Date;

public class LiveTaskAdapter extends BaseQuickAdapter<LiveTaskResponse.ItemBean, BaseViewHolder> {
    public LiveTaskAdapter() {
        super(R.layout.layout_live_task_item);
    }


    /**
     * Returns an empty string for a missing time. Otherwise it parses the time with DateUtils and
     * drops the year only when it equals the current one, so a time from this year shows as
     * month-day hour:minute. A time from another year uses DateUtils' default pattern.
     */
    private String formatTime(String beginTime) {
        if (TextUtils.isEmpty(beginTime)) {
            return "";
        }

        Date date = DateUtils.parseDateFromDateTimeFormat(beginTime);

        int curYear = DateUtils.getCurrentYear();
        int dateYear = DateUtils.getYear(date);
        if (curYear == dateYear) {
            return DateUtils.dateFormat(date, "MM-dd HH:mm");
        } else {
            return DateUtils.dateFormat(date);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTaskResponse.ItemBean item) {
        LiveNewDetailData data = item.getData();
        ImageView iconImg = helper.getView(R.id.coverIv);
        // The shared primary colour from LiveInfoCache is shown as the placeholder until the cover
        // image loads.
        ImageLoader.with(getContext()).placeholder(LiveInfoCache.getPrimaryColor()).load(data.getmCoverImg_s()).into(iconImg);

        //        1：预告
        //        2：直播中
        //        3：回放
        //        其他：隐藏标签
        int state = data.getState();
        TextView tv_status = helper.getView(R.id.tagTv);
        // Visibility is reset on every bind because a recycled holder may still be GONE from an
        // earlier row whose state was unknown.
        tv_status.setVisibility(View.VISIBLE);
        if (state == 1) {
            tv_status.setText("预告");
            tv_status.setBackgroundResource(R.drawable.notice_blue_background);
        } else if (state == 2) {
            tv_status.setText("直播中");
            tv_status.setBackgroundResource(R.drawable.playing_red_background);
        } else if (state == 3) {
            tv_status.setText("回放");
            tv_status.setBackgroundResource(R.drawable.play_back_background);
        } else {
            tv_status.setVisibility(View.GONE);
        }

        TextView title = helper.getView(R.id.titleTv);
        title.setText(data.getTitle());
        TextView timeTv = helper.getView(R.id.timeTv);
        // An empty or missing begin time leaves this view blank rather than failing to parse.
        timeTv.setText(formatTime(data.getBegintime()));
    }
}
