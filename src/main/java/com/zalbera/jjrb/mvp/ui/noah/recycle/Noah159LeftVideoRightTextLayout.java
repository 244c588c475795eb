/*
 * Shows a news cell with a video thumbnail on the left, a play icon, a title, and a bottom tools
 * row. Sizes and spacing come from the global and cell-159 config in NoahConfigManager. The
 * constructor inflates and finds the views first, then applyConfig adjusts padding, the
 * image-to-title gap, the image size, the background and the tools-row margin. Callers then fill
 * content through setTitleText, setImageResource and the getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell159ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class Noah159LeftVideoRightTextLayout extends RelativeLayout {


    private Context context;
    private View rootView;
    private NoahCommonImageView leftImageView;
    private NoahTitleTextView titleTextView;
    private NoahRecycleItemBottomToolsLayout bottomToolsLayout;
    private ImageView startImageView;

    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell159ConfigEntity cellConfig;

    public Noah159LeftVideoRightTextLayout(Context context) {
        this(context, null);
    }

    public Noah159LeftVideoRightTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah159LeftVideoRightTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyConfig();
    }

    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        cellConfig = NoahConfigManager.getAllConfig().getNewsCell159();
        // Left and right padding come from the global config, top and bottom from the cell's own
        // top and bottom space. Each value is converted from dp to px.
        rootView.setPadding((int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace()), (int) DensityUtils.dp2px(context, cellConfig.getTopSpace())
                , (int) DensityUtils.dp2px(context, globalConfig.getXyRightSpace()), (int) DensityUtils.dp2px(context, cellConfig.getBottomSpace()));
        // The configured inside space becomes the right margin of the image, which sets the gap
        // before the title.
        setImageViewWithTitleMargin((int) DensityUtils.dp2px(context, cellConfig.getInsideSpace()));
        // The image is sized by passing its configured height in px and the configured picture
        // scale to NoahViewSizeUtils.
        NoahViewSizeUtils.viewHeightCalculateWidth(leftImageView, (int) DensityUtils.dp2px(context, cellConfig.getPicHeight()), cellConfig.getPicScale());
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
        // The tools row gets a bottom margin from the cell's bottom-view bottom space, on top of
        // the root's bottom padding.
        final RelativeLayout.LayoutParams bottomToolsLp = (RelativeLayout.LayoutParams) bottomToolsLayout.getLayoutParams();
        bottomToolsLp.setMargins(0, 0, 0, (int) DensityUtils.dp2px(context, cellConfig.getBottomViewBottomSpace()));
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_159_recycle_item_left_video_right_text, this);
        leftImageView = (NoahCommonImageView) rootView.findViewById(R.id.iv_left);
        startImageView = (ImageView) rootView.findViewById(R.id.iv_start);
        titleTextView = (NoahTitleTextView) rootView.findViewById(R.id.tv_title);
        bottomToolsLayout = (NoahRecycleItemBottomToolsLayout) rootView.findViewById(R.id.layout_bottom);
    }

    /**
     * 设置图片与标题的间距
     *
     * @param margin
     */
    private void setImageViewWithTitleMargin(int margin) {
        // Edits the image's existing RelativeLayout params in place. Only the right margin is set;
        // the other sides are reset to 0.
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftImageView.getLayoutParams();
        lp.setMargins(0, 0, margin, 0);
    }

    public void setTitleText(String title, boolean isHtml) {
        // The HTML path passes the title straight to Html.fromHtml without an emptiness check.
        if (isHtml) {
            titleTextView.setText(Html.fromHtml(title));
        } else {
            titleTextView.setText(title);
        }
    }

    public NoahRecycleItemBottomToolsLayout getBottomToolsLayout() {
        return bottomToolsLayout;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setImageResource(int resId) {
        leftImageView.setImageResource(resId);
    }

    public void setTitle(int resId) {
        titleTextView.setText(resId);
    }
}
