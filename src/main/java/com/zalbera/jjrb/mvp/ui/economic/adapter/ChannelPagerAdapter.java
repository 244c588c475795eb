/*
 * Supplies a ViewPager with one follow-list page per channel, built from that channel's type and
 * id, and titles each tab with the channel's name. The pager reads getCount for the range of
 * indices, then calls getItem and getPageTitle for each one.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;
import com.zalbera.jjrb.mvp.ui.economic.fragment.FollowListFragment;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<FamousChannelData> channels;

    public ChannelPagerAdapter(@NonNull FragmentManager fm, List<FamousChannelData> channels) {
        super(fm);
        this.channels = channels;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount returns 0 for a null or empty list, so the pager has no index to request in
        // that case.
        if (channels == null || channels.isEmpty()) {
            return null;
        }
        final FamousChannelData channelData = channels.get(position);
        return FollowListFragment.newInstance(channelData.getType(), channelData.getId());
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty channel name becomes an empty tab title.
        return TextUtils.isEmpty(channels.get(position).getName()) ?
                "" : channels.get(position).getName();
    }

}
