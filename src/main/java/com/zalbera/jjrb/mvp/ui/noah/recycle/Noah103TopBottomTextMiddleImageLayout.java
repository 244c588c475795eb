/*
 * A news list row with a title, a wide image, an optional summary and a picture-count label,
 * inflated into this view on construction. initViews fixes the image size from the screen width.
 * setSpecialType switches between a theme header and a plain title, and moves the image's rounded
 * corners and the title block's background so the image and text read as one rounded card. The
 * remaining setters each change the content or visibility of a single view.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class Noah103TopBottomTextMiddleImageLayout extends RelativeLayout {
    private NoahTitleTextView titleView;
    private RCImageView middleImageView;
    private NoahSummaryTextView summaryView;
    private TextView picNumView;
    private LinearLayout titleLayout;
    private LinearLayout themeLayout;
    /**
     * Used for dp conversions, screen width and colour lookups.
     */
    private final Context context;

    public Noah103TopBottomTextMiddleImageLayout(Context context) {
        this(context, null);
    }

    public Noah103TopBottomTextMiddleImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah103TopBottomTextMiddleImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_103_recycle_item_top_bottom_text_middle_image, this);
        titleView = (NoahTitleTextView) rootView.findViewById(R.id.tv_title);
        middleImageView = (RCImageView) rootView.findViewById(R.id.iv_middle);
        summaryView = (NoahSummaryTextView) rootView.findViewById(R.id.tv_summary);
        picNumView = (TextView) rootView.findViewById(R.id.tv_pic_num);
        themeLayout = (LinearLayout) rootView.findViewById(R.id.ll_theme);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
        // The cast requires the image's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) middleImageView.getLayoutParams();
        // The width is the screen width minus 24 dp, and the height is one third of that,
        // truncated. If 24 dp come to 72 px on a 1080 px screen, the width is 1008 and the height
        // is 1008 * 0.333 = 335.66, stored as 335.
        layoutParams.width = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24));
        layoutParams.height = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24)) * 0.333);
        middleImageView.setLayoutParams(layoutParams);
    }

    public void setTitleText(String content, boolean isHtml) {
        if (isHtml) {
            titleView.setText(Html.fromHtml(content));
        } else {
            titleView.setText(content);
        }
    }

    public ImageView getMiddleImageView() {
        return middleImageView;
    }

    public TextView getSummaryTextView() {
        return summaryView;
    }

    public LinearLayout getThemeLayout() {
        return themeLayout;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setImageResource(int resId) {
        middleImageView.setImageResource(resId);
    }

    public void setPicNum(int pictNum) {
        // Only zero hides the label; any other value, negative included, shows it.
        if (pictNum == 0) {
            picNumView.setVisibility(GONE);
        } else {
            picNumView.setVisibility(VISIBLE);
        }
        // The text is set even when the label is hidden: the count followed by a fixed suffix.
        picNumView.setText(pictNum + "图");
    }

    public void setSpecialType(boolean isSpecialType) {
        // 8 dp in pixels, truncated to an int for the RCImageView radius setters.
        int radius = (int) DensityUtils.dp2px(context, 8);
        // Special cards show the theme header instead of the title. The image, which closes the
        // card, is rounded at the bottom, and the title block loses its background.
        if (isSpecialType) {
            themeLayout.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
            middleImageView.setTopLeftRadius(0);
            middleImageView.setTopRightRadius(0);
            middleImageView.setBottomLeftRadius(radius);
            middleImageView.setBottomRightRadius(radius);

            titleLayout.setBackground(null);

        } else {
            // Plain cards round the image's top corners. The title block gets a white background
            // whose bottom-right and bottom-left corners are rounded (pairs run top-left,
            // top-right, bottom-right, bottom-left), so it closes the card below the image.
            themeLayout.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
            middleImageView.setTopLeftRadius(radius);
            middleImageView.setTopRightRadius(radius);
            middleImageView.setBottomLeftRadius(0);
            middleImageView.setBottomRightRadius(0);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ContextCompat.getColor(context, R.color.white));
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
            titleLayout.setBackground(drawable);
        }
    }

    public void setSummary(String summary) {
        // A null or empty summary hides the view and leaves its old text in place.
        if (TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(summary);
        }
    }

    /**
     * Takes a string resource id. TextView.setText(int) throws Resources.NotFoundException for an
     * id that does not exist.
     */
    public void setTitle(int erroNullTitle) {
        titleView.setText(erroNullTitle);
    }
}
