/*
 * Image view that, when built, paints its background with the picture background colour from the
 * global news-cell config and stretches its image to fill its bounds with FIT_XY.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;

public class NoahCommonImageView extends AppCompatImageView {
    public NoahCommonImageView(Context context) {
        this(context,null);
    }

    public NoahCommonImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoahCommonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;

    /**
     * All constructors chain to the three-argument one, so this runs once per view.
     * Color.parseColor throws IllegalArgumentException if the configured string is not a colour.
     */
    private void applyStyle(){
        cellGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        setBackgroundColor(Color.parseColor(cellGlobalConfig.getXyPicbgColor()));
        setScaleType(ScaleType.FIT_XY);
    }
}
