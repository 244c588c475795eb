/*
 * Builds a news list cell with a title above one image, plus an atlas text view, and styles it
 * from the shared configuration held by NoahUiManager. The constructor chain ends in the
 * three-argument constructor, which inflates and binds the child views and then sets padding,
 * image size, title line limit and background. Callers fill the cell through setTitle and the
 * getters for the title, atlas text and image views.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell107ConfigEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.ixbero.noah.utils.ImageSizeUtils;

import com.ixbero.noah.NoahUiManager;

public class Noah107TopTextBottomImageLayout extends RelativeLayout {

    private View rootView;
    private NoahTitleTextView titleView;
    private TextView atlasTextView;
    private NoahCommonImageView bottomImage;
    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell107ConfigEntity cellConfig;
  
    public Noah107TopTextBottomImageLayout(Context context) {
        this(context,null);
    }

    public Noah107TopTextBottomImageLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public Noah107TopTextBottomImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: applyConfig reads rootView, titleView and bottomImage, so they must be
        // bound first or it throws a NullPointerException.
        bindViews();
        applyConfig();
    }

    private void applyConfig() {
        // Both config objects are fetched each time a cell is built. Horizontal padding comes from
        // the global settings and vertical padding from the 107 settings, each converted from dp
        // and truncated to int by the cast.
        globalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        cellConfig = NoahUiManager.getGlobalConfigData().getNewsCell107();
        rootView.setPadding(
                (int) DisplayUtils.dp2px(getContext(), globalConfig.getXyLeftSpace()),
                (int) DisplayUtils.dp2px(getContext(), cellConfig.getTopSpace()),
                (int) DisplayUtils.dp2px(getContext(), globalConfig.getXyRightSpace()),
                (int) DisplayUtils.dp2px(getContext(), cellConfig.getBottomSpace()));
        ((LayoutParams) bottomImage.getLayoutParams()).setMargins(0,(int) DisplayUtils.dp2px(getContext(), cellConfig.getTitlePicSpace()),0,0);
        // The image width is the screen width minus the global left and right spacing, which keeps
        // it inside the horizontal padding. For a 1080 px screen whose spacing converts to 60 px,
        // the width passed is 1020, and ImageSizeUtils receives the configured picture scale with
        // it.
        ImageSizeUtils.setSizeByWidthAndScale(bottomImage,(int) (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), globalConfig.getXyLeftSpace()+globalConfig.getXyRightSpace())),cellConfig.getPicScale());
        // 标题单行
        titleView.setMaxLines(1);
        // 背景色
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void bindViews() {
        // 绑定布局
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_107_top_text_bottom_image, this);
        // Inflating with this view as root attaches the layout and returns this view, so rootView
        // is the cell itself and the padding and background land on it.
        titleView = rootView.findViewById(R.id.tv_title);
        atlasTextView = rootView.findViewById(R.id.tv_atlas);
        bottomImage = rootView.findViewById(R.id.iv_bottom);
    }

    public void setTitle(String title,boolean isHtml){
        // When isHtml is true the title is parsed as HTML into styled text; otherwise the string
        // is shown as-is, markup included.
        if(isHtml) titleView.setText(Html.fromHtml(title));
        else titleView.setText(title);
    }

    public TextView getAtlasTextView() {
        return atlasTextView;
    }
    public ImageView getBottomImageView(){
        return bottomImage;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

}
