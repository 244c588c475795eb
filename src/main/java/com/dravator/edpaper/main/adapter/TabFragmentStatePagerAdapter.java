/*
 * Supplies one NewsSubFragment page per NavItem tab to a ViewPager, using the tab's name as its
 * page title. Returning POSITION_NONE from getItemPosition makes the pager treat every existing
 * page as gone on notifyDataSetChanged, so all pages are rebuilt from the current tab list.
 */
package com.dravator.edpaper.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.dravator.edpaper.main.subscription.NewsSubFragment;

import java.util.List;

import net.dravator.mobile.model.core.nav.NavItem;

public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter
{
    private final FragmentManager mFragmentManager;
    private List<NavItem> mTabs;
    private FragmentTransaction mCurTransaction;

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<NavItem> tabs)
    {
        super(fm);
        mTabs = tabs;
        mFragmentManager = fm;
    }

    @Override
    public int getCount()
    {
        // A null tab list yields zero pages; getItem and getPageTitle dereference mTabs directly.
        return mTabs != null ? mTabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position)
    {
        NavItem item = mTabs.get(position);
        // Builds a fresh fragment from the tab each time the pager asks for this position.
        return NewsSubFragment.initialize(item);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        NavItem item = mTabs.get(position);
        return item.getName();
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

}
