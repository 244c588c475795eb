/*
 * Runs the e-paper screen: two child fragments for page view and contents, switched by radio
 * buttons, plus a popup grid of past issue dates. Startup fetches the date list, and a fetch that
 * completes before any issue was requested loads the first listed issue; choosing a date in the
 * popup loads that issue instead. Each issue load hands the same page list to both children.
 * currentTab records the chosen view so the popup's dismissal can reselect it, and opened dates
 * are stored so the grid can grey them out.
 */
package com.zalbera.jjrb.ui.fragment.epaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.query.ViewFinder;
import com.query.util.TaskRunner;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Action;
import com.zalbera.jjrb.data.db.ReadRecord;
import com.zalbera.jjrb.data.db.ReadRecordDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Page;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.epaper.GetEpaperPreviousReq;
import com.zalbera.jjrb.data.io.epaper.GetEpaperReq;
import com.zalbera.jjrb.helper.PageTracker;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EPaperFragment extends Fragment
{
	private static final String TAG = EPaperFragment.class.getSimpleName();

	/**
	 * Child fragments declared in the layout and looked up by id in initViews.
	 */
	PageFragment pageFragment;
	ContentsFragment contentsFragment;
	ViewFinder viewFinder;

	GetEpaperPreviousReq previousRequest;
	PopupWindow previousPopup;
	View previousView;
	PreviousAdapter previousAdapter;
	/**
	 * Created on the first loadEpaper or loadPages call and reused after that; null means no issue
	 * has been requested yet, which is what applyPreviousDates checks.
	 */
	GetEpaperReq epaperRequest;

	/**
	 * 0 for the page view and 1 for contents; kept so the selected radio can be restored after the
	 * popup closes.
	 */
	private int currentTab = 0;

    /**
     * One map per past issue: dateStr is the shown label and part of the read key, and date is the
     * raw pagenum passed to loadEpaper.
     */
    List<HashMap<String, Object>> previousDates = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_epaper, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view)
	{
        pageFragment = (PageFragment)getChildFragmentManager().findFragmentById(R.id.fragment_epaper_page);
        contentsFragment = (ContentsFragment)getChildFragmentManager().findFragmentById(R.id.fragment_epaper_contents);
        viewFinder = new ViewFinder(view);

        viewFinder.find(R.id.radio_epaper_page).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 0;
                // Both children stay added and are only shown or hidden, so neither is recreated
                // when switching.
                getChildFragmentManager().beginTransaction().show(pageFragment).hide(contentsFragment).commit();
            }
        });
        viewFinder.find(R.id.radio_epaper_contents).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 1;
                getChildFragmentManager().beginTransaction().show(contentsFragment).hide(pageFragment).commit();
            }
        });
        viewFinder.find(R.id.radio_epaper_previous).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevious(v);
            }
        });


        // Clicking the page radio in code runs its listener, so the page view is shown at start.
        viewFinder.find(R.id.radio_epaper_page).click();
        // The popup and its adapter must exist before loadPreviousDates, because its success
        // callback calls previousAdapter.notifyDataSetChanged.
        initPreviousPopup();

        loadPreviousDates();
	}

    private void loadPreviousDates()
    {
        if (previousRequest == null)
        {
            previousRequest = new GetEpaperPreviousReq(getActivity());
            // The request is created once, with 3 retries, and reused on every later fetch.
            previousRequest.setRetry(3);
        }
        previousRequest.execute(new Request.Callback() {
            @Override
            public void onCompleted(Object body) {
                applyPreviousDates((List<Page>) body);
            }

            @Override
            public void progress() {
                viewFinder.find(R.id.progress_epaper).visible();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                viewFinder.find(R.id.progress_epaper).gone();
                if (isAdded()) {
                    ToastUtils.showToast(getActivity(), errorMessage);
                }
            }

            public void applyPreviousDates(List<Page> pages)
            {
                viewFinder.find(R.id.progress_epaper).gone();
                if (!isAdded()) {
                    return;
                }
                // A null or empty result keeps the earlier dates and only shows the no-data tip.
                if (pages == null || pages.size() <= 0)
                {
                    ToastUtils.showToast(getActivity(), getString(R.string.tip_no_data));
                }
                else
                {
                    previousDates.clear();
                    for (int i = 0; i < pages.size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        // The label is the epaper_item string formatted with the pagenum minus its
                        // hyphens, so a pagenum x-y-z gives xyz; date keeps the raw pagenum.
                        map.put("dateStr", String.format(getString(R.string.epaper_item), pages.get(i).getPagenum().replaceAll("-", "")));
                        map.put("date", pages.get(i).getPagenum());
                        previousDates.add(map);
                    }
                    previousAdapter.notifyDataSetChanged();

                    // Only a fetch made before any issue was requested loads the first listed issue.
                    if (epaperRequest == null) {
                        loadEpaper(pages.get(0).getPagenum());
                    }
                }
            }
        });
    }

	private void initPreviousPopup()
    {
        previousView = getActivity().getLayoutInflater().inflate(R.layout.window_epaper_previous, null);
        previousPopup = ToastUtils.createPopup(previousView, R.style.popupwindow_epaper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        GridView previousGrid = (GridView)previousView.findViewById(R.id.gridview_epaper_previous);
        previousAdapter = new PreviousAdapter();
        previousGrid.setAdapter(previousAdapter);
        previousGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The tapped position indexes previousDates directly, matching the positions in
                // PreviousAdapter.
                HashMap<String, Object> map = previousDates.get(position);
                String date = (String) map.get("date");
                loadEpaper(date);
                previousPopup.dismiss();
                // The key uses the same epaper_date_ prefix and dateStr that PreviousAdapter
                // checks, so the tapped date turns grey once the delayed redraw runs.
                markRead("epaper_date_" + map.get("dateStr"));
            }
        });
        previousPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss()
            {
                // Clicking the radio of the remembered tab reselects it and reapplies its
                // show/hide transaction.
                if (currentTab == 0)
                {
                    viewFinder.find(R.id.radio_epaper_page).click();
                }
                else
                {
                    viewFinder.find(R.id.radio_epaper_contents).click();
                }

                // Undoes the dimming from showPrevious: alpha 0.2 in night mode, full opacity
                // otherwise.
                if (AppSession.getInstance().isNightMode(getActivity()))
                {
                    setWindowAlpha(0.2f);
                }
                else
                {
                    setWindowAlpha(1f);
                }
            }
        });
    }

    private void markRead(String newsId)
    {
        Action<ReadRecord> action = UserDbService.getInstance(getActivity()).getReadRecordAction();
        // Saved only once per key; the grid is redrawn 200 ms later so the date shows as read.
        if (!action.contains(ReadRecordDao.Properties.NewsId.eq(newsId)))
        {
            ReadRecord news = new ReadRecord();
            news.setNewsId(newsId);
            news.setDate(System.currentTimeMillis());
            action.save(news);

            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (previousAdapter != null) {
                        previousAdapter.notifyDataSetChanged();
                    }
                }
            }, 200);
        }
    }

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isAdded());
	}

	protected void loadEpaper(String date)
	{
		// The first call creates the request with this date; later calls reuse it and only set the
		// new date.
		if (epaperRequest == null)
		{
			epaperRequest = new GetEpaperReq(getActivity(), date);
		}
		epaperRequest.setDate(date);
		loadPages(date);
	}

	protected void showPrevious(View anchor)
	{
        // The date list is fetched again each time the popup is opened; the result arrives later
        // and updates the grid in place.
        loadPreviousDates();
		// initViews builds the popup, so this branch runs only if createPopup returned null. It
		// reselects the remembered tab and shows the no-data tip.
		if (previousPopup == null)
		{
			if (currentTab == 0)
			{
				viewFinder.find(R.id.radio_epaper_page).click();
			}
			else
			{
				viewFinder.find(R.id.radio_epaper_contents).click();
			}
			ToastUtils.showToastRes(getActivity(), R.string.tip_no_data);
		}
		else
		{
			previousPopup.showAsDropDown(anchor);
			// The activity window is dimmed while the popup is up; the dismiss listener restores
			// it.
			setWindowAlpha(0.3f);
		}
	}

	private void setWindowAlpha(float alpha)
	{
		// Only alpha is changed on the window's attributes; FLAG_DIM_BEHIND is added, and
		// setAttributes applies both.
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = alpha;
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getActivity().getWindow().setAttributes(params);
	}

	private void loadPages(String date)
	{
		// Normally loadEpaper has already created the request; this covers a direct call.
		if (epaperRequest == null)
		{
			epaperRequest = new GetEpaperReq(getActivity(), date);
		}

		// The expiry is one day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
		epaperRequest.setExpire(24 * 60 * 60 * 1000).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object body) {
                applyPages((List<Page>)body);
            }

            @Override
            public void progress() {
                viewFinder.find(R.id.progress_epaper).visible();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                viewFinder.find(R.id.progress_epaper).gone();
                if (isAdded()) {
                    ToastUtils.showToast(getActivity(), errorMessage);
                }
            }

            public void applyPages(List<Page> pages) {
                viewFinder.find(R.id.progress_epaper).gone();
                // Results arriving after detachment are dropped. The same list goes to both
                // children, so the page view and contents describe the same issue.
                if (isAdded() && pages != null) {
                    pageFragment.setPages(pages);
                    contentsFragment.updatePages(pages);
                }
            }
        });
	}

	/**
	 * Two fixed positions, 0 for pages and 1 for contents, served from the pageFragment and
	 * contentsFragment of the EPaperFragment held in its fragment field.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter
	{
		EPaperFragment fragment;

		protected MyPagerAdapter()
		{
			super(null);
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			if (position == 0) return fragment.getResources().getString(R.string.page);
			else return fragment.getResources().getString(R.string.contents);
		}

		@Override
		public int getCount()
		{
			return 2;
		}

		@Override
		public Fragment getItem(int position)
		{
			if (position == 0) return fragment.pageFragment;
			else return fragment.contentsFragment;
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes the pager treat every item as changed, so notifyDataSetChanged
			// rebuilds the pages.
			return POSITION_NONE;
		}
	}

    /**
     * Grid adapter over previousDates; each position doubles as its id.
     */
    class PreviousAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            return previousDates.size();
        }

        @Override
        public Object getItem(int position) {
            return previousDates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            HashMap<String, Object> item = previousDates.get(position);
            ViewFinder viewFinder;

            if (convertView == null)
            {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epaper_previous, null);
                viewFinder = new ViewFinder(convertView);
                convertView.setTag(viewFinder);
            }
            else
            {
                viewFinder = (ViewFinder)convertView.getTag();
            }
            // Read state is looked up under the same epaper_date_ key that markRead saves for this
            // label.
            boolean isRead = ClipboardUtils.isRead(viewFinder.getContext(), "epaper_date_" + item.get("dateStr"));
            viewFinder.find(R.id.tv_item_epaper_previous).text((CharSequence) item.get("dateStr").toString());
            // Dates already read get the ic_epaper_p_nor icon and grey label text.
            if (isRead)
            {
                viewFinder.find(R.id.image_epaper_item).imageResource(R.drawable.ic_epaper_p_nor);
                viewFinder.find(R.id.tv_item_epaper_previous).textColor(getResources().getColor(R.color.btn_color_normal_grey));
            }
            return convertView;
        }
    }

	@Override
	public void onPause()
	{
		super.onPause();
		// Page tracking is keyed by the class's simple name; onResume starts the page and onPause
		// ends it.
		PageTracker.onPageEnd(TAG);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		PageTracker.onPageStart(TAG);
	}
}
