/*
 * Serves one pager page per newspaper page item. Each page inflates a layout holding an
 * EPaperView, loads the item's img as the page image, and registers the item's clickable areas. A
 * tap on an area wraps that AreaItemData in a NewsData and passes it to NewsSkipUtils.skipNews.
 * The list is held by reference, so the owner changes it in place and then calls
 * notifyDataSetChanged.
 */
package com.dravator.edpaper.epaper.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.edpaper.NewsSkipUtils;
import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.util.HLog;

import java.util.Arrays;
import java.util.List;

import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.briveza.AreaItemData;
import net.dravator.mobile.model.briveza.ReadDataListItemData;

import photodraweeview.edpaper.EPaperView;
import photodraweeview.edpaper.OnAreaClickListener;

public class PaperAdapter extends PagerAdapter {

	private Context mContext;
	private List<ReadDataListItemData> mArrayList;

	private Handler handler = new Handler();

	public PaperAdapter(Context mContext, List<ReadDataListItemData> indexPhotoList) {
		this.mArrayList = indexPhotoList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of failing.
		return mArrayList == null ? 0 : mArrayList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// Each page is keyed by its root view, which instantiateItem returns and destroyItem
		// removes.
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final ReadDataListItemData it = mArrayList.get(position);
		View inflate = View.inflate(mContext, R.layout.item_epaper_img, null);
		final EPaperView mEDPaperView = (EPaperView) inflate.findViewById(R.id.ePaperView);
		mEDPaperView.setOnAreaClickListener(new OnAreaClickListener() {

			@Override
			public void onAreaClick(int pos) {
				// pos indexes the same areas array that is handed to setArea below.
				showNewsDetail(it.areas[pos]);
			}

			@Override
			public void onHandsDown() {
				HLog.log("onHandsDown");
			}

			@Override
			public void onHandsUp() {
				HLog.log("onHandsUp");
			}
		});
		// Areas are registered only when present; a page without areas still shows its image.
		if (it.areas != null && it.areas.length > 0) {
			mEDPaperView.setArea(Arrays.asList(it.areas), container, it);
		}
		mEDPaperView.setPhotoUri(Uri.parse(it.img));
		container.addView(inflate);
		return inflate;
	}

	private void showNewsDetail(AreaItemData data) {
		NewsData mNewsData = new NewsData(data);
		NewsSkipUtils.skipNews(mContext, mNewsData);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
		// pages reflect a list whose contents were replaced in place.
		return POSITION_NONE;
	}
}
