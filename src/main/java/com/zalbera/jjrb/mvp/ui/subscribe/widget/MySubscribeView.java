/*
 * Shows two sections of a subscription panel: a five-column grid of followed items and a
 * two-column grid of hot topics, both inflated into this LinearLayout. Callers push data in
 * through setFocusData and setTopicData. Each hides its section when the list is null or empty and
 * otherwise trims how many items are shown. Clicks on "all", on a followed item, on "more" and on
 * a topic each open another screen, either through an activity's newInstance or by a router path.
 * The fields focusCount and firstLoad carry state from one setFocusData call to the next to decide
 * whether the focus grid animates.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.ActivityRouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MySubscribeActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.adapter.HotTopicAdapter;
import com.zalbera.jjrb.mvp.ui.subscribe.adapter.MyFocusAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeView extends LinearLayout {

    /**
     * Column count of the focus grid; setFocusData also only trims lists longer than this.
     */
    private final int focusSpanCount = 5;

    /**
     * Largest number of hot topics shown; longer lists are cut to their first eight entries.
     */
    private final int maxTopicCount = 8;

    private Context context;

    private View rootView;

    private MyFocusAdapter focusAdapter;

    private HotTopicAdapter topicAdapter;

    private ConstraintLayout focusContainer;

    private ConstraintLayout topicContainer;

    /**
     * Size of the last non-empty focus list. The next call compares against it to see whether
     * items were added, and an empty list resets it to 0.
     */
    private int focusCount = 0;

    /**
     * Stays true until the first non-empty focus list arrives, so the initial fill never animates.
     */
    private boolean firstLoad = true;

    public MySubscribeView(Context context) {
        this(context, null);
    }

    public MySubscribeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySubscribeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout to this view, and the returned
        // root is this view itself.
        rootView = View.inflate(context, R.layout.view_my_subscribe, this);
        focusContainer = rootView.findViewById(R.id.cl_focus_container);
        topicContainer = rootView.findViewById(R.id.cl_topic_container);

        // The handler is static because it reads no instance state, only the clicked view.
        rootView.findViewById(R.id.tv_all).setOnClickListener(MySubscribeView::onAllClick);

        //关注内容
        RecyclerView focusRecycler = rootView.findViewById(R.id.recycler_focus);
        focusRecycler.setLayoutManager(new GridLayoutManager(context, focusSpanCount));
        focusAdapter = new MyFocusAdapter();
        focusAdapter.setOnItemClickListener(MySubscribeView::onFocusItemClick);
        focusRecycler.setAdapter(focusAdapter);

        //热门话题
        rootView.findViewById(R.id.tv_more).setOnClickListener(v -> onMoreTopicClick(context, v));

        RecyclerView topicRecycler = rootView.findViewById(R.id.recycler_topic);
        topicRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL, false));
        topicRecycler.addItemDecoration(new GridDividerItemDecoration.Builder(context).marginResId(R.dimen.size_5)
                .dividerResId(R.drawable.noah_ui_list_divide_view)
                .sizeResId(R.dimen.size_0_5).build());
        topicAdapter = new HotTopicAdapter();
        topicAdapter.setOnItemClickListener(this::onTopicItemClick);
        topicRecycler.setAdapter(topicAdapter);
    }

    /**
     * Setting an empty list both hides the section and clears stale items. For example, a first
     * call with 3 items shows all 3 without animation and stores 3. A later call with 7 items
     * animates, because 7 > 3, stores 7 and shows the first 5.
     */
    public void setFocusData(List<SubscribeEntity> list) {
        if (list == null || list.isEmpty()) {
            focusCount = 0;
            focusContainer.setVisibility(GONE);
            focusAdapter.setList(new ArrayList<>());
        } else {
            focusContainer.setVisibility(VISIBLE);
            // This line must read focusCount before the next line overwrites it, or growth would
            // never be detected.
            focusAdapter.setAnimationEnable(!firstLoad && list.size() > focusCount);
            focusCount = list.size();
            // subList returns a view over the caller's list, not a copy.
            focusAdapter.setList(list.size() > focusSpanCount ? list.subList(0, 5) : list);
            firstLoad = false;
        }
    }

    public void setTopicData(List<HotTopicData> list) {
        if (list == null || list.isEmpty()) {
            topicContainer.setVisibility(GONE);
            topicAdapter.setList(new ArrayList<>());
        } else {
            topicContainer.setVisibility(VISIBLE);
            // For example, 12 topics become the first 8, while 6 topics pass through unchanged.
            list = list.size() > maxTopicCount ? list.subList(0, maxTopicCount) : list;
            topicAdapter.setList(list);
        }
    }

    /**
     * Opens the full subscription list first, then reports the click to the analytics tracker.
     */
    @QtDataInstrumented
    private static void onAllClick(View v) {
        MySubscribeActivity.newInstance();
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Navigation happens only when ClickUtils.isFastClick() returns true. The item is cast to
     * SubscribeEntity, so the adapter must hold only that type.
     */
    private static void onFocusItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            SubscribeMainActivity.newInstance(((SubscribeEntity) adapter.getItem(position)).getId());
        }
    }

    @QtDataInstrumented
    private static void onMoreTopicClick(Context context, View v) {
        ActivityRouter.navigate(context, "/topic/MoreTopicActivity");
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Passes the topic under the keys "topicId" and "topicName", which are the keys
     * TopicDetailActivity reads in initBundle.
     */
    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        HotTopicData item = (HotTopicData) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", item.getId());
        bundle.putString("topicName", item.getName());
        ActivityRouter.navigateWithBundle(context, "/topic/TopicDetailActivity", bundle);
    }
}
