/*
 * Shows a news-image carousel at the top of a list. init inflates the header layout and sizes the
 * banner from the screen width. initCarousel fills the banner with news items, or hides it when
 * there are none, and restarts auto-turning. The other public methods pass turning control to the
 * banner and expose the last list shown.
 */
package com.dravator.edpaper.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravator.edpaper.R;
import com.dravator.edpaper.widget.CarouselHolderView;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.widget.CusConvenientBanner;
import com.dravator.xinhuasdk.widget.convenientbanner.ConvenientBanner;
import com.dravator.xinhuasdk.widget.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mobile.model.core.indexlist.NewsData;

public class RecyclerViewHeader extends LinearLayout {

    private CusConvenientBanner mBanner;

    private Context mContext;

    private final int TURNING_TIME = 3;
    private int height;
    /**
     * Casting before dividing keeps the ratio at about 0.667; a plain 2 / 3 would be integer 0 and
     * give a zero-height banner.
     */
    private float ratio = (float) 2 / 3;
    /**
     * initCarousel and setDataList replace this by reference, so it is the caller's own list
     * object, not a copy.
     */
    private List<NewsData> mList=new ArrayList<>();

    public RecyclerViewHeader(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    private void init() {
        // The banner height is two thirds of the screen width, so a screen 1080 pixels wide gives
        // 720.
        height = (int) (HDevice.getScreenWidth(mContext) * ratio);
        // Attaching to this view places the layout's children inside it, which the findViewById on
        // the next line relies on.
        LayoutInflater.from(mContext).inflate(R.layout.t_header_recommend, this, true);
        mBanner = (CusConvenientBanner) findViewById(R.id.t_header_rat_banner);
        mBanner.getLayoutParams().height = height;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 初始化焦点图
     */
    public void initCarousel(final List<NewsData> focusData, ViewGroup list) {
        // A null list and an empty list both hide the banner and leave mList unchanged.
        if (focusData == null) {
            mBanner.setVisibility(GONE);
        } else if (focusData.size() == 0) {
            mBanner.setVisibility(GONE);
        } else {
            mBanner.setVisibility(VISIBLE);
            mList=focusData;
            // Auto-turning stops before the pages are swapped and restarts at the end with 3000 as
            // the interval.
            mBanner.stopTurning();
            mBanner.setPages(
                    new CBViewHolderCreator<CarouselHolderView>() {
                        @Override
                        public CarouselHolderView createHolder() {
                            return new CarouselHolderView();
                        }
                    }, focusData)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator_gray_dot, R.drawable.ic_page_indicator_blue_dot});
            // The banner gets a parent view only when a non-null one is passed.
            if (list != null) {
                mBanner.setParentView(list);
            }
            mBanner.notifyDataSetChanged();
            mBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            mBanner.startTurning(3000);
        }
    }

    public boolean isTurning() {
        return mBanner.isTurning();
    }

    public void startTuring() {
        mBanner.startTurning(3000);
    }

    public void stopTurning() {
        mBanner.stopTurning();
    }

    public List<NewsData> getDataList() {
        return mList;
    }

    public void setDataList(List<NewsData> mList) {
        this.mList = mList;
    }
}
