/*
 * Feeds a two-tab ViewPager: index 0 is a recommendation page and index 1 a followed-media page.
 * Both titles are read from string resources through the stored context.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.economic.fragment.FollowMediaFragment;
import com.zalbera.jjrb.mvp.ui.economic.fragment.MediaRecommendFragment;

public class FamousTabPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    public FamousTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MediaRecommendFragment.newInstance();
            case 1:
                return FollowMediaFragment.newInstance();
            // getCount is fixed at 2, so the pager only asks for indices 0 and 1. Any other index
            // yields null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.recommend);
            case 1:
                return context.getString(R.string.follow);
            // Any index outside the two tabs gets an empty title.
            default:
                return "";
        }
    }
}
