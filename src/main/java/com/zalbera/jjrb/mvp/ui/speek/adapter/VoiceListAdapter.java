/*
 * Lists selectable voices by name. The one item whose param value and model both equal the values
 * passed to setParamValue and setModel is shown in blue; all others are black. A new selection
 * shows only after the list is bound again.
 */
package com.zalbera.jjrb.mvp.ui.speek.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.voice.VoiceItem;

import javax.inject.Inject;

public class VoiceListAdapter extends BaseQuickAdapter<VoiceItem, BaseViewHolder> {
    private String paramValue;
    private String model;
    @Inject
    public VoiceListAdapter() {
        super(R.layout.layout_voice_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceItem item) {
        TextView tvText = helper.getView(R.id.tv_name);
        tvText.setText(item.getName());
        // TextUtils.equals treats two nulls as equal. So while no selection is set, an item whose
        // param value and model are both null is also coloured blue.
        tvText.setTextColor(ContextCompat.getColor(getContext(), TextUtils.equals(item.getParamValue(), paramValue) && TextUtils.equals(item.getModel(),model)?R.color.blue_007EE0:R.color.black));
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
