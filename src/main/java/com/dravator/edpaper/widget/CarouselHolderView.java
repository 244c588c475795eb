/*
 * Banner page holder for NewsData items: createView inflates the item layout and caches its image
 * and title views, and UpdateUI fills them for one item. It loads the first entry of imglist
 * through HFresco and opens the item through NewsSkipUtils when the image is tapped.
 */
package com.dravator.edpaper.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.NewsSkipUtils;
import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.widget.convenientbanner.holder.Holder;

import net.dravator.mobile.model.core.indexlist.NewsData;

public class CarouselHolderView implements Holder<NewsData> {
    private View mItemView;
    private SimpleDraweeView mImage;
    private TextView mTitle;

    @Override
    public View createView(Context context) {
        mItemView = LayoutInflater.from(context).inflate(R.layout.imageindicator_item_layout, null);
        mImage = (SimpleDraweeView) mItemView.findViewById(R.id.ivHeadImg);
        mTitle = (TextView) mItemView.findViewById(R.id.tvTitle);
        return mItemView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final NewsData data) {
        // Only the first image is shown; a null or empty array loads an empty string instead.
        if (data.imglist != null && data.imglist.length > 0) {
            HFresco.with(mImage)
                    .load(data.imglist[0]);
        } else {
            HFresco.with(mImage)
                    .load("");
        }
        mTitle.setText(data.topic);
        // The listener is replaced on each UpdateUI call, so a tap opens the item most recently
        // bound to this holder.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsSkipUtils.skipNews(context, data);
            }
        });
    }
}
