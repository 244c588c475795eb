/*
 * Bottom action bar of the vertical live screen, with comment, clarity and barrage controls.
 * Callers set live, shielded and hasClarity through chained setters that only store the flags,
 * then call updateVisibility to apply them to the three views. Clicks are routed by view id to a
 * BottomBarActionListener, and every click path ends with a ClickTracker report.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;

/**
 * Description: 竖屏底部视图
 */
public class VerticalLiveBottomBar extends LinearLayout implements View.OnClickListener {

    public VerticalLiveBottomBar(Context context) {
        super(context);
        initViews(context);
    }

    public VerticalLiveBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VerticalLiveBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private Context context;
    private View rootView;

    private TextView commentView;//评论
    private TextView clarityView;//清晰度
    private ImageView barrageView;//弹幕

    private boolean live;
    private boolean barrageOpen = true;//弹幕是否开启
    private int clarityLevel = 3;//清晰度，1 流畅 2 标清 3 高清 4 超清

    private boolean shielded;
    private boolean hasClarity;

    private BottomBarActionListener listener;

    private void initViews(Context context) {
        this.context = context;
        rootView = inflate(context, R.layout.view_vertical_live_bottom_bar, this);
        commentView = rootView.findViewById(R.id.tvComment);
        commentView.setOnClickListener(this);
        clarityView = rootView.findViewById(R.id.tvClarity);
        clarityView.setOnClickListener(this);
        barrageView = rootView.findViewById(R.id.ivBarrage);
        barrageView.setOnClickListener(this);
    }

    /**
     * Shielded hides the barrage button in both branches, and outside the live state it also hides
     * comment. When not live and not shielded, comment is INVISIBLE if clarity is shown, which
     * keeps its space in the row, and GONE otherwise. For example, live=false, hasClarity=true and
     * shielded=false shows clarity and barrage and leaves comment invisible.
     */
    public void updateVisibility() {
        if (live) {
            commentView.setVisibility(VISIBLE);
            clarityView.setVisibility(hasClarity ? VISIBLE : GONE);
            barrageView.setVisibility(shielded ? GONE : VISIBLE);
        } else {
            if (hasClarity) {
                clarityView.setVisibility(VISIBLE);
                if (shielded) {
                    barrageView.setVisibility(GONE);
                    commentView.setVisibility(GONE);
                } else {
                    barrageView.setVisibility(VISIBLE);
                    commentView.setVisibility(INVISIBLE);
                }
            } else {
                clarityView.setVisibility(GONE);
                if (shielded) {
                    barrageView.setVisibility(GONE);
                    commentView.setVisibility(GONE);
                } else {
                    barrageView.setVisibility(VISIBLE);
                    commentView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Maps levels 1 to 4 to their label strings. Any other value is stored but leaves the current
     * label unchanged.
     */
    public VerticalLiveBottomBar setClarityLevel(int clarityLevel) {
        this.clarityLevel = clarityLevel;
        switch (clarityLevel) {
            case 1:
                clarityView.setText(R.string.smooth);
                break;

            case 2:
                clarityView.setText(R.string.push_string_standard_definition);
                break;

            case 3:
                clarityView.setText(R.string.HD);
                break;

            case 4:
                clarityView.setText(R.string.push_string_super_definition);
                break;
        }
        return this;
    }

    public VerticalLiveBottomBar setListener(BottomBarActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Like setLive and setHasClarity, this only records the flag; the views change on the next
     * updateVisibility call.
     */
    public VerticalLiveBottomBar setShielded(boolean shielded) {
        this.shielded = shielded;
        return this;
    }

    public VerticalLiveBottomBar setHasClarity(boolean hasClarity) {
        this.hasClarity = hasClarity;
        return this;
    }

    public VerticalLiveBottomBar setLive(boolean live) {
        this.live = live;
        return this;
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        // Without a listener the click is still tracked, but no action runs and the barrage state
        // does not toggle.
        if (listener == null) {
            ClickTracker.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.tvComment:
                listener.sendComment();
                break;

            case R.id.tvClarity:
                listener.setClarity();
                break;

            case R.id.ivBarrage:
                // The icon is chosen from the state before the flip: an open barrage switches to
                // the close icon, and then barrageOpen becomes false.
                barrageView.setImageResource(barrageOpen ? R.drawable.icon_close_barrage : R.drawable.icon_open_barrage);
                barrageOpen = !barrageOpen;
                // When shielded, the icon and barrageOpen still toggle, but the listener is not
                // told.
                if (!shielded) {
                    listener.changeBarrage(barrageOpen);
                }
                break;
        }
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Callbacks for the three buttons. changeBarrage receives the state after the toggle.
     */
    public interface BottomBarActionListener {

        void sendComment();

        void setClarity();

        void changeBarrage(boolean open);
    }
}
