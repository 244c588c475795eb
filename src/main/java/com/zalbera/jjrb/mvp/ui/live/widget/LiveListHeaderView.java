/*
 * Header for the live list: a fixed notice title and icon, a link that opens the notice live list,
 * and a carousel of upcoming live items. Callers feed the carousel through setLiveList, and a tap
 * on a carousel page opens that live item's detail screen.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirovel.base.utils.ActivityRouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.dravator.carousel.CarouselView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表头部布局
 */
public class LiveListHeaderView extends LinearLayout {

    private TextView moreNoticeView;

    private CarouselView2 carouselView;

    /**
     * Data accumulated across setLiveList calls; its size decides whether the carousel loops.
     */
    private List<LiveListData> carouselList = new ArrayList<>();

    public LiveListHeaderView(Context context) {
        this(context, null);
    }

    public LiveListHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveListHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_live_list_header, this);

        TextView titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(R.string.live_notice);

        ImageView iconView = rootView.findViewById(R.id.iv_img);
        iconView.setImageResource(R.drawable.ic_live_notice);

        moreNoticeView = rootView.findViewById(R.id.tv_more_notice_live);
        moreNoticeView.setOnClickListener(v -> openNoticeList(context, v));

        carouselView = rootView.findViewById(R.id.carousel_view);
        carouselView.setPages(new LiveAdvanceViewCreator(), carouselList);
        // The carousel hands back the page's data object, which skipToLiveDetail casts to
        // LiveListData.
        carouselView.setOnItemClickListener((data, pos) -> skipToLiveDetail(data, pos));
    }

    @QtDataInstrumented
    private static void openNoticeList(Context context, View view) {
        ActivityRouter.navigate(context, "/live/NoticeLiveListActivity");
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Returns quietly when the page has no data or the data has no inner item. The pos argument is
     * not used.
     */
    private static void skipToLiveDetail(Object data, int pos) {
        LiveListData liveListData = (LiveListData) data;
        if (liveListData == null) {
            return;
        }
        LiveItemData liveItemData = liveListData.getData();
        if (liveItemData == null) {
            return;
        }
        NewsSkipUtils.skipLiveDetail(liveItemData.getId(), liveItemData.getDetailJsonPath(), liveItemData.getLiveStyle(), 0L);
    }

    /**
     * 设置轮播列表
     * @param list  列表数据
     * @param clear 清空原来的数据
     */
    public void setLiveList(List<LiveListData> list, boolean clear) {
        // A null or empty list hides the header only when clearing. When appending, it leaves the
        // current pages and visibility as they were.
        if (list == null || list.isEmpty()) {
            if (clear) {
                setVisibility(GONE);
            }
            return;
        }
        setVisibility(VISIBLE);
        if (clear) {
            carouselList.clear();
        }
        carouselList.addAll(list);
        // Looping is turned off only when exactly one item has accumulated. Example: appending one
        // item to two existing ones gives three, so the carousel loops.
        carouselView.setInfinite(carouselList.size() != 1);
        // Pages are built from the list passed in, not from the accumulated carouselList.
        carouselView.setPages(new LiveAdvanceViewCreator(), list);
    }

    /**
     * Reads the carousel's own data rather than carouselList.
     */
    public List<LiveListData> getCarouselList() {
        return carouselView.getData();
    }
}
