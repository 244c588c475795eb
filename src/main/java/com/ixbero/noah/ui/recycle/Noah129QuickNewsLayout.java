/*
 * Inflates a quick-news strip holding a logo image and a rolling text view, sets the text view's
 * rolling type once at construction, and exposes both children for an adapter to fill.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.RollingTextView;

public class Noah129QuickNewsLayout extends RelativeLayout {

    private Context mContext;
    private View mView;
    private RollingTextView tv_quick_content;
    private ImageView iv_quick_news;


    public Noah129QuickNewsLayout(Context context) {
        this(context, null);
    }

    public Noah129QuickNewsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah129QuickNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initViews();
    }

    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.noah_129_recycle_item_quick_news, this);
        tv_quick_content = mView.findViewById(R.id.tv_quick_content);
        // Set before any text is bound, so each item shown in this view uses the same rolling
        // type; getContentTv returns this already configured view.
        tv_quick_content.setRollingType(1);
        iv_quick_news = mView.findViewById(R.id.iv_quick_news);

    }

    public RollingTextView getContentTv() {
        return tv_quick_content;
    }

    public ImageView getLogoIv() {
        return iv_quick_news;
    }

}
