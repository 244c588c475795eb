/*
 * Supplies one page fragment per channel for a view pager, choosing the fragment class from each
 * channel's type and using the channel's name as the tab title. The pager reads getCount and asks
 * getItem for each page it builds. Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged makes the pager discard its pages and rebuild them from the current list.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.ui.live.fragment.VideoListFragment;
import com.zalbera.jjrb.mvp.ui.local.fragment.LocalNewsFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.ChannelNewsFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.ChannelNewsListFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeDetailFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.WapDetailFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.WebviewFragment;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept by reference as passed in. It may be null, which getCount treats as zero pages.
     */
    private List<ChanelItem> channels;

    public ChannelPagerAdapter(FragmentManager fm, List<ChanelItem> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        // Each listed type maps to its own fragment. Any other type value falls through to the
        // generic channel news list at the end.
        int type = channels.get(position).getChannelType();
        if (type == ChanelItem.CHANNEL_TYPE_UPDATE_TO_SPECIAL) {
            return ThemeDetailFragment.newInstance(String.valueOf(channels.get(position).getRelationId()));
        } else if (type == ChanelItem.CHANNEL_TYPE_QUICK_TELEGRAPH) {
            return ChannelNewsFragment.newInstance(channels.get(position));
        } else if (type == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {
            // Subscribe channels use a ChannelNewsFragment from the subscribe package, not the one
            // imported for quick-telegraph channels.
            return com.zalbera.jjrb.mvp.ui.subscribe.fragment.ChannelNewsFragment.newInstance(channels.get(position));
        } else if (type == ChanelItem.CHANNEL_TYPE_EXTERNAL_LINK) {
            return WapDetailFragment.newInstanceForChannel(channels.get(position).getChannelId());
        } else if (type == ChanelItem.CHANNEL_TYPE_LOCAL) {
            return LocalNewsFragment.newInstance(channels.get(position));
        } else if (type == ChanelItem.CHANNEL_TYPE_SELECTED) {
            // The selected channel is served as a web page: the configured API base URL plus a
            // client path whose query carries the channel id, this type value and the
            // show-video-pv preference.
            return WebviewFragment.newInstance(AppPreferences.getApiBaseUrl() + "jjrb-client/index.html#/selected?channelId=" + channels.get(position).getChannelId() + "&channelType=" + type + "&showVideoPv=" + AppPreferences.getShowVideoPv());
        } else if (type == ChanelItem.CHANNEL_TYPE_VIDEO) {
            return VideoListFragment.newInstance();
        } else {
            return ChannelNewsListFragment.newInstance(channels.get(position));
        }
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty name gives an empty title.
        return TextUtils.isEmpty(channels.get(position).getName()) ? "" : channels.get(position).getName();

    }
}
