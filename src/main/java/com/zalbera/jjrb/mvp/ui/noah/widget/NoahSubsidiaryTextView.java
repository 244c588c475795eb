/*
 * Text view for secondary details whose size, in dip, and colour are read from the global
 * news-cell config when it is built.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;

public class NoahSubsidiaryTextView extends AppCompatTextView {
    public NoahSubsidiaryTextView(Context context) {
        this(context,null);
    }

    public NoahSubsidiaryTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoahSubsidiaryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyConfig();
    }

    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;

    /**
     * Runs once, from the three-argument constructor that the others chain to. The colour string
     * must be one Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void applyConfig(){
        cellGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, cellGlobalConfig.getXySubsidiaryFontSize());
        setTextColor(Color.parseColor(cellGlobalConfig.getXySubsidiaryColor()));
    }
}
