/*
 * Binds one push-record entry into four labels: push URL, creation time, resolution and screen
 * orientation. Each label comes from a format string resource filled with the entry's value.
 */
package com.prirovel.push.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prirovel.push.mvp.model.entity.PushRecordListData;
import com.prirovel.pushlibrary.R;

import androidx.annotation.NonNull;

/**
 * @describe 直播记录列表适配器
 **/
public class PushRecordAdapter extends BaseQuickAdapter<PushRecordListData, BaseViewHolder> {

    /**
     * No data list is given here; records arrive later through the adapter's list methods.
     */
    public PushRecordAdapter() {
        super(R.layout.push_list_item_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PushRecordListData item) {
        TextView tvPushUrl = helper.getView(R.id.tv_push_url);
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvResolution = helper.getView(R.id.tv_resolution_ratio);
        TextView tvRecordStyle = helper.getView(R.id.tv_recording_style);

        tvPushUrl.setText(getContext().getString(R.string.push_string_format_push_url, item.getPushUrl()));
        tvCreateTime.setText(getContext().getString(R.string.push_string_format_create_time, item.getCreatetime()));
        String resolution;
        // A null or empty show type is displayed as high definition, the same label as "lp_hd".
        if (TextUtils.isEmpty(item.getShowType())) {
            resolution = getContext().getString(R.string.push_string_high_definition);
        } else {
            switch (item.getShowType()) {
                case "lp_sd":
                    resolution = getContext().getString(R.string.push_string_standard_definition);
                    break;
                case "lp_hd":
                    resolution = getContext().getString(R.string.push_string_high_definition);
                    break;
                case "lp_ud":
                    resolution = getContext().getString(R.string.push_string_super_definition);
                    break;
                default:
                    // An unknown code gives an empty value, so the resolution label shows its
                    // prefix with nothing after it.
                    resolution="";
            }
        }
        tvResolution.setText(getContext().getString(R.string.push_string_format_resolution_ratio, resolution));
        // A live style of 1 means horizontal; any other value, such as 0 or 2, is shown as
        // vertical.
        String liveStyle = (item.getLiveStyle() == 1) ? getContext().getString(R.string.push_string_horizontal_screen) : getContext().getString(R.string.push_string_vertical_screen);
        tvRecordStyle.setText(getContext().getString(R.string.push_string_format_recording_style, liveStyle));
    }
}
