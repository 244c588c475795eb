/*
 * Supplies one SubscribeMainFragment page per SubscribeChannelEntity tab, titled by the tab name,
 * with the same type passed to every page. The tab list is held by reference, so edits to it
 * followed by notifyDataSetChanged change the pages.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.zalbera.jjrb.mvp.ui.subscribe.fragment.SubscribeMainFragment;
import com.ixbero.noah.entity.SubscribeChannelEntity;

import java.util.List;

public class SubscribeFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private int type;
    private List<SubscribeChannelEntity> mTabs;

    public SubscribeFragmentStatePagerAdapter(FragmentManager fm, List<SubscribeChannelEntity> tabs, int type) {
        super(fm);
        this.mTabs = tabs;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null tab list yields zero pages.
        return mTabs != null ? mTabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The tab id is passed as both of the first two arguments, followed by the tab's
        // subscribeId.
        return SubscribeMainFragment.newInstance(mTabs.get(position).getId(), mTabs.get(position).getId(), mTabs.get(position).getSubscribeId(), type);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mTabs.get(position).getName();
    }


    @Override
    public int getItemPosition(Object object) {
        //默认值为{@link PagerAdapter #POSITION_NONE},标识当fragment发送改变或者调用notifyDataSetChanged()
        // 的时候重新填充ViewPager
        return PagerAdapter.POSITION_NONE;
    }
}
