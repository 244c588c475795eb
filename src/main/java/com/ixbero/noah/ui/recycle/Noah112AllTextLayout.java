/*
 * Inflates a card with a title, an optional summary, a top image and a bottom tools bar into this
 * RelativeLayout, and exposes the child views so a list adapter can fill them. Each constructor
 * leads to the three-argument one, which calls initViews to look up the children and fix the top
 * image to a 2:1 box spanning the screen width less 20dp. Callers then set text through setTitle
 * and setSummary or work on the returned views directly.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

public class Noah112AllTextLayout extends RelativeLayout {

    private Context mContext;
    private View mView;
    private NoahTitleTextView mTitleView;
    private TextView mSummaryView;
    private NoahRecycleItemBottomToolsLayout mRecycleItemBottomToolsLayout;
    private NoahCommonImageView iv_top;

    public Noah112AllTextLayout(Context context) {
        this(context, null);
    }

    public Noah112AllTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah112AllTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initViews();
    }

    private void initViews() {
        // Passing this as root attaches the inflated children to this layout, so the lookups below
        // search the children of this view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.noah_112_all_text, this);
        mTitleView = mView.findViewById(R.id.tv_title);
        mSummaryView = mView.findViewById(R.id.tv_summary);
        mRecycleItemBottomToolsLayout= mView.findViewById(R.id.layout_bottom);
        LayoutParams layoutParams;
        iv_top = mView.findViewById(R.id.iv_top);
        // LayoutParams here resolves to RelativeLayout.LayoutParams, so the cast needs iv_top's
        // parent in the layout file to be a RelativeLayout.
        layoutParams = (LayoutParams) iv_top.getLayoutParams();
        // Width is screen width minus 20dp; e.g. on a 1080px screen at density 3 it is 1080 - 60 =
        // 1020px, and the next line makes the height half of that, 510px.
        layoutParams.width =  (int) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20));
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20)) * 0.5);
        iv_top.setLayoutParams(layoutParams);
    }

    /**
     * When html is true the title is parsed as HTML markup so tags show as styling; otherwise the
     * string is shown as plain text.
     */
    public void setTitle(String title,boolean html) {
        if(html){
            mTitleView.setText(Html.fromHtml(title));
        }else{
            mTitleView.setText(title);
        }
    }

    public NoahCommonImageView getIvTop() {
        return iv_top;
    }
    public TextView getSummaryTextView() {
        return mSummaryView;
    }

    public NoahTitleTextView getTitleTextView() {
        return mTitleView;
    }

    public void setSummary(String summary) {
        // A null or empty summary hides the view with GONE so it takes no space; any other text
        // makes it visible again, which matters when a recycled view shows a new item.
        if(TextUtils.isEmpty(summary)){
            mSummaryView.setVisibility(GONE);
        }else{
            mSummaryView.setVisibility(VISIBLE);
            mSummaryView.setText(summary);
        }

    }
}
