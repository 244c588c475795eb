/*
 * Shows newspaper pages in a vertical pager whose adapter is built over paperList, a list this
 * fragment refills in place on each BriveZaEvent. The pager and adapter are created in
 * onBaseCreate; an event that arrives earlier only updates the list. After each refill the adapter
 * is notified and the pager returns to the first page. A configuration change schedules an adapter
 * refresh one second later, and visibility changes drive statistics timed events.
 */
package com.zalbera.jjrb.mvp.ui.briveza.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.event.BriveZaEvent;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.ui.briveza.adapter.PaperPageAdapter;
import com.zalbera.jjrb.mvp.ui.briveza.widget.VerticalViewPager;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Pages of the paper in a vertical pager, filled from BriveZaEvent.
 */
public class PageFragment extends HBaseFragment {

    /**
     * Static, so every instance shares one reference, set by whichever instance ran onBaseCreate
     * last.
     */
    private static VerticalViewPager pager;
    private PaperPageAdapter adapter;
    /**
     * Only cleared and refilled, never reassigned, so the reference given to the adapter
     * constructor stays the one being updated.
     */
    private List<ReadDataListItemData> paperList = new ArrayList<>();

    public static PageFragment newInstance() {
        return new PageFragment();
    }

    private void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epaper_page;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        com.dravator.statistics.StatisticsManager.getInstance().recordTimedEvent("newspaper_layout");
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        com.dravator.statistics.StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        pager = findView(R.id.pager);
        adapter = new PaperPageAdapter(context, paperList);
        pager.setAdapter(adapter);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pager != null) {
            // The refresh runs 1000 ms later on the pager's message queue and goes through the
            // adapter null check.
            pager.postDelayed(() -> notifyAdapterChanged(), 1000);
        }
    }

    @Subscribe
    public void onBriveZaEvent(BriveZaEvent event) {
        paperList.clear();
        paperList.addAll(event.getPaperList());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Jumping back to page 0 happens only once the adapter exists, so an early event moves
            // nothing.
            pager.setCurrentItem(0);
        }
    }

}
