/*
 * Relative-layout view that shows a video cover image with a start button over it, driven by a
 * CoverEvent. The event is stored with setVideoCoverEvent and takes effect only when refresh is
 * called. refresh wires the optional click listeners, asks the event to load the image and places
 * the start button in one of five positions. The two image views come from an inflated layout and
 * are exposed so callers can change them directly.
 */
package com.dravator.gsyplayer.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.dravator.gsyplayer.R;

public class VideoCoverView extends RelativeLayout {

    /**
     * Kept for inflating the layout and for reading the margin dimension.
     */
    private Context context;
    private ImageView coverImage;
    private ImageView startImage;
    private com.dravator.gsyplayer.cover.CoverEvent coverEvent;

    public VideoCoverView(Context context) {
        this(context, null);
    }

    public VideoCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated however the view is created.
     */
    public VideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Builds fresh layout params on each call, so rules from an earlier position never carry over.
     * POSITION_BOTTOM_RIGHT aligns the button to the parent's bottom and right edges with
     * coverStartMargin on all four sides, and POSITION_CENTER centers it with no margin. Any other
     * value adds no rule, which leaves the button at the parent's top-left corner with no margin.
     */
    private void applyStartPosition(int position){
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int startMargin = (int)context.getResources().getDimension(R.dimen.coverStartMargin);
        if(position == com.dravator.gsyplayer.cover.CoverEvent.POSITION_CENTER){
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }else if(position == com.dravator.gsyplayer.cover.CoverEvent.POSITION_TOP_LEFT){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.setMargins(startMargin,startMargin,startMargin,startMargin);
        }else if(position == com.dravator.gsyplayer.cover.CoverEvent.POSITION_TOP_RIGHT){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.setMargins(startMargin,startMargin,startMargin,startMargin);
        }else if(position == com.dravator.gsyplayer.cover.CoverEvent.POSITION_BOTTOM_LEFT){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.setMargins(startMargin,startMargin,startMargin,startMargin);
        }else if(position == com.dravator.gsyplayer.cover.CoverEvent.POSITION_BOTTOM_RIGHT){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.setMargins(startMargin,startMargin,startMargin,startMargin);
        }
        startImage.setLayoutParams(layoutParams);
    }

    private void initViews() {
        // Attaches the inflated layout as children of this view, so the findViewById calls below
        // search it.
        LayoutInflater.from(context).inflate(R.layout.video_player_cover_default_view, this, true);
        coverImage = (ImageView) findViewById(R.id.iv_player_cover);
        startImage = (ImageView) findViewById(R.id.iv_big_start);
    }


    /**
     * Does nothing when no event is set; call it after setVideoCoverEvent, and again after
     * replacing the event.
     */
    public void refresh() {
        if (coverEvent != null) {
            // The start button is shown whenever an event exists, whatever its clickable settings.
            startImage.setVisibility(VISIBLE);
            // A listener is added only when the event opts in; otherwise the image keeps whatever
            // listener it already had.
            if (coverEvent.isCoverClickable()) {
                coverImage.setOnClickListener(new OnClickListener() {
                    @QtDataInstrumented
                    @Override
                    public void onClick(View view) {
                        coverEvent.onCoverClick(view);
                        ClickTracker.trackViewOnClick(view);
                    }
                });
            }
            if (coverEvent.isStartClickable()) {
                startImage.setOnClickListener(new OnClickListener() {
                    @QtDataInstrumented
                    @Override
                    public void onClick(View view) {
                        coverEvent.onStartClick(view);
                        ClickTracker.trackViewOnClick(view);
                    }
                });
            }
            coverEvent.loadCover(coverImage, coverEvent.getCoverUrl(), coverEvent.getPlaceholderRes());
            applyStartPosition(coverEvent.getCoverPosition());
        }
    }

    public ImageView getIvVideoCover() {
        return coverImage;
    }

    public ImageView getIvVideoStart() {
        return startImage;
    }

    public com.dravator.gsyplayer.cover.CoverEvent getVideoCoverEvent() {
        return coverEvent;
    }

    /**
     * Stores the event only; nothing on screen changes until refresh runs.
     */
    public void setVideoCoverEvent(com.dravator.gsyplayer.cover.CoverEvent coverEvent) {
        this.coverEvent = coverEvent;
    }
}
