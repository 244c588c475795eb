/*
 * Pages through a newspaper's pages in a ViewPager, with one PhotoView per page. Each page's news
 * list is handed to the view as tappable areas. A tapped area index picks an AreaItemData from
 * that page's list, which is copied into a NoahNewsEntity and passed to NewsSkipUtils to open the
 * article. The page image is loaded or skipped depending on network type and picture-text mode.
 */
package com.zalbera.jjrb.mvp.ui.briveza.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.briveza.AreaItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.ui.widget.briveza.OnAreaClickListener;
import com.zalbera.jjrb.mvp.ui.widget.briveza.photoview.PhotoView;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.ixbero.noah.entity.NoahNewsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  报纸电子报适配器
 */
public class PaperAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Kept by reference, not copied; a null list gives zero pages.
     */
    private List<ReadDataListItemData> mArrayList;

    public PaperAdapter(Context context, List<ReadDataListItemData> paperList) {
        mArrayList = paperList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the same view that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ReadDataListItemData item = mArrayList.get(position);
        View view = View.inflate(mContext,R.layout.item_epaper_img,null);
        PhotoView ePaperView = (PhotoView) view.findViewById(R.id.ePaperView);
        ePaperView.setOnAreaClickListener(new OnAreaClickListener() {
            @Override
            public void onHandsUp() {

            }

            @Override
            public void onHandsDown() {

            }

            @Override
            public void onAreaClick(int areaIndex) {

                // areaIndex indexes this page's news list; areas are only set up when that list is
                // non-empty.
                showNewsDetail(item.getNewsList().get(areaIndex));
            }
        });
        if (item.getNewsList() != null && item.getNewsList().size() > 0) {
            ePaperView.setArea(item.getNewsList(), container, item);
        }
        // Off Wi-Fi, unless the picture-text mode is 1, no image URL is given, so only the
        // placeholder shows. On Wi-Fi, or in mode 1, the page image is loaded. Both paths ignore
        // the global picture-text setting.
        if (!"WIFI".equals(DeviceUtils.getCurrentNetType(mContext)) && ImageLoader.getPictrueTextMode(mContext) != 1) {
            ImageLoader.with(mContext)
                    .isIgnorePicTextMode(true)
                    .placeHolder(R.mipmap.default_img_big_4_3)
                    .error(R.mipmap.default_img_big_4_3)
                    .into(ePaperView);
        } else {
            ImageLoader.with(mContext)
                    .isIgnorePicTextMode(true)
                    .placeHolder(R.mipmap.default_img_big_4_3)
                    .load(item.getPageImage())
                    .error(R.mipmap.default_img_big_4_3)
                    .into(ePaperView);
        }
        // The page must be attached before returning, because destroyItem later removes this same
        // view.
        container.addView(view);
        return view;
    }

    private void showNewsDetail(AreaItemData item) {

        NoahNewsEntity newsEntity = new NoahNewsEntity();
        // The area id must be a decimal string within long range, since Long.parseLong throws
        // NumberFormatException otherwise.
        newsEntity.setId(Long.parseLong(item.getId()));
        newsEntity.setTitle(item.getTitle());
        newsEntity.setDocType(item.getDocType());
        newsEntity.setPublishTime(item.getPeriod());
        newsEntity.setNewsType(NewsSkipUtils.NEWS_TYPE_NEWS);
        newsEntity.setDetailUrl(item.getDetailUrl());
        newsEntity.setShareUrl(item.getShareUrl());
        newsEntity.setCanComment(item.getCanComment());
        newsEntity.setCommentNum(item.getCommentNum());
        // With no thumbnail, neither the share image nor the list images are set.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            newsEntity.setShareImg(item.getThumbnail());
            List<String> mImageList = new ArrayList<>();
            mImageList.add(item.getThumbnail());
            newsEntity.setListImgs(mImageList);
        }

        NewsSkipUtils.skipNews(mContext, newsEntity);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged destroys and recreates the
        // visible pages instead of keeping them.
        return POSITION_NONE;
    }
}
