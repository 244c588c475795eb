/*
 * Shows a list of image entries as pager pages, one zoomable photo view per page. Each image is
 * loaded with Glide at its original size, and its width and height are halved when the decoded
 * bitmap passes a byte threshold. instantiateItem builds the view and gives it a click handler
 * only when the entry carries an advertisement with a non-empty link. It then adds the view to the
 * container and returns it as the page key. destroyItem removes that same view, and
 * isViewFromObject matches view and key by identity. updateList refills the list in place and
 * notifies the pager.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.JEntity.core.AtlasEntity;
import com.zalbera.jjrb.mvp.ui.widget.briveza.photoview.PhotoView;
import com.dravator.statistics.StatisticsManager;

import java.util.ArrayList;

public class AtlasPagerAdapter extends PagerAdapter {
    /**
     * Starts empty, so getCount is 0 until data arrives. The second constructor stores the
     * caller's list itself, so a later updateList clears and refills that same list.
     */
    private ArrayList<AtlasEntity> atlasList = new ArrayList<>();
    private Context context;


    public AtlasPagerAdapter(Context context) {
        this.context = context;
    }

    public AtlasPagerAdapter(Context context, ArrayList<AtlasEntity> atlasList) {
        this.context = context;
        this.atlasList = atlasList;
    }


    @Override
    public int getCount() {
        return atlasList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        final AtlasEntity atlas = atlasList.get(position);
        Glide.with(context)
                .asBitmap()
                .load(atlasList.get(position).getImgUrl())
                .placeholder(R.mipmap.default_img_big_4_3)
                .error(R.mipmap.default_img_big_4_3)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The limit is in bytes. For example, a 6000x6000 bitmap decoded at 2
                        // bytes per pixel is 72,000,000 bytes, so it takes the scaling branch.
                        if (resource.getByteCount() < 60000000) {
                            photoView.setImageBitmap(resource);
                        } else {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            // Halving both sides leaves a quarter of the pixels, so 6000x6000
                            // becomes 3000x3000. Integer division rounds odd sizes down.
                            Bitmap bitmap = Bitmap.createScaledBitmap(resource, w / 2, h / 2, true);
                            photoView.setImageBitmap(bitmap);
                        }
                    }
                });

        // The if guards only the listener call, so pages without an advertisement link get no
        // click handler.
        if (atlas.getAdvertisementEntity() != null && !TextUtils.isEmpty(atlas.getAdvertisementEntity().getHrefUrl()))
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View view) {
                    NewsSkipUtils.skipNews(context, atlas.getAdvertisementEntity());
                    StatisticsManager.getInstance().clickAds(String.valueOf(atlas.getId()), "atlas");
                    ClickTracker.trackViewOnClick(view);
                }
            });


        // The same view is returned as the page key, which destroyItem casts back and
        // isViewFromObject compares by identity.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }


    public void updateList(ArrayList<AtlasEntity> atlasList) {
        // A null list is ignored and the current pages stay. An empty list clears every page.
        if (atlasList == null) return;
        this.atlasList.clear();
        this.atlasList.addAll(atlasList);
        notifyDataSetChanged();
    }
}
