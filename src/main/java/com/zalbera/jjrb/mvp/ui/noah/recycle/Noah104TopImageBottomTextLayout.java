/*
 * Builds a news list item with an image on top, a one-line title and an optional summary below it,
 * and a bottom tools row, all from an inflated layout. The constructor looks up the child views
 * first and then reads the global and cell-104 settings from NoahConfigManager to set padding,
 * image size, text margins and background. applyConfig uses the view fields that bindViews fills,
 * so that order must hold. The settings are read once per instance, so later config changes only
 * reach items built afterwards. Callers then fill in content through the setters or the child
 * views the getters return.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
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
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell104ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class Noah104TopImageBottomTextLayout extends RelativeLayout {
    private Context mContext;
    private View rootView;

    private NoahTitleTextView titleView;
    private NoahSummaryTextView summaryView;
    private NoahCommonImageView topImageView;
    private NoahRecycleItemBottomToolsLayout bottomToolsLayout;
    /**
     * Settings shared by the cell types, used here for the side padding and the item background
     * color.
     */
    private NoahNewsCellGlobalConfigEntity mGlobalConfig;
    private NoahNewsCell104ConfigEntity mConfig;

    public Noah104TopImageBottomTextLayout(Context context) {
        this(context, null);
    }

    public Noah104TopImageBottomTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah104TopImageBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        bindViews();
        applyConfig();
    }

    private void applyConfig() {
        mGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        mConfig = NoahConfigManager.getAllConfig().getNewsCell104();
        // Horizontal padding comes from the global settings and vertical padding from the cell-104
        // settings. Each value is converted from dp and truncated to whole pixels.
        rootView.setPadding(
                (int) DensityUtils.dp2px(mContext, mGlobalConfig.getXyLeftSpace()),
                (int) DensityUtils.dp2px(mContext, mConfig.getTopSpace()),
                (int) DensityUtils.dp2px(mContext, mGlobalConfig.getXyRightSpace()),
                (int) DensityUtils.dp2px(mContext, mConfig.getBottomSpace())
        );

        // The image gets the full screen width minus both side spaces, so it spans the padded
        // content area. The two spaces are added before a single conversion, and picScale is
        // passed along with that width to size the view.
        NoahViewSizeUtils.viewWidthCalculateHeight(topImageView, (int) (DensityUtils.getScreenWidth(getContext())
                        - DensityUtils.dp2px(getContext(), mGlobalConfig.getXyLeftSpace() + mGlobalConfig.getXyRightSpace())),
                mConfig.getPicScale());

        RelativeLayout.LayoutParams titleLp = (LayoutParams) titleView.getLayoutParams();
        // The existing layout params object is changed in place. This puts the picture-to-title
        // gap above the title and the title's bottom gap below it.
        titleLp.setMargins(0, (int) DensityUtils.dp2px(mContext, mConfig.getPicTitleSpace()), 0,
                (int) DensityUtils.dp2px(mContext, mConfig.getTitleBottomSpace()));

        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams summaryLp = (LayoutParams) summaryView.getLayoutParams();
        summaryLp.setMargins(0, 0, 0, (int) DensityUtils.dp2px(mContext, mConfig.getSummaryBottomSpace()));

        // Color.parseColor throws IllegalArgumentException on a color string it can't parse, and
        // that would abort construction of the item.
        rootView.setBackgroundColor(Color.parseColor(mGlobalConfig.getXyItemBackgroundColor()));
    }

    private void bindViews() {
        // When a root is passed, inflate attaches the views to this RelativeLayout and returns it.
        // So rootView is this view, and its padding and background cover the whole item.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_104_recycle_item_top_image_bottom_text, this);
        titleView = rootView.findViewById(R.id.tv_title);
        summaryView = rootView.findViewById(R.id.tv_summary);
        topImageView = rootView.findViewById(R.id.iv_top);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
    }

    public void setTitleText(String text, boolean isHtml) {
        // With isHtml true the text goes through Html.fromHtml, so markup becomes styled text.
        // Otherwise the string is shown literally.
        if (isHtml) {
            titleView.setText(Html.fromHtml(text));
        } else {
            titleView.setText(text);
        }

    }

    public NoahRecycleItemBottomToolsLayout getBottomToolsLayout() {
        return bottomToolsLayout;
    }

    public TextView getSummaryTextView() {
        return summaryView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getTopImageView() {
        return topImageView;
    }

    public void setImageResource(int res) {
        topImageView.setImageResource(res);
    }

    public void setSummary(String summary) {
        // A null or empty summary sets the view to GONE so it takes no space. Any other text makes
        // it VISIBLE again, which matters when a reused item had no summary before.
        if (TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(summary);
        }
    }

    /**
     * res is a string resource id, not the text itself.
     */
    public void setTitle(int res) {
        titleView.setText(res);
    }
}
