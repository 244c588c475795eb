/*
 * Builds a quick-news cell with only a top title and a bottom row of date, comment, share and
 * favourite controls, spaced and coloured from global config read through NoahUiManager. The
 * constructor runs initViews before applyConfig, since applyConfig reads the views initViews
 * finds. Adapters set the title through setTitle and fill the other children through the getters.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahRecycleBottomEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell158ConfigEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import com.ixbero.noah.NoahUiManager;

public class Noah158QuickOnlyTopTitleLayout extends RelativeLayout {

    private Context mContext;
    private View mView;
    private NoahSubsidiaryTextView dateTv;
    private ImageView commentIv;
    private NoahSubsidiaryTextView commentTv;
    private ImageView shareIv;
    private NoahTitleTextView titleTv;
    private ImageView favouriteIv;
    private NoahNewsCellGlobalConfigEntity config;
    private NoahNewsCell158ConfigEntity config158;
    private NoahRecycleBottomEntity bottomConfig;

    public Noah158QuickOnlyTopTitleLayout(Context context) {
        this(context, null);
    }

    public Noah158QuickOnlyTopTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah158QuickOnlyTopTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        applyConfig();
    }


    /**
     * Reads three config sections: shared cell spacing and background, this cell's own spacing,
     * and the bottom bar spacing; each spacing value is in dp and is converted to pixels below.
     */
    private void applyConfig() {
        config = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        bottomConfig = NoahUiManager.getGlobalConfigData().getSubFirstBottom();
        config158 = NoahUiManager.getGlobalConfigData().getNewsCell158();

        // Padding on the whole cell: left and right from the shared spacing, top from the title
        // top space, bottom from the bottom bar's bottom space; e.g. a value of 15 at density 3
        // gives 45px.
        mView.setPadding((int) ScreenUtils.dp2px(mContext, config.getXyLeftSpace()),
                (int) ScreenUtils.dp2px(mContext, config158.getTitleTopSpace()),
                (int) ScreenUtils.dp2px(mContext, config.getXyRightSpace()),
                (int) ScreenUtils.dp2px(mContext, config158.getBottomViewBottomSpace()));

        LayoutParams layoutParams = (LayoutParams) titleTv.getLayoutParams();
        // The bottom margin sets the gap between the title and the bottom bar; the cast needs the
        // title's parent to be a RelativeLayout.
        layoutParams.setMargins(0, 0, 0, (int) ScreenUtils.dp2px(mContext, config158.getTitleBottomViewSpace()));

        // Share and favourite icons get the same right margin, bottomInsideSpace, so the icons in
        // the bottom row keep even gaps; the casts need their parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) shareIv.getLayoutParams();
        layoutParams1.setMargins(0, 0, (int) ScreenUtils.dp2px(mContext, bottomConfig.getBottomInsideSpace()),0);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) favouriteIv.getLayoutParams();
        layoutParams2.setMargins(0, 0, (int) ScreenUtils.dp2px(mContext, bottomConfig.getBottomInsideSpace()),0);

        // The configured color must be a string Color.parseColor accepts, or this throws
        // IllegalArgumentException during construction.
        mView.setBackgroundColor(Color.parseColor(config.getXyItemBackgroundColor()));
    }


    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.noah_158_quick_only_top_title, this);
        titleTv = mView.findViewById(R.id.title_tv);

        dateTv = mView.findViewById(R.id.tv_date);
        commentIv = mView.findViewById(R.id.iv_comment);
        commentTv = mView.findViewById(R.id.tv_comment);
        shareIv = mView.findViewById(R.id.iv_bottom_share);
        favouriteIv = mView.findViewById(R.id.iv_favourite);
    }

    /**
     * When html is true the title is parsed as HTML markup so tags show as styling; otherwise the
     * string is shown as plain text.
     */
    public void setTitle(String title,boolean html) {
        if(html){
            titleTv.setText(Html.fromHtml(title));
        }else{
            titleTv.setText(title);
        }
    }

    public ImageView getCommentIv() {
        return commentIv;
    }

    public NoahSubsidiaryTextView getCommentTv() {
        return commentTv;
    }

    public NoahSubsidiaryTextView getDateTv() {
        return dateTv;
    }

    public ImageView getFavouriteIv() {
        return favouriteIv;
    }

    public ImageView getShareIv() {
        return shareIv;
    }

    public NoahTitleTextView getTitleTv() {
        return titleTv;
    }
}
