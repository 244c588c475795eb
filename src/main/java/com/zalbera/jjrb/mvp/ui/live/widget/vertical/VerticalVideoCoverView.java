/*
 * Cover image with a play icon for vertical videos. loadCover fills the image from a URL through
 * ImageLoader, showing a default placeholder until it loads.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.vertical;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class VerticalVideoCoverView extends LinearLayout {
    /**
     * Only this one-argument constructor exists, so the view must be created in code; inflation
     * from XML needs the two-argument constructor.
     */
    public VerticalVideoCoverView(Context context) {
        super(context);
        initViews(context);
    }

    private Context context;
    private ImageView coverView;
    private ImageView playView;

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.view_vertical_video_cover, this);
        coverView = findViewById(R.id.iv_cover);
        playView = findViewById(R.id.iv_cover_play);
    }

    public void loadCover(String url) {
        ImageLoader.with(context)
                .load(url)
                .placeholder(R.drawable.noah_ui_default_img_16_9)
                .into(coverView);
    }
}
