/*
 * Builds a text cell with a title, a top image and a list of subtitle rows that grows on demand,
 * inflated from one layout resource into this LinearLayout. The constructor converts two spacing
 * values and creates the row list before inflating. setSubTitles then reuses, hides or appends
 * rows so that, for any non-empty list, one row is visible per string. Each built row is an icon
 * followed by a text view, kept both in the on-screen container and in subTitleLayouts.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 纯文字
 */
public class Noah114AllTextLayout extends LinearLayout {

    private final Context context;
    private View rootView;
    private NoahTitleTextView titleTextView;
    private LinearLayout subTitleContainer;
    /**
     * Mirrors the rows added to subTitleContainer, in display order; rows are hidden rather than
     * removed, so the list only grows.
     */
    private List<LinearLayout> subTitleLayouts;
    private RCImageView topImage;
    /**
     * Pixel values converted once in the constructor; imageMargin offsets each row's icon and
     * itemMarginTop spaces the rows apart.
     */
    private int imageMargin;
    private int itemMarginTop;

    public Noah114AllTextLayout(Context context) {
        this(context, null);
    }

    public Noah114AllTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah114AllTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        imageMargin = (int) DensityUtils.dp2px(context, 6);
        itemMarginTop = (int) DensityUtils.dp2px(this.context,8);
        // Must exist before setSubTitles, which reads its size on every call.
        subTitleLayouts = new ArrayList<>();
        bindViews();
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_114_all_text, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        subTitleContainer = (LinearLayout) rootView.findViewById(R.id.subTitle_ll);
        topImage = rootView.findViewById(R.id.iv_top);
        LayoutParams layoutParams = (LayoutParams) topImage.getLayoutParams();
        // Only the height is changed: half of the screen width less 20 dp, so 1020 px across gives
        // 510 px.
        layoutParams.height = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 10f * 2)) * 0.5);
        topImage.setLayoutParams(layoutParams);
    }

    /**
     * 根据数量设定文本内容
     */
    public void setSubTitles(List<String> subTitles) {
        // A null or empty list returns without touching the rows, so rows from the previous call
        // stay visible.
        if (subTitles == null || subTitles.size() == 0) return;
        // When enough rows already exist, the first subTitles.size() rows are shown and refilled
        // and the rest hidden. Example: rows built for 3 titles, then a call with 2, shows two and
        // hides the third.
        if (subTitleLayouts.size() >= subTitles.size()) {
            for (int i = 0; i < subTitleLayouts.size(); i++) {
                if (i < subTitles.size()) {
                    subTitleLayouts.get(i).setVisibility(VISIBLE);
                    // Each row's text view is found by the id it was given when the row was built.
                    TextView view = (TextView) subTitleLayouts.get(i).findViewById(R.id.sub_title_view);
                    if (view != null) {
                        view.setText(subTitles.get(i));
                    }
                } else {
                    subTitleLayouts.get(i).setVisibility(GONE);
                }
            }
        } else {
            // When there are too few rows, every existing row is refilled and shown, then new rows
            // are built for the remaining strings. Example: 3 rows and 4 titles refills three and
            // adds one.
            for (int i = 0; i < subTitleLayouts.size(); i++) {
                TextView view = (TextView) subTitleLayouts.get(i).findViewById(R.id.sub_title_view);
                if (view != null) {
                    view.setText(subTitles.get(i));
                }
                subTitleLayouts.get(i).setVisibility(VISIBLE);
            }
            for (int i = subTitleLayouts.size(); i < subTitles.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, itemMarginTop, 0, 0);
                linearLayout.setLayoutParams(layoutParams);

                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams0.setMargins(0, imageMargin, imageMargin, 0);
                imageView.setImageResource(R.drawable.noah_ui_ic_default_breakfast);
                imageView.setLayoutParams(layoutParams0);

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setTextColor(getResources().getColor(R.color.noah_ui_light_gray_color_6));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setMaxLines(2);
                // This id lets later calls find the text view with findViewById when the row is
                // reused.
                textView.setId(R.id.sub_title_view);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLineSpacing(1.0f, 1.2f);
                textView.setLayoutParams(textViewParams);
                textView.setText(subTitles.get(i));

                linearLayout.addView(imageView);
                linearLayout.addView(textView);
                // The row goes into both the on-screen container and subTitleLayouts, which keeps
                // the two in step.
                subTitleContainer.addView(linearLayout);
                subTitleLayouts.add(linearLayout);
            }
        }
    }

    public NoahTitleTextView getTitleTextView() {
        return titleTextView;
    }

    public RCImageView getTopIv() {
        return topImage;
    }
}
