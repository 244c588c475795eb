/*
 * Shows a layout with a recommend button that can open the follow page through ActivityRouter.
 * Before navigating, the click handler checks two static helpers, and every tap is reported to
 * ClickTracker.
 */
package com.zalbera.jjrb.mvp.ui.widget.empty;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.prirovel.base.utils.ActivityRouter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadCallback;

public class EconomicMediaRecommendCallback extends LoadCallback {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_economic_media_recommend;
    }

    @Override
    protected void onViewCreated(Context context, View rootView) {
        super.onViewCreated(context, rootView);
        MaterialButton btnRecommend = rootView.findViewById(R.id.btn_recommend);
        // Navigation happens only when ClickUtils.isFastClick() and
        // AppPreferences.requireLogin(context) both return true. ClickTracker.trackViewOnClick
        // then runs on every tap, whether or not a page was opened.
        btnRecommend.setOnClickListener(v -> {
            // 去推荐
            if (ClickUtils.isFastClick()) {
                if (AppPreferences.requireLogin(context)) {
                    //跳转关注页面
                    ActivityRouter.navigate(context, "/economic/FollowActivity");
                }
            }
            ClickTracker.trackViewOnClick(v);
        });
    }
}
