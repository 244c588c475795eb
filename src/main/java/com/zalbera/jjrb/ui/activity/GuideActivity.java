/*
 * Shows a swipeable run of full-screen guide images with a dot indicator, and only the last page
 * shows a button leading to MainActivity. Opening the activity clears the session's show-guide
 * flag at once. Pressing the button starts MainActivity, finishes this activity, then stores the
 * current app version and clears the first-launch flag on a background thread. Each page is a
 * GuidePageFragment that the adapter builds from an image id and a start-button flag passed in its
 * arguments bundle.
 */
package com.zalbera.jjrb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.app.AppVersion;
import com.viewpagerindicator.ColorCirclePageIndicator;

public class GuideActivity extends FragmentActivity {

    protected static final String TAG = GuideActivity.class.getSimpleName();
    /**
     * The array order is the page order, and its length sets both the page count and which page is
     * last.
     */
    private static final int[] PAGE_IMAGES = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3, R.drawable.welcome4};

    ViewPager pager;
    GuidePagerAdapter pagerAdapter;
    ColorCirclePageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppSession.getInstance().setShowGuide(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        indicator = (ColorCirclePageIndicator) findViewById(R.id.indicator);
        // The indicator is drawn at twice its size on both axes.
        indicator.setScaleX(2.0f);
        indicator.setScaleY(2.0f);
        indicator.setViewPager(pager);
        indicator.setCentered(true);
    }

    class GuidePagerAdapter extends FragmentPagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Data goes through the arguments bundle, which the framework restores when it
            // recreates a fragment.
            GuidePageFragment page = new GuidePageFragment();
            Bundle args = new Bundle();
            args.putInt("resId", PAGE_IMAGES[position]);
            // True only for the last index, 3 with four images; both keys must match those read in
            // GuidePageFragment.onCreate.
            args.putBoolean("startVisiable", position == PAGE_IMAGES.length - 1);
            page.setArguments(args);
            return page;
        }

        @Override
        public int getCount() {
            return PAGE_IMAGES.length;
        }
    }

    public void saveGuideShown() {
        // Saving runs off the main thread, after MainActivity has been started and this activity
        // finished.
        new Thread() {
            @Override
            public void run() {
                AppSession.getInstance().saveVersion(AppVersion.getInstance().getVersion());
                AppSession.getInstance().setFirstLaunch(false);
            }
        }.start();
    }


    public static class GuidePageFragment extends Fragment {

        int resId;
        boolean startVisible;

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them.
         */
        public GuidePageFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            resId = bundle.getInt("resId");
            startVisible = bundle.getBoolean("startVisiable");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_guide, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView_guide);
            imageView.setImageResource(resId);
            Button button = (Button) view.findViewById(R.id.button_start);
            // On other pages the button keeps the visibility set in its layout.
            if (startVisible) {
                button.setVisibility(View.VISIBLE);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast below assumes the host is a GuideActivity, and it still runs after
                    // finish() has been called.
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                    ((GuideActivity) getActivity()).saveGuideShown();
                }
            });
            return view;
        }
    }
}
