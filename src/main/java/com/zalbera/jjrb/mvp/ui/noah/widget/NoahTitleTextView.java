/*
 * Text view for news titles whose size, extra line spacing and colour are read from the global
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

public class NoahTitleTextView extends AppCompatTextView {
    public NoahTitleTextView(Context context) {
        this(context,null);
    }

    public NoahTitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoahTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyConfig();
    }

    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;
    private Context context;

    /**
     * Uses the maximum title font as the size in dip. setLineSpacing adds the configured value as
     * extra pixels between lines with a multiplier of 1, so only the added amount changes the
     * spacing.
     */
    private void applyConfig(){
        cellGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, cellGlobalConfig.getXyTitleMaxFont());
        setLineSpacing((float) cellGlobalConfig.getXyTitleMaxLineSpace(), 1);
        setTextColor(Color.parseColor(cellGlobalConfig.getXyTitleColor()));
    }
}
