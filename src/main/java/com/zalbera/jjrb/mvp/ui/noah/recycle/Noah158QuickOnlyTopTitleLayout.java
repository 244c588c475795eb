/*
 * Builds a quick-news cell with a title over a bottom row of date, comment icon and count, share,
 * and favourite. Spacing and background come from NoahConfigManager: global cell settings,
 * bottom-bar settings and the cell-158 settings. The constructor runs initViews before
 * applyConfig, because applyConfig changes the layout params of the views found there. Config is
 * read once per instance, so later config changes do not reach cells that already exist. Callers
 * fill in content through the getters and setTitleText.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahRecycleBottomEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell158ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class Noah158QuickOnlyTopTitleLayout extends RelativeLayout {


    private Context context;
    private View rootView;
    private NoahTitleTextView titleTextView;
    private NoahSubsidiaryTextView dateTextView;
    private NoahSubsidiaryTextView commentTextView;
    private ImageView commentImageView;
    private ImageView shareImageView;
    private ImageView favouriteImageView;

    /**
     * These three config objects are captured in applyConfig and only read there.
     */
    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell158ConfigEntity cellConfig;
    private NoahRecycleBottomEntity bottomConfig;

    public Noah158QuickOnlyTopTitleLayout(Context context) {
        this(context, null);
    }

    public Noah158QuickOnlyTopTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah158QuickOnlyTopTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyConfig();
    }

    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        bottomConfig = NoahConfigManager.getAllConfig().getSubFirstBottom();
        cellConfig = NoahConfigManager.getAllConfig().getNewsCell158();
        // Horizontal padding comes from the global left and right space. Top padding comes from
        // the cell's title top space and bottom padding from its bottom-view bottom space. Each dp
        // value is converted to px and truncated to int.
        rootView.setPadding((int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace()), (int) DensityUtils.dp2px(context, cellConfig.getTitleTopSpace())
                , (int) DensityUtils.dp2px(context, globalConfig.getXyRightSpace()), (int) DensityUtils.dp2px(context, cellConfig.getBottomViewBottomSpace()));
        // The existing params object is edited in place. The cast assumes the title's parent in
        // the XML is a RelativeLayout.
        final RelativeLayout.LayoutParams tittleLp = (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
        tittleLp.setMargins(0, 0, 0, (int)DensityUtils.dp2px(context, cellConfig.getTitleBottomViewSpace()));

        // The share and favourite icons sit in a LinearLayout, and both get the same right margin
        // from the bottom config's inside space.
        final LinearLayout.LayoutParams shareLp = (LinearLayout.LayoutParams) shareImageView.getLayoutParams();
        shareLp.setMargins(0, 0, (int) DensityUtils.dp2px(context, bottomConfig.getBottomInsideSpace()), 0);
        final LinearLayout.LayoutParams favouriteLp = (LinearLayout.LayoutParams) favouriteImageView.getLayoutParams();
        favouriteLp.setMargins(0, 0, (int) DensityUtils.dp2px(context, bottomConfig.getBottomInsideSpace()), 0);
        // Color.parseColor throws IllegalArgumentException if the configured background string
        // cannot be parsed.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_158_quick_only_top_title, this);
        titleTextView = (NoahTitleTextView) rootView.findViewById(R.id.title_tv);
        dateTextView = (NoahSubsidiaryTextView) rootView.findViewById(R.id.tv_date);
        commentImageView = rootView.findViewById(R.id.iv_comment);
        commentTextView = (NoahSubsidiaryTextView) rootView.findViewById(R.id.tv_comment);
        shareImageView = rootView.findViewById(R.id.iv_bottom_share);
        favouriteImageView = rootView.findViewById(R.id.iv_favourite);
    }

    public NoahTitleTextView getTitleTv() {
        return titleTextView;
    }

    public NoahSubsidiaryTextView getDateTv() {
        return dateTextView;
    }

    public ImageView getCommentIv() {
        return commentImageView;
    }

    public NoahSubsidiaryTextView getCommentTv() {
        return commentTextView;
    }

    public ImageView getShareIv() {
        return shareImageView;
    }

    public ImageView getFavouriteIv() {
        return favouriteImageView;
    }

    public void setTitleText(String title, boolean isHtml) {
        // When isHtml is true, the title goes through Html.fromHtml; there is no empty-string
        // check on that path.
        if (!isHtml) {
            titleTextView.setText(title);
        } else {
            titleTextView.setText(Html.fromHtml(title));
        }
    }


}
