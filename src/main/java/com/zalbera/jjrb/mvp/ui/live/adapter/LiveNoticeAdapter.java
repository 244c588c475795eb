/*
 * Binds upcoming live broadcasts to list rows, each wrapping a LiveItemData that supplies title,
 * start time, cover and appointment state. A full bind fills every field and then calls
 * bindAdvanceButton. A partial refresh with ADVANCE_PAYLOAD runs only bindAdvanceButton, so a
 * caller that toggles an appointment can update the button and counter without reloading the
 * cover. Clicks on the appointment button are reported through the adapter's child-click listener.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.dravator.live.LiveInfoCache;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;

public class LiveNoticeAdapter extends BaseQuickAdapter<LiveListData, BaseViewHolder> {
    /**
     * Integer payload that callers pass to notifyItemChanged to ask for a refresh of the
     * appointment button and counter only.
     */
    public static final int ADVANCE_PAYLOAD = 444;

    public LiveNoticeAdapter() {
        super(R.layout.recycler_item_notice_live);
        addChildClickViewIds(R.id.btn_advance);
    }

    /**
     * Sets the button and appointment counter from the item's data; when getData() is null nothing
     * is touched, so a recycled row keeps its old state.
     */
    private void bindAdvanceButton(BaseViewHolder holder, LiveListData model) {
        MaterialButton button = holder.getView(R.id.btn_advance);
        Context context = getContext();
        LiveItemData liveItemData = model.getData();
        if (liveItemData != null) {
            int isAppointment = liveItemData.getIsAppointment();
            // A value of 1 gives the booked look, faded to 0.4 alpha with 7dp side padding; any
            // other value shows the bookable text at full alpha with 14dp sides. Top and bottom
            // padding are 2dp and 3dp in both cases.
            if (isAppointment == 1) {
                button.setText(R.string.advanced);
                button.setAlpha(0.4F);
                button.setPadding((int) DensityUtils.dp2px(context, 7), (int) DensityUtils.dp2px(context, 2), (int) DensityUtils.dp2px(context, 7), (int) DensityUtils.dp2px(context, 3));
            } else {
                button.setText(R.string.advance);
                button.setAlpha(1.0F);
                button.setPadding((int) DensityUtils.dp2px(context, 14), (int) DensityUtils.dp2px(context, 2), (int) DensityUtils.dp2px(context, 14), (int) DensityUtils.dp2px(context, 3));
            }
            TextView numberView = holder.getView(R.id.tv_advance_num);
            // Type 3 uses INVISIBLE rather than GONE, so the counter and button keep their space
            // and the row layout does not shift.
            if (liveItemData.getType() == 3) {
                numberView.setVisibility(View.INVISIBLE);
                button.setVisibility(View.INVISIBLE);
            } else {
                numberView.setVisibility(View.VISIBLE);
                numberView.setText(getContext().getString(R.string.notice_people_num, AppPreferences.formatCount(liveItemData.getAppointmentCount())));
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveListData item) {
        LiveItemData liveItemData = item.getData();
        if (liveItemData != null) {
            helper.setText(R.id.tv_title, liveItemData.getRealTitle());
            TextView timeView = helper.getView(R.id.tv_time);
            // A null or empty begin time hides the time view instead of showing a blank formatted
            // date.
            if (TextUtils.isEmpty(liveItemData.getBegintime())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(AppPreferences.formatDateTime(liveItemData.getBegintime()));
            }
            ImageView coverView = helper.getView(R.id.iv_img);
            ImageLoader.with(getContext())
                    .placeholder(LiveInfoCache.getPrimaryColor())
                    .load(liveItemData.getmCoverImg_s())
                    .into(coverView);

            bindAdvanceButton(helper, item);
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveListData item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);

        // Only an Integer equal to ADVANCE_PAYLOAD triggers a rebind; other payloads are ignored
        // here.
        for (Object object : payloads) {
            if (object instanceof Integer) {
                int payLoad = (int) object;
                if (ADVANCE_PAYLOAD == payLoad) {
                    bindAdvanceButton(helper, item);
                }
            }
        }
    }
}
