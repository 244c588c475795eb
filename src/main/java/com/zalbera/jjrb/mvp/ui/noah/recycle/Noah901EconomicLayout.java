/*
 * Inflates a fixed layout with four text views (title, content, percent, unit) and hands each one
 * out through a getter. It sets no text or style itself, so callers fill the fields after
 * construction.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;

/**
 * 经济数据布局
 */
public class Noah901EconomicLayout extends RelativeLayout {
    /**
     * Refers to this layout itself, since inflate returns the given parent when one is passed.
     */
    private View rootView;

    private Context context;

    private TextView titleTextView;
    private TextView contentTextView;
    private TextView percentTextView;
    private TextView unitTextView;

    public Noah901EconomicLayout(Context context) {
        this(context, null);
    }

    public Noah901EconomicLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah901EconomicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Each field is looked up by id in the inflated layout. findViewById returns null if the id is
     * absent, and the matching getter would then return null.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_901_recycle_economic, this);

        titleTextView = rootView.findViewById(R.id.tv_901_title);
        contentTextView = rootView.findViewById(R.id.tv_content);
        percentTextView = rootView.findViewById(R.id.tv_percent);
        unitTextView = rootView.findViewById(R.id.tv_unit);
    }

    public TextView getContentTv() {
        return contentTextView;
    }

    public TextView getPercentTv() {
        return percentTextView;
    }

    public TextView getTitleTv() {
        return titleTextView;
    }

    public TextView getUnitTv() {
        return unitTextView;
    }
}
