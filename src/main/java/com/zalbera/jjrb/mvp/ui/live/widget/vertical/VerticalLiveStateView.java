/*
 * Shows a live item's stage and viewer count. The animated playing icon is loaded once at
 * inflation through ImageLoader's asGif, and setState switches the stage label and shows that icon
 * only for state 2.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class VerticalLiveStateView extends LinearLayout {

    public VerticalLiveStateView(Context context) {
        super(context);
        initViews(context);
    }

    public VerticalLiveStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VerticalLiveStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private TextView stateText;
    private TextView countText;
    private ImageView stateIcon;
    private View rootView;
    private Context context;

    private void initViews(Context context) {
        this.context = context;
        rootView = inflate(context, R.layout.view_vertical_live_state, this);
        stateText = rootView.findViewById(R.id.tv_state);
        countText = rootView.findViewById(R.id.tv_count);
        stateIcon = rootView.findViewById(R.id.iv_state);
        ImageLoader.with(context)
                .load(R.drawable.live_playing)
                .asGif()
                .into(stateIcon);
    }

    /**
     * The count is always written, as the number followed by 人. States 1, 2 and 3 pick the notice,
     * living and replay labels, and any other value leaves the label and icon as they were. For
     * example, setState(2, 15) shows the icon, the living label and "15人".
     */
    public void setState(int state, int count) {
        countText.setText(String.format("%s人", count));
        switch (state) {
            case 1:
                stateIcon.setVisibility(GONE);
                stateText.setText(R.string.notice);
                break;

            case 2:
                stateIcon.setVisibility(VISIBLE);
                stateText.setText(R.string.living);
                break;

            case 3:
                stateIcon.setVisibility(GONE);
                stateText.setText(R.string.replay);
                break;
        }
    }
}
