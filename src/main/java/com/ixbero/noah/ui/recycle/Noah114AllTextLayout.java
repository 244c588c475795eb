/*
 * Builds a card with a title, a top image and a column of subtitle rows under subTitle_ll, each
 * row an icon followed by up to two lines of text. The constructor computes the dp margins and
 * creates the row list before initViews, and setSubTitles later reads both. Rows are created on
 * demand and kept in subTitleLayouts, so when the view is recycled for an item with fewer
 * subtitles the extra rows are hidden rather than removed, and later items reuse them.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import java.util.ArrayList;
import java.util.List;

public class Noah114AllTextLayout extends LinearLayout {

    private Context mContext;
    private View mView;
    private NoahTitleTextView mTitleView;
    private RCImageView topIv;
    private int imageMargin;
    private int textTopMargin;
    public Noah114AllTextLayout(Context context) {
        this(context, null);
    }

    public Noah114AllTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah114AllTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Converted once to pixels: a 6dp gap above and to the right of each row icon, and an 8dp
        // gap above each row.
        imageMargin = (int) ScreenUtils.dp2px(mContext,6);
        textTopMargin = (int) ScreenUtils.dp2px(mContext, 8);
        // Must exist before any setSubTitles call; it holds every row created so far, in on-screen
        // order.
        subTitleLayouts = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.noah_114_all_text, this);
        mTitleView = mView.findViewById(R.id.tv_title);
        subTitleLayout = mView.findViewById(R.id.subTitle_ll);
        topIv = mView.findViewById(R.id.iv_top);

        LayoutParams layoutParams;

        layoutParams = (LayoutParams) topIv.getLayoutParams();
        // Only the height is set, to half of the screen width less 20dp, e.g. (1080 - 60) * 0.5 =
        // 510px; the width stays as the layout file gives it.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20)) * 0.5);
        topIv.setLayoutParams(layoutParams);
    }


    /**
     * Only grows: rows are never removed, so its size is the largest subtitle count this view has
     * shown.
     */
    private List<LinearLayout> subTitleLayouts;
    /**
     * Container from the layout that each new row is added to.
     */
    private LinearLayout subTitleLayout;


    public void setSubTitles(List<String> titles) {
        // Null or empty input returns at once, leaving the rows shown for the previous item
        // unchanged.
        if(titles == null || titles.size() == 0){
            return;
        }
        // Enough rows exist: the first titles.size() rows get text and are shown, the rest are
        // hidden; e.g. 4 rows and 2 titles shows rows 0 and 1 and hides rows 2 and 3.
        if(subTitleLayouts.size() >= titles.size()){
            for (int i = 0; i < subTitleLayouts.size(); i++) {
                if(i < titles.size()){
                    subTitleLayouts.get(i).setVisibility(VISIBLE);
                    // The text view is found by R.id.sub_title_view, the id each created row's
                    // TextView is given below.
                    TextView titleTv = subTitleLayouts.get(i).findViewById(R.id.sub_title_view);
                    if (titleTv != null) {
                        titleTv.setText(titles.get(i));
                    }
                }else{
                    subTitleLayouts.get(i).setVisibility(View.GONE);
                }

            }
            return;
        }
        // Reaching here means there are more titles than rows, so every existing row gets a title
        // and is shown, and titles.get(i) stays in range.
        for (int i = 0; i < subTitleLayouts.size(); i++) {
            TextView titleTv = subTitleLayouts.get(i).findViewById(R.id.sub_title_view);
            if (titleTv != null) {
                titleTv.setText(titles.get(i));
            }
            subTitleLayouts.get(i).setVisibility(VISIBLE);
        }
        // New rows are made for the remaining titles; e.g. 2 existing rows and 5 titles creates
        // rows 2, 3 and 4.
        for (int i = subTitleLayouts.size(); i < titles.size(); i++) {
            LinearLayout eachLayout = new LinearLayout(mContext);
            eachLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams ll_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ll_param.setMargins(0, textTopMargin, 0, 0);
            eachLayout.setLayoutParams(ll_param);

            ImageView imageView = new ImageView(mContext);
            LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param.setMargins(0, imageMargin, imageMargin, 0);
            imageView.setImageResource(R.drawable.noah_ui_ic_default_breakfast);
            imageView.setLayoutParams(param);

            TextView titleView = new TextView(mContext);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            titleView.setTextColor(getResources().getColor(R.color.noah_ui_light_gray_color_6));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            titleView.setMaxLines(2);
            // This id lets the reuse paths above find the text view inside a row.
            titleView.setId(R.id.sub_title_view);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setLineSpacing(1, 1.2f);
            titleView.setLayoutParams(layoutParams);
            titleView.setText(titles.get(i));
            eachLayout.addView(imageView);
            eachLayout.addView(titleView);
            // Each new row goes into both the on-screen container and the list, keeping the two in
            // the same order.
            subTitleLayout.addView(eachLayout);
            subTitleLayouts.add(eachLayout);
        }
    }
    public NoahTitleTextView getTitleTextView() {
        return mTitleView;
    }


    public RCImageView getTopIv() {
        return topIv;
    }


}
