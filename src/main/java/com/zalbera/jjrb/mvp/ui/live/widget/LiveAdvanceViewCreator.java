/*
 * Binds a live-stream notice card in a carousel and lets the user make or cancel an appointment
 * from its button. convert fills title, cover and start time, then styles the button from the
 * item's appointment flag. A click checks login, sends doAdvance or cancelAdvance depending on
 * that same flag, and on success flips the flag on the shared LiveItemData and restyles the
 * button. Because the flag lives on the data object, the next click sends the opposite request.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.model.entity.live.param.AdvanceParam;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.live.LiveInfoCache;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LiveAdvanceViewCreator implements CarouselViewCreator<LiveListData> {

    @Override
    public void convert(View itemView, LiveListData data) {
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvTiem = itemView.findViewById(R.id.tv_time);
        RCImageView ivImg = itemView.findViewById(R.id.iv_img);
        MaterialButton btnadvance = itemView.findViewById(R.id.btn_advance);

        // With no data or no item the views are left as they were.
        if (data != null && data.getData() != null) {
            final LiveItemData itemDatadata = data.getData();
            tvTitle.setText(itemDatadata.getRealTitle());
            ImageLoader.with(itemView.getContext()).placeholder(LiveInfoCache.getPrimaryColor()).load(itemDatadata.getmCoverImg_s()).into(ivImg);

            // Items of type 3 hide both the start time and the button, so no click listener is
            // attached for them.
            if (itemDatadata.getType() == 3) {
                tvTiem.setVisibility(View.INVISIBLE);
                btnadvance.setVisibility(View.INVISIBLE);
            } else {
                tvTiem.setVisibility(View.VISIBLE);
                tvTiem.setText(AppPreferences.formatDateTime(itemDatadata.getBegintime()));
                btnadvance.setVisibility(View.VISIBLE);
                updateAdvanceButton(btnadvance, itemDatadata.getIsAppointment() == 1);

                // Each bind replaces the previous listener, so a click acts on the item most
                // recently bound to this view.
                btnadvance.setOnClickListener(v -> {
                    onAdvanceClick(itemView, btnadvance, data, v);
                });

            }
        }
    }

    @QtDataInstrumented
    private void onAdvanceClick(View itemView, MaterialButton btnadvance, LiveListData data, View v) {
        // The request is only sent when requireLogin returns true; the click is tracked either
        // way.
        if (AppPreferences.requireLogin(itemView.getContext())) {
            requestAdvance(btnadvance, data);
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public int layoutId() {
        return R.layout.carousel_item_notice_live;
    }

    private void requestAdvance(MaterialButton tv, LiveListData data) {
        if (null == data) return;
        LiveItemData itemData = data.getData();
        if (null == itemData) return;
        AdvanceParam advanceParam = new AdvanceParam();
        advanceParam.setLiveId(itemData.getId());
        // The flag is read at click time: 1 sends a cancel request, any other value a booking
        // request.
        final boolean cancel = itemData.getIsAppointment() == 1;
        Observable<AdvanceResponse> observable = null;
        if (cancel) {
            observable = HBaseApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(LiveService.class).cancelAdvance(ClassToMap.objectToMap(advanceParam));

        } else {
            observable = HBaseApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(LiveService.class).doAdvance(ClassToMap.objectToMap(advanceParam));
        }

        // The first subscribeOn keeps the network call on the io scheduler, the second makes the
        // doOnSubscribe hook run on the main thread, and observeOn delivers the result on the main
        // thread so onNext can update the button.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(LiveAdvanceViewCreator::onRequestSubscribed)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LiveAdvanceViewCreator::onRequestComplete)
                .subscribe(new ErrorHandleSubscriber<AdvanceResponse>(HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(AdvanceResponse advanceResponse) {
                        // Stores the new state, e.g. a successful cancel sets 0 and a successful
                        // booking sets 1, keeping the flag in step with the button text.
                        itemData.setIsAppointment(!cancel ? 1 : 0);
                        updateAdvanceButton(tv, !cancel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are silently ignored.
                    }
                });
    }

    private static void onRequestSubscribed(Disposable disposable) throws Exception {

    }

    private static void onRequestComplete() throws Exception {

    }

    /**
     * done=true shows the booked text at 40% opacity with 7dp horizontal padding; false shows the
     * booking text fully opaque with 14dp; vertical padding is 2dp top and 3dp bottom in both
     * cases.
     */
    private void updateAdvanceButton(MaterialButton tv, boolean done) {
        Context context = tv.getContext();
        if (done) {
            tv.setText(R.string.advanced);
            tv.setAlpha(0.4f);
            tv.setPadding((int) DensityUtils.dpToPx(context, 7), (int) DensityUtils.dpToPx(context, 2), (int) DensityUtils.dpToPx(context, 7), (int) DensityUtils.dpToPx(context, 3));
        } else {
            tv.setText(R.string.advance);
            tv.setAlpha(1f);
            tv.setPadding((int) DensityUtils.dpToPx(context, 14), (int) DensityUtils.dpToPx(context, 2), (int) DensityUtils.dpToPx(context, 14), (int) DensityUtils.dpToPx(context, 3));
        }
    }
}
