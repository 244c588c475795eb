/*
 * Feeds a ViewPager whose page 0 is an intro page for introTarget and whose later pages are column
 * pages for each channel's id under the shared category type. Instead of letting the base class
 * remove pages, it hides them when they leave the pager's range and shows them again when they are
 * instantiated. destroyItem and instantiateItem therefore work as a pair around the base class's
 * fragment bookkeeping. Tab titles come from the channel names.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;
import com.zalbera.jjrb.mvp.ui.economic.fragment.FamousColumnFragment;
import com.zalbera.jjrb.mvp.ui.economic.fragment.FamousIntroFragment;

import java.util.List;

public class FamousDetailPagerAdapter extends FragmentStatePagerAdapter {

    private List<FamousChannelData> channels;
    private FragmentManager fragmentManager;
    private String categoryType;
    private String introTarget;

    public FamousDetailPagerAdapter(FragmentManager fm, List<FamousChannelData> channels, String categoryType, String introTarget) {
        super(fm);
        this.fragmentManager = fm;
        this.channels = channels;
        this.categoryType = categoryType;
        this.introTarget = introTarget;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 never reads channels.get(0), so the first list entry only supplies a tab
        // title and counts toward getCount.
        if (position == 0) {
            return FamousIntroFragment.newInstance(introTarget);
        }
        return FamousColumnFragment.newInstance(categoryType, channels.get(position).getId(), false);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // There is no super call, so the page is hidden rather than removed.
        // commitAllowingStateLoss lets this run even after the host has saved its state.
        fragmentManager.beginTransaction().hide(getItem(position)).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TextUtils.isEmpty(channels.get(position).getName()) ?
                "" : channels.get(position).getName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class returns the page's fragment, either existing or newly added. It is then
        // shown explicitly, which undoes an earlier hide from destroyItem.
        Object obj = super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show((Fragment) obj).commitAllowingStateLoss();
        return obj;
    }
}
