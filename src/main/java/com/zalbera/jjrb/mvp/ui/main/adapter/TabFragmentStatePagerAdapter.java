/*
 * Supplies one ViewPager page per channel entry, choosing the fragment class from each entry's
 * channel type and using the entry's name as its tab title. The list is kept by reference, not
 * copied. Because every page reports POSITION_NONE, a data-set change rebuilds all pages from the
 * list's current contents.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeNewsListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.QuickFlashFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeListFragment;
import com.zalbera.jjrb.mvp.ui.subscribe.fragment.MySubscribeListFragment;

import java.util.List;

/**
 * tab适配器，和ViewPager联动，显示对应Tab对应的新闻列表
 */

public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<ChanelItem> mTabs;

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<ChanelItem> tabs) {
        super(fm);
        mTabs = tabs;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mTabs != null ? mTabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Special-topic channels receive only the relation id. Quick-telegraph and subscribe
        // channels receive the whole entry. Any other type falls back to the home news list.
        int channelType = mTabs.get(position).getChannelType();
        if (channelType == ChanelItem.CHANNEL_TYPE_UPDATE_TO_SPECIAL) {
            return ThemeListFragment.newInstance(mTabs.get(position).getRelationId());
        } else if (channelType == ChanelItem.CHANNEL_TYPE_QUICK_TELEGRAPH) {
            return QuickFlashFragment.newInstance(mTabs.get(position));
        } else if (channelType == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {
            return MySubscribeListFragment.newInstance(mTabs.get(position));
        } else {
            return HomeNewsListFragment.newInstance(mTabs.get(position));
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to discard and recreate every page on refresh, so reordered or replaced
        // channels show the right fragments.
        return POSITION_NONE;
    }
}
