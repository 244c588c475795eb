/*
 * Binds one news item into a page of a carousel banner. createView inflates the item layout and
 * caches the image and title views in fields. UpdateUI then fills those cached views for each
 * bound item. createView must therefore run on a holder before its UpdateUI.
 */
package com.zalbera.jjrb.mvp.ui.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.ixbero.noah.entity.NoahNewsEntity;

/**
 * 轮播header中每个item
 */
public class CarouselHolderView implements Holder<NoahNewsEntity> {
    private View mItemView;
    private ImageView mImage;
    private TextView mTitle;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the root layout params from the XML are not applied to
        // the returned view.
        mItemView = LayoutInflater.from(context).inflate(R.layout.imageindicator_item_layout, null);
        mImage = (ImageView) mItemView.findViewById(R.id.ivHeadImg);
        mTitle = (TextView) mItemView.findViewById(R.id.tvTitle);
        return mItemView;
    }

    @Override
    public void UpdateUI(Context context, int position, NoahNewsEntity data) {
        // The image comes from the first entry of the wide image list. A null or empty list takes
        // the branch below instead of indexing into it.
        if (data.getListImgsW() != null && data.getListImgsW().size() > 0) {
            ImageLoader.with(EDApp.getInstance()).placeHolder(R.mipmap.default_img_16_9).load(data.getListImgsW().get(0)).into(mImage);
        } else {
            // With no image, loading an empty path still goes through the loader, so the 16:9
            // placeholder is set on the view.
            ImageLoader.with(EDApp.getInstance()).placeHolder(R.mipmap.default_img_16_9).load("").into(mImage);
        }
        // The title is the item's wide title, set on every bind.
        mTitle.setText(data.getTitleW());
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
