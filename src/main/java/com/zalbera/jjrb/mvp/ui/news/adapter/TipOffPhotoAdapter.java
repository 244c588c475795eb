/*
 * Shows the chosen tip-off media as thumbnails, plus an add-photo tile marked by TYPE_ADD. Each
 * photo row shows a delete icon whose clicks go to the host through child-click handling.
 * getPhotoCount leaves the add tile out of the count.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.report.upload.SelectedMediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

/**
 * 爆料图集适配器
 */
public class TipOffPhotoAdapter extends BaseQuickAdapter<SelectedMediaData, BaseViewHolder> {

    public TipOffPhotoAdapter() {
        super(R.layout.item_tip_off_photo);
        // Clicks on iv_del are reported through the adapter's child-click listener. Removing the
        // item is left to whoever handles that event.
        addChildClickViewIds(R.id.iv_del);
    }

    /**
     * 判断是否有添加按钮
     */
    public boolean hasAddButton() {
        // TYPE_ADD marks the add-photo tile. The whole list is scanned, and an empty list
        // returns false.
        for (SelectedMediaData bean : getData()) {
            if (bean.getMediaType() == SelectedMediaData.TYPE_ADD) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectedMediaData item) {
        ImageView ivIcon = helper.getView(R.id.iv_photo);
        ImageView ivDel = helper.getView(R.id.iv_del);
        // The add tile hides the delete icon, so only real photos offer removal.
        if (item.getMediaType() == SelectedMediaData.TYPE_ADD) {
            ivIcon.setImageResource(R.drawable.ic_common_add_photo);
            ivDel.setVisibility(View.GONE);
        } else {
            ImageLoader.with(getContext())
                    .load(item.getPhotoPath())
                    .into(ivIcon);
            ivDel.setVisibility(View.VISIBLE);

        }
    }

    public int getPhotoCount() {
        int count = getData().size();
        // Subtracts at most one, counting a single add tile. For example, 3 photos plus the tile
        // gives a size of 4, which returns 3.
        return hasAddButton() ? count - 1 : count;
    }
}
