/*
 * Supplies one pager fragment per channel of a subscription, with tab titles taken from channel
 * names. Channels of type 2 get a live list for the channel's subscribeId. All other types get a
 * news list built from the channel id, the subscribeId and the subscription type given to the
 * constructor.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeChannelEntity;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveSubscribeFragment;
import com.zalbera.jjrb.mvp.ui.subscribe.fragment.SubscribeNewsListFragment;

import java.util.List;

public class SubscribePagerAdapter extends FragmentStatePagerAdapter {

    private List<SubscribeChannelEntity> subscribeChannels;
    private int subscribeType;

    public SubscribePagerAdapter(FragmentManager fm, List<SubscribeChannelEntity> subscribeChannels, int subscribeType) {
        super(fm);
        this.subscribeChannels = subscribeChannels;
        this.subscribeType = subscribeType;
    }

    @Override
    public Fragment getItem(int position) {
        // Type 2 selects the live fragment, which receives only the subscribeId.
        if (subscribeChannels.get(position).getType() == 2) {
            return LiveSubscribeFragment.newInstance(subscribeChannels.get(position).getSubscribeId());
        }
        // The channel id fills both of the first two arguments.
        return SubscribeNewsListFragment.newInstance(subscribeChannels.get(position).getId(), subscribeChannels.get(position).getId(), subscribeChannels.get(position).getSubscribeId(), subscribeType);
    }

    @Override
    public int getCount() {
        // A null channel list yields an empty pager, so getItem and getPageTitle are never asked
        // for a position.
        return subscribeChannels != null ? subscribeChannels.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty name becomes an empty title.
        return TextUtils.isEmpty(subscribeChannels.get(position).getName()) ? "" : subscribeChannels.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
