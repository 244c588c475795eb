/*
 * Bottom tool row for topic items, inflated from noah_ui_topic_bottom_tools: a date, a comment
 * count and favourite, share and comment icons. After inflation it sizes itself from two config
 * sections. Side padding comes from the global news-cell config, and icon height and spacing come
 * from the sub-second bottom config. Callers set the date and comment text and reach the views
 * through the getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahTopicBottomEntity;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class NoahTopicBottomToolsLayout extends RelativeLayout {

    private NoahSubsidiaryTextView commentTextView;
    private ImageView favouriteImageView;
    private ImageView shareImageView;
    private ImageView commentImageView;
    private NoahSubsidiaryTextView dateTextView;
    private Context context;
    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;
    private NoahTopicBottomEntity bottomConfig;
    private View rootView;

    public NoahTopicBottomToolsLayout(Context context) {
        this(context,null);
    }

    public NoahTopicBottomToolsLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initViews must run first, because initLayoutParams reads the views it finds.
     */
    public NoahTopicBottomToolsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initLayoutParams();
    }

    /**
     * Config values are in dp and go through DensityUtils.dp2px; the (int) cast drops any
     * fraction.
     */
    private void initLayoutParams(){
        bottomConfig = NoahConfigManager.getAllConfig().getSubSecondBottom();
        cellGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
// Horizontal padding comes from the cell's left and right spacing; top and bottom padding are
// always 0.
int left = (int) DensityUtils.dp2px(context, cellGlobalConfig.getXyLeftSpace());
int top = 0;
int right = (int) DensityUtils.dp2px(context, cellGlobalConfig.getXyRightSpace());
int bottom = 0;
        this.rootView.setPadding(left,top,right,bottom);
        // The cast requires the icons' parent in the layout to be a RelativeLayout, or it throws
        // ClassCastException. The favourite and share icons get the configured height and a right
        // margin of the inside spacing, with their other margins set to 0.
        RelativeLayout.LayoutParams collectCountLp = (LayoutParams) favouriteImageView.getLayoutParams();
        collectCountLp.height =(int) DensityUtils.dp2px(context, bottomConfig.getBottomHeight());
        collectCountLp.setMargins(0,0,(int) DensityUtils.dp2px(context, bottomConfig.getBottomInsideSpace()),0);
        RelativeLayout.LayoutParams shareCountLp = (LayoutParams) shareImageView.getLayoutParams();
        shareCountLp.height =(int) DensityUtils.dp2px(context, bottomConfig.getBottomHeight());
        shareCountLp.setMargins(0,0,(int) DensityUtils.dp2px(context, bottomConfig.getBottomInsideSpace()),0);
        // The comment icon only gets the height; its margins stay as the layout defines them.
        RelativeLayout.LayoutParams viewCountLp = (LayoutParams) commentImageView.getLayoutParams();
        viewCountLp.height =(int) DensityUtils.dp2px(context, bottomConfig.getBottomHeight());
    }

    /**
     * Inflated with this as the root, so the lookups search this layout's own children.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.noah_ui_topic_bottom_tools, this);
        dateTextView = rootView.findViewById(R.id.tv_bottom_date);
        commentTextView = rootView.findViewById(R.id.tv_bottom_comment);
        favouriteImageView = rootView.findViewById(R.id.iv_bottom_favourite);
        shareImageView = rootView.findViewById(R.id.iv_bottom_share);
        commentImageView = rootView.findViewById(R.id.iv_bottom_comment);
    }

    /**
     * Getters return the views themselves, so callers can bind them or attach listeners.
     */
    public NoahSubsidiaryTextView getCommentTextView() {
        return commentTextView;
    }

    public NoahSubsidiaryTextView getDateTextView() {
        return dateTextView;
    }

    public ImageView getFavouriteImageView() {
        return favouriteImageView;
    }

    public ImageView getShareImageView() {
        return shareImageView;
    }

    /**
     * Writes the given text unchanged into the comment count view; setDate does the same for the
     * date view.
     */
    public void setCommentNum(String num){
        commentTextView.setText(num);
    }

    public void setDate(String date){
        dateTextView.setText(date);
    }
}
