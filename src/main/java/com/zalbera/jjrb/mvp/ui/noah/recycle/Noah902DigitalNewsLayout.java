/*
 * Inflates the digital-news item layout and exposes its title, content, percent and unit text
 * views through getters, leaving all text to the caller. Its shape matches Noah901EconomicLayout,
 * but it reads a different layout and different title and content ids.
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
 * 数字新闻布局
 */
public class Noah902DigitalNewsLayout extends RelativeLayout {
    private View rootView;

    private Context context;

    private TextView titleTextView;
    private TextView contentTextView;
    private TextView percentTextView;
    private TextView unitTextView;

    public Noah902DigitalNewsLayout(Context context) {
        this(context, null);
    }

    public Noah902DigitalNewsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah902DigitalNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The unit and percent ids are the same ones Noah901EconomicLayout uses, while title and
     * content use tvTitle and tvContent. A missing id leaves its field null.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_902_recycle_item_digital_news, this);

        titleTextView = rootView.findViewById(R.id.tvTitle);
        contentTextView = rootView.findViewById(R.id.tvContent);
        unitTextView = rootView.findViewById(R.id.tv_unit);
        percentTextView = rootView.findViewById(R.id.tv_percent);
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
