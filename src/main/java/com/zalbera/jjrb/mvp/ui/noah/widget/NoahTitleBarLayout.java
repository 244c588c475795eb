/*
 * Title bar that inflates noah_ui_title_bar into this RelativeLayout, finds its left, right and
 * centre text views and its two image views, and lets callers set the three texts.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;

public class NoahTitleBarLayout extends RelativeLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView titleTextView;
    private ImageView leftImageView;
    private ImageView rightImageView;
    /**
     * Set in the constructor before initViews, which builds its inflater from it.
     */
    private Context context;
    private View rootView;

    public NoahTitleBarLayout(Context context) {
        this(context,null);
    }

    public NoahTitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoahTitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
    /**
     * Inflating with this as the root attaches the bar's views here, and the lookups that follow
     * search that tree.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.noah_ui_title_bar, this);
        leftImageView = rootView.findViewById(R.id.iv_title_left);
        leftTextView = rootView.findViewById(R.id.tv_title_left);
        rightImageView = rootView.findViewById(R.id.iv_title_right);
        rightTextView = rootView.findViewById(R.id.tv_title_right);
        titleTextView = rootView.findViewById(R.id.tv_title);
    }
    /**
     * Each setter writes into a view found in initViews and needs that id to exist in the layout.
     */
    public void setLeftTextView(String text){
        leftTextView.setText(text);
    }

    public void setRightTextView(String text){
        rightTextView.setText(text);
    }

    public void setTitle(String text){
        titleTextView.setText(text);
    }
}
