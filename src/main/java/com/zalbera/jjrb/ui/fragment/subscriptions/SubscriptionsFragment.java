/*
 * Hosts a two-page ViewPager with two tab buttons: page 0 is MySubscriptions and page 1 is
 * RecommendSubscriptions. Tabs and pager stay in step both ways: a tab click sets the current
 * item, and page scrolling checks the matching tab. Pages come from a FragmentStatePagerAdapter on
 * the child fragment manager, so they live inside this fragment's lifecycle.
 */
package com.zalbera.jjrb.ui.fragment.subscriptions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.query.ViewFinder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.utils.Logger;

public class SubscriptionsFragment extends Fragment {
    private static final String TAG = SubscriptionsFragment.class.getSimpleName();

    ViewPager viewPager;
    MyPagerAdapter pagerAdapter;
    /**
     * Wraps the root view so the two tab buttons can be looked up by id for checking and click
     * listeners.
     */
    ViewFinder tabBar;

    public SubscriptionsFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tabBar=new ViewFinder(view);
        viewPager= (ViewPager) view.findViewById(R.id.pager);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs never destroys the
        // other page.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter=new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.debug("favorite", "onPageScrolled:"+position);
                // position is the page at the left edge of the scroll. While dragging from page 0
                // toward page 1 it stays 0, so Mine stays checked until page 1 settles.
                if(position==0){
                    tabBar.find(R.id.radio_subscription_mine).checked(true);
                }else{
                    tabBar.find(R.id.radio_subscription_recomment).checked(true);
                }
            }

            @Override
            public void onPageSelected(int i) {}

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        tabBar.find(R.id.radio_subscription_mine).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tabBar.find(R.id.radio_subscription_recomment).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner (non-static) class because getPageTitle reads resources from the enclosing fragment.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager manager){
            super(manager);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            if(position==0){
                return getResources().getString(R.string.my_subscriptions);
            }else{
                return getResources().getString(R.string.recommend_subscriptions);
            }
        }

        @Override
        public int getCount() {
            // Fixed at two to match the two tab buttons and the positions handled in getItem and
            // getPageTitle.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call returns a new fragment. Position 0 gives MySubscriptions, and any other
            // position gives RecommendSubscriptions.
            if(position==0){
                return MySubscriptions.newInstance();
            }else{
                return RecommendSubscriptions.newInstance();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // If notifyDataSetChanged is called, every page is treated as changed and rebuilt
            // through getItem.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
