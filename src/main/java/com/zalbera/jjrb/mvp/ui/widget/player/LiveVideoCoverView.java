/*
 * Inflates a cover layout for live video into this LinearLayout and starts the live-state GIF as
 * the view is built. It exposes loadCover for the cover image and getMask for the overlay view.
 */
package com.zalbera.jjrb.mvp.ui.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class LiveVideoCoverView extends LinearLayout {

    private ImageView coverImage;
    private ImageView backImage;
    private ImageView moreImage;
    private ImageView playImage;
    private ImageView liveStateImage;
    private TextView liveStateText;
    private TextView visitCountText;
    private View mask;
    private Context context;

    public LiveVideoCoverView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveVideoCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveVideoCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors end here, so the layout is inflated exactly once per instance.
     * Inflating with this as root makes the layout's views children of this view.
     */
    private void initViews(Context context) {
        this.context = context;
        View.inflate(context, R.layout.layout_live_video_player_cover, this);
        coverImage = findViewById(R.id.iv_cover);
        backImage = findViewById(R.id.iv_cover_back);
        moreImage = findViewById(R.id.iv_cover_more);
        liveStateImage = findViewById(R.id.iv_live_state);
        // The GIF starts loading at construction, independent of any later loadCover call.
        ImageLoader.with(context).load(R.drawable.live_playing).asGif().into(liveStateImage);

        playImage = findViewById(R.id.iv_cover_play);
        liveStateText = findViewById(R.id.tv_live_state);
        visitCountText = findViewById(R.id.tv_live_visit_count);
        mask = findViewById(R.id.mask);
    }

    /**
     * Shows the 16:9 default drawable as the placeholder while the URL is loaded into the cover
     * image.
     */
    public void loadCover(String url) {
        ImageLoader.with(context).load(url).placeholder(R.drawable.noah_ui_default_img_16_9).into(coverImage);
    }

    /**
     * Returns the overlay view so that callers can change it directly.
     */
    public View getMask() {
        return mask;
    }
}
