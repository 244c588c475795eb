/*
 * Hosts two tabs of a user's favorites in a ViewPager, articles at index 0 and posts at index 1,
 * built as FavoriteNewsFragment and FavoritePostsFragment and each given the user read from this
 * fragment's arguments. Two radio buttons and the pager stay in step both ways: clicking a radio
 * selects its page, and scrolling checks the radio for the current position. A move listener on
 * the surrounding FlingFrameLayout can finish the hosting activity.
 */
package com.zalbera.jjrb.ui.fragment.favorite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.query.ViewFinder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;

public class FavoriteFragment extends Fragment {

    User user;
    ViewFinder viewFinder;
    FlingMoveListener moveListener;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;

    public FavoriteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a "user" entry; if getArguments() returns null this line
        // throws.
        user = (User) this.getArguments().getSerializable("user");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        viewFinder = new ViewFinder(view);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrolled(int position, float v, int i2) {
                // position is the index of the page at the left edge, so while dragging from the
                // post tab back toward articles it is already 0 and the article radio is checked
                // before the swipe settles.
                if (position == 0) {
                    viewFinder.find(R.id.radio_favorite_article).checked(true);
                } else {
                    viewFinder.find(R.id.radio_favorite_post).checked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewFinder.find(R.id.radio_favorite_article).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        viewFinder.find(R.id.radio_favorite_post).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        FlingFrameLayout layout = (FlingFrameLayout) view.findViewById(R.id.fling_container);
        // The field must be filled before it is handed to the layout below; initFlingListener only
        // assigns moveListener.
        initFlingListener();

        layout.setOnMoveListener(moveListener);
    }

    private void initFlingListener() {
        moveListener = new FlingMoveListener(getActivity()) {
            @Override
            public boolean isInterceptEnabled() {
                return false;
            }

            @Override
            public void onMove(MotionEvent ev, int moveX, int moveY) {

            }

            @Override
            public void onFling(View view, int direction) {
                // a fling in direction 1 on the first page closes the screen
                if (direction == 1) {
                    // On the post tab the same fling does nothing.
                    if (viewPager.getCurrentItem() == 0) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onMoveStart() {

            }

            @Override
            public void onMoveEnd() {

            }
        };
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, index 0 for articles and index 1 for posts, matching the indexes
            // used by the radio click handlers.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE forces both child fragments to be recreated on any
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from string resources in the same index order as getItem.
            return position == 0 ? getResources().getString(R.string.article) : getResources().getString(R.string.posts);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh child fragment carrying the same user.
            return position == 0 ? FavoriteNewsFragment.newInstance(user) : FavoritePostsFragment.newInstance(user);
        }
    }
}
