/*
 * Shows an e-paper issue as a vertical pager of page images: setPages stores the list, and
 * PageAdapter builds one EntityFragment per Page, passing the Page through the argument Bundle.
 * Each EntityFragment loads its page image into the layout's ePaperView and opens
 * EPaperNewsDetailActivity with the tapped area's news id and thumb. The pager and the most
 * recently set up image view sit in static fields shared across instances, and each onDestroyView
 * clears its field only when it still points at that fragment's own view. setPages ignores calls
 * while the fragment is not added, and otherwise relies on pagerAdapter, which onCreateView
 * builds.
 */
package com.zalbera.jjrb.ui.fragment.epaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.query.ViewFinder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.Page;
import com.zalbera.jjrb.ui.activity.EPaperNewsDetailActivity;
import com.zalbera.jjrb.ui.listener.EPaperListener;
import com.zalbera.jjrb.ui.widget.image.EPaperView;
import com.zalbera.jjrb.ui.widget.viewpager.VerticalViewPager;
import com.zalbera.jjrb.utils.Logger;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.d;

public class PageFragment extends Fragment {

    protected static final String TAG = PageFragment.class.getSimpleName();
    List<Page> pages;
    private PageAdapter pagerAdapter;
    /**
     * Static, so one pager reference is shared by every PageFragment and is reachable from the
     * static EntityFragment class; the latest initViewPager call wins.
     */
    static VerticalViewPager viewPager;

    public PageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_epaper_page, container, false);
        initViewPager(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the static pager only if it is still this fragment's own pager, so a pager set
        // later by another PageFragment is kept.
        if (getView() != null && viewPager == getView().findViewById(R.id.pager)) {
            viewPager = null;
        }
        super.onDestroyView();
    }

    private void initViewPager(View modelView) {

        viewPager = (VerticalViewPager) modelView.findViewById(R.id.pager);
        // The child fragment manager makes the page fragments belong to this fragment, so they
        // follow its lifecycle.
        pagerAdapter = new PageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Holds the EPaperView of whichever EntityFragment most recently ran initView; onDestroyView
     * and setUserVisibleHint both act on this shared reference.
     */
    private static PhotoView photoView;

    public static class EntityFragment extends Fragment {

        Page page;
        float scale = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires the Bundle built by newInstance; without a "page" entry, page stays null
            // and initView throws inside the try in onCreateView.
            page = (Page) getArguments().getSerializable("page");
        }

        public static EntityFragment newInstance(Page page) {
            EntityFragment fragment = new EntityFragment();
            Bundle args = new Bundle();
            args.putSerializable("page", page);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_epaper_img, container, false);
            // Any exception from image loading or listener setup is printed and swallowed, so the
            // inflated layout is still returned.
            try {
                initView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public void onDestroyView() {
            if (getView() != null && photoView == getView().findViewById(R.id.ePaperView)) {
                photoView = null;
            }
            super.onDestroyView();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // When a page leaves view, this redraws the shared photoView, which may belong to a
            // different page than this one.
            if (!isVisibleToUser && photoView != null) {
                photoView.invalidate();
            }
        }

        private void initView(View view) {

            ViewFinder viewFinder = new ViewFinder(view);
            photoView = (EPaperView) view.findViewById(R.id.ePaperView);

            viewFinder
                    .find(R.id.ePaperView)
                    .progress(R.id.progress_epaper_img)
                    .image(page.getImg(), false, true, -1, 0);

            photoView.setOnAreaClickListener(new d() {
                @Override
                public void a(int index) {
                    // index selects an entry of page.getAreas(); its newsid goes out as "key" and
                    // its thumb as "thumb", the same extras FavoriteNewsFragment sends for
                    // newspaper favorites.
                    Logger.log(TAG, "click:" + index + ",id:" + page.getAreas().get(index).newsid);
                    Intent intent = new Intent(getActivity(), EPaperNewsDetailActivity.class);
                    intent.putExtra("key", page.getAreas().get(index).newsid);
                    intent.putExtra("thumb", page.getAreas().get(index).getThumb());
                    startActivity(intent);
                }


                @Override
                public void b() {

                }

                @Override
                public void a() {

                }

            });
            photoView.a(page.getAreas(), viewPager, page);
        }
    }

    EPaperListener listener;

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement EPaperListener, otherwise this cast throws
        // ClassCastException.
        listener = (EPaperListener) activity;
        super.onAttach(activity);
    }

    public void setPages(List<Page> pages) {
        // Calls made while the fragment is not added are dropped entirely, including the new list.
        if (this.isAdded()) {
            this.pages = pages;
            pagerAdapter.notifyDataSetChanged();
            if (viewPager != null) {
                // New pages always send the pager back to the first page.
                viewPager.setCurrentItem(0);
            }
        }
    }

    private class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list, as before the first setPages, gives an empty pager.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard every existing EntityFragment and
            // rebuild it from the new list instead of keeping stale pages.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // position lies in 0..getCount()-1, so pages is non-null whenever this runs.
            Logger.log(TAG, "getItem.img:" + pages.get(position).getImg());
            return EntityFragment.newInstance(pages.get(position));
        }
    }
}
