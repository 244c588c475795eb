/*
 * Binds each image URL string in the list to the iv_img view of its grid cell, passing it to
 * ImageLoader with the adapter's context.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageGridAdapter() {
        super(R.layout.recycler_item_img_1_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The URL goes to the loader as is, with no placeholder set.
        ImageView imageView = helper.getView(R.id.iv_img);
        ImageLoader.with(getContext())
                .load(item)
                .into(imageView);
    }
}
