/*
 * Hosts the vertical pager of newspaper page images. mPaperList is the same list instance given to
 * PaperAdapter, so updatePage replaces its contents in place, notifies the adapter and jumps back
 * to the first page.
 */
package com.dravator.edpaper.epaper.fragment;

import com.dravator.edpaper.R;
import com.dravator.edpaper.epaper.adapter.PaperAdapter;
import com.dravator.edpaper.epaper.widget.VerticalViewPager;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mobile.model.briveza.ReadDataListItemData;

public class PageFragment extends HBaseFragment {

	protected static final String TAG = PageFragment.class.getSimpleName();
	private PaperAdapter paperAdapter;

	/**
	 * Static, so every instance shares it and the latest initWidget call sets it.
	 */
	static VerticalViewPager mPager;
	private List<ReadDataListItemData> mPaperList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_epaper_page;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		mPager = (VerticalViewPager) findViewById(R.id.pager);
		paperAdapter = new PaperAdapter(mContext, mPaperList);
		mPager.setAdapter(paperAdapter);
	}

	public void updatePage(List<ReadDataListItemData> paperList) {
		mPaperList.clear();
		mPaperList.addAll(paperList);
		// Before initWidget the adapter is null, but the list is still filled, and onLazyLoad
		// later shows it.
		if (paperAdapter != null) {
			paperAdapter.notifyDataSetChanged();
			mPager.setCurrentItem(0);
		}

	}

	@Override
	protected void onLazyLoad() {
		super.onLazyLoad();
		paperAdapter.notifyDataSetChanged();
		mPager.setCurrentItem(0);
	}

}
