/*
 * Text view for news summaries that takes its line limit, text size and colour from the global
 * news-cell config and ends overflowing text with an ellipsis.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;

public class NoahSummaryTextView extends AppCompatTextView {

    public NoahSummaryTextView(Context context) {
        this(context,null);
    }

    public NoahSummaryTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoahSummaryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyConfig();
    }

    private NoahNewsCellGlobalConfigEntity cellGlobalConfig;

    /**
     * With END truncation, a summary longer than the configured number of lines is cut off with an
     * ellipsis at its end. Size is in dip, and the colour string goes through Color.parseColor,
     * which throws on an unparseable value.
     */
    private void applyConfig(){
        cellGlobalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        setMaxLines(cellGlobalConfig.getXySummaryNumberOfLines());
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, cellGlobalConfig.getXySummaryFontSize());
        setTextColor(Color.parseColor(cellGlobalConfig.getXySummaryColor()));
    }
}
