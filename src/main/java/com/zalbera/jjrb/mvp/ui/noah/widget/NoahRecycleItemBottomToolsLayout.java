/*
 * Inflates a fixed bottom-row layout into this RelativeLayout, looks up its child views once, and
 * then sizes them from the app-wide config. All of this runs in the constructor: initViews first,
 * then initLayoutParams, which needs the views the first step found. After that, callers fill the
 * children through the getters. setDate is the only method here that writes content itself.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahRecycleBottomEntity;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

/**
 * Common bottom row of the list cells. On the left: the subscription icon and name
 * (iv_left_first, tv_left_first), the publish time (tv_left_second), the like count
 * (tv_left_third), the tag (tv_left_fourth) and the highlighted author (tv_left_five). On the
 * right: the comment (ll_comment / iv_bottom_comment), share (ll_share / iv_bottom_share) and
 * read-aloud (iv_bottom_right) buttons. The list adapters find these views by id and fill them;
 * this view only lays them out. Horizontal padding comes from the global cell config, the icon
 * height and the spacing from the sub-first bottom config.
 */
public class NoahRecycleItemBottomToolsLayout extends RelativeLayout {

    private Context context;
    private View rootView;
    private RCImageView leftFirstImageView;
    private TextView leftFirstTextView;
    private TextView leftSecondTextView;
    private TextView leftThirdTextView;
    private TextView leftFourthTextView;
    private TextView leftFiveTextView;
    private LinearLayout commentLayout;
    private LinearLayout shareLayout;
    private ImageView commentImageView;
    private ImageView shareImageView;
    private ImageView voiceImageView;
    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;
    private NoahRecycleBottomEntity bottomConfig;

    public NoahRecycleItemBottomToolsLayout(Context context) {
        this(context, null);
    }

    public NoahRecycleItemBottomToolsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors both end here. initViews must run before initLayoutParams,
     * because initLayoutParams edits the layout params of the fields that initViews sets.
     */
    public NoahRecycleItemBottomToolsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initLayoutParams();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children to this view, and inflate then
        // returns this same view. So the lookups below search this layout's own children.
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_ui_recycle_bottom_tools, this);
        leftFirstImageView = rootView.findViewById(R.id.iv_left_first);
        leftFirstTextView = rootView.findViewById(R.id.tv_left_first);
        leftSecondTextView = rootView.findViewById(R.id.tv_left_second);
        leftThirdTextView = rootView.findViewById(R.id.tv_left_third);
        leftFourthTextView = rootView.findViewById(R.id.tv_left_fourth);
        leftFiveTextView = rootView.findViewById(R.id.tv_left_five);
        commentLayout = rootView.findViewById(R.id.ll_comment);
        shareLayout = rootView.findViewById(R.id.ll_share);
        commentImageView = rootView.findViewById(R.id.iv_bottom_comment);
        shareImageView = rootView.findViewById(R.id.iv_bottom_share);
        voiceImageView = rootView.findViewById(R.id.iv_bottom_right);
    }

    /**
     * Config values are dp. The icons get the bottom height; the gaps between the right-hand
     * buttons get the inside space.
     */
    private void initLayoutParams() {
        // Both config objects are read once, at construction, so a view built before a config
        // change keeps the sizes it was built with.
        cellGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        bottomConfig = NoahConfigManager.getAllConfig().getSubFirstBottom();
        // The int cast drops the fraction of the pixel value. For example, 15 dp at a density of
        // 2.75 gives 41.25 px, which becomes 41.
        int left = (int) DensityUtils.dp2px(context, cellGlobalConfig.getXyLeftSpace());
        int right = (int) DensityUtils.dp2px(context, cellGlobalConfig.getXyRightSpace());
        // Only horizontal padding is set. Top and bottom are 0, so the row's height comes from its
        // children.
        setPadding(left, 0, right, 0);
        int iconHeight = (int) DensityUtils.dp2px(context, bottomConfig.getBottomHeight());
        // Unlike iconHeight, insideSpace is applied without a check. It becomes the left margin of
        // the comment, share and read-aloud buttons, so each gets that gap from what sits to its
        // left. The casts on those lines need all three to sit in a LinearLayout in the XML.
        int insideSpace = (int) DensityUtils.dp2px(context, bottomConfig.getBottomInsideSpace());
        // A height of 0 or less keeps the heights set in the XML layout. Only a positive value
        // overrides them.
        if (iconHeight > 0) {
            // Editing the params object in place takes effect without setLayoutParams here,
            // because the view has not been laid out yet and the first layout pass reads these
            // values.
            commentImageView.getLayoutParams().height = iconHeight;
            shareImageView.getLayoutParams().height = iconHeight;
            voiceImageView.getLayoutParams().height = iconHeight;
            // The subscription icon is made square, with its width equal to its height.
            leftFirstImageView.getLayoutParams().height = iconHeight;
            leftFirstImageView.getLayoutParams().width = iconHeight;
        }
        ((LinearLayout.LayoutParams) commentLayout.getLayoutParams()).setMargins(insideSpace, 0, 0, 0);
        ((LinearLayout.LayoutParams) shareLayout.getLayoutParams()).setMargins(insideSpace, 0, 0, 0);
        ((LinearLayout.LayoutParams) voiceImageView.getLayoutParams()).setMargins(insideSpace, 0, 0, 0);
        int sourcePadding = (int) DensityUtils.dp2px(context, bottomConfig.getSourceHorizontalPadding());
        // The tag text gets the same padding on its left and right, and none on top or bottom.
        leftFourthTextView.setPadding(sourcePadding, 0, sourcePadding, 0);
    }

    public RCImageView getLeftFirstImageView() {
        return leftFirstImageView;
    }

    public TextView getLeftFirstTextView() {
        return leftFirstTextView;
    }

    public TextView getLeftSecondTextView() {
        return leftSecondTextView;
    }

    public TextView getLeftThirdTextView() {
        return leftThirdTextView;
    }

    public TextView getLeftFourthTextView() {
        return leftFourthTextView;
    }

    public TextView getLeftFiveTextView() {
        return leftFiveTextView;
    }

    public ImageView getCommentImageView() {
        return commentImageView;
    }

    public ImageView getShareImageView() {
        return shareImageView;
    }

    public ImageView getVoiceImageView() {
        return voiceImageView;
    }

    /**
     * Writes the publish time view. The other texts are set by callers through the getters.
     */
    public void setDate(String date) {
        leftSecondTextView.setText(date);
    }
}
