/*
 * Hosts the page images of an edition in a vertical pager backed by NewspaperPagerAdapter. The
 * adapter holds this fragment's paperList object, so a BriveZaEvent only has to clear and refill
 * that list and notify. An event that arrives before initViews just fills the list, which the
 * adapter reads once it is created.
 */
package com.zalbera.jjrb.mvp.ui.briveza.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.event.BriveZaEvent;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.zalbera.jjrb.mvp.ui.briveza.adapter.NewspaperPagerAdapter;
import com.dravator.carousel.VerticalViewPager;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BriveZaPagerFragment extends BaseMvpFragment {

    /**
     * Shared with the adapter; it is never replaced, only cleared and refilled.
     */
    private List<ReadDataListItemData> paperList = new ArrayList<>();

    /**
     * The pager from this fragment's initViews.
     */
    private VerticalViewPager pager;

    private NewspaperPagerAdapter pagerAdapter;

    private void notifyAdapterChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public static BriveZaPagerFragment newInstance() {
        return new BriveZaPagerFragment();
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (pager != null) {
            // After a configuration change, the pages are rebuilt 1000 ms later through
            // postIfReady; because the adapter answers POSITION_NONE, notifying re-creates every
            // live page.
            postIfReady(() -> {
                notifyAdapterChanged();
            }, 1000);
        }
    }

    @Subscribe
    public void onBriveZaEvent(BriveZaEvent event) {
        paperList.clear();
        paperList.addAll(event.getPaperList());
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            // A new edition always opens at its first page; pager is set together with
            // pagerAdapter in initViews, so it is non-null here.
            pager.setCurrentItem(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epaper_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        pager = (VerticalViewPager) findView(R.id.pager);
        pagerAdapter = new NewspaperPagerAdapter(context, paperList);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        StatisticsManager.getInstance().recordTimedEvent("newspaper_layout");
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }
}
