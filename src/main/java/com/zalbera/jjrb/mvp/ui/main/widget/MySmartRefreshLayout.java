package com.zalbera.jjrb.mvp.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.zalbera.jjrb.mvp.ui.widget.refresh.HomeHeader;

/**
 * The pull-to-refresh layout of the channel lists. After a refresh of the recommend channel it
 * shows a tip in its header ("为您推荐了N条新内容") for a moment; other channels show the tip only
 * as long as the header's own finish delay.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    private static final long RECOMMEND_TIP_MILLIS = 1500;

    private boolean recommend;

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isRecommend() {
        return recommend;
    }

    /**
     * Shows text in the header's tip bar (a HomeHeader) and hides it again later.
     */
    public void setTips(String text) {
        RefreshHeader header = getRefreshHeader();
        if (!(header instanceof HomeHeader)) {
            return;
        }
        HomeHeader homeHeader = (HomeHeader) header;
        homeHeader.showTips(text);
        if (recommend) {
            postDelayed(homeHeader::hideTipsLater, RECOMMEND_TIP_MILLIS);
        } else {
            homeHeader.hideTipsLater();
        }
    }
}
