/*
 * Builds a list cell with a subscription header, a title, an optional summary and a video player
 * whose width is fixed at construction. Callers set the title through setTitleText and the summary
 * through setSummary. They reach the player and the header through the getters to fill them.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubscribeHeadLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 上文下视频布局
 */
public class Noah164TopTextBottomVideoLayout extends RelativeLayout {
    private final Context context;

    private NoahTitleTextView titleTextView;
    private NoahSummaryTextView summaryTextView;
    private JJRBGSYVideoPlayer videoPlayer;
    private NoahSubscribeHeadLayout subscribeHeadLayout;

    public Noah164TopTextBottomVideoLayout(Context context) {
        this(context, null);
    }

    public Noah164TopTextBottomVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah164TopTextBottomVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.noah_164_top_text_bottom_video, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        summaryTextView = rootView.findViewById(R.id.tv_summary);
        videoPlayer = rootView.findViewById(R.id.video_bottom);
        subscribeHeadLayout = rootView.findViewById(R.id.subscribeHeadLayout);

        // 只处理宽度和比例
        NoahViewSizeUtils.viewWidthCalculateHeight(
                videoPlayer,
                (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24)),
                0.5625d
        );
    }

    /**
     * HTML parsing applies only when isThirdSource is true; otherwise the string, tags included,
     * is shown unchanged.
     */
    public void setTitleText(String text, boolean isThirdSource) {
        if (isThirdSource) {
            titleTextView.setText(Html.fromHtml(text));
        } else {
            titleTextView.setText(text);
        }
    }

    public NoahSubscribeHeadLayout getSubscribeHeadLayout() {
        return subscribeHeadLayout;
    }

    public NoahSummaryTextView getSummaryTextView() {
        return summaryTextView;
    }

    public NoahTitleTextView getTitleTextView() {
        return titleTextView;
    }

    public JJRBGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * TextUtils.isEmpty covers both null and the empty string, which hide the summary with GONE so
     * it takes no space. The VISIBLE branch undoes a GONE left by an earlier call with an empty
     * summary.
     */
    public void setSummary(String summary) {
        if (TextUtils.isEmpty(summary)) {
            summaryTextView.setVisibility(View.GONE);
        } else {
            summaryTextView.setVisibility(View.VISIBLE);
            summaryTextView.setText(summary);
        }
    }
}
