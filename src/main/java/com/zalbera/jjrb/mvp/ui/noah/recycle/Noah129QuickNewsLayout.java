/*
 * Wraps the noah_129 quick-news layout, a rolling text line with a logo image. The constructor
 * inflates and finds both views, and the getters hand them to the caller.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.RollingTextView;

public class Noah129QuickNewsLayout extends RelativeLayout {

    private final Context context;
    //文字控件
    private RollingTextView contentTv;
    //图标控件
    private ImageView logoIv;

    public Noah129QuickNewsLayout(Context context) {
        this(context, null);
    }

    public Noah129QuickNewsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah129QuickNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.noah_129_recycle_item_quick_news, this);
        contentTv = rootView.findViewById(R.id.tv_quick_content);
        // The rolling type is set once, right after the view is found, so every instance starts in
        // the same mode before the caller gives it any text.
        contentTv.setRollingType(1);
        logoIv = rootView.findViewById(R.id.iv_quick_news);
    }

    public RollingTextView getContentTv() {
        return contentTv;
    }

    public ImageView getLogoIv() {
        return logoIv;
    }
}
