/*
 * Builds a text card with a title, an optional summary, a top image and a divider, inside a
 * content layout whose rounded background depends on the card's position in a group. The
 * constructor inflates the layout and sizes the top image from the screen width; setCardType then
 * chooses corner rounding and divider visibility, and setSummary shows or hides the summary.
 * Callers reach the child views through the getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * @description: 纯文字
 */
public class Noah112AllTextLayout extends RelativeLayout {

    private final Context context;
    private RelativeLayout contentLayout;
    private TextView summaryTextView;
    private NoahTitleTextView titleTextView;
    private NoahCommonImageView topImage;
    private View dividerView;

    public Noah112AllTextLayout(Context context) {
        this(context, null);
    }

    public Noah112AllTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah112AllTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.noah_112_all_text, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        summaryTextView = rootView.findViewById(R.id.tv_summary);
        contentLayout = rootView.findViewById(R.id.rl_root);
        dividerView = rootView.findViewById(R.id.view_divider);
        topImage = rootView.findViewById(R.id.iv_top);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) topImage.getLayoutParams();
        // Width is the screen width less 24 dp (6 * 4), and height is half of that. Example: a
        // 1080 px screen where 24 dp converts to 72 px gives 1008 by 504 px.
        int tempWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 6 * 4));
        layoutParams.width = tempWidth;
        layoutParams.height = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 6 * 4)) * 0.50);
        topImage.setLayoutParams(layoutParams);
    }

    /**
     * @description 赋值标题
     */
    public void setTitle(String title, boolean html) {
        if (html) {
            titleTextView.setText(Html.fromHtml(title));
        } else {
            titleTextView.setText(title);
        }
    }

    public NoahCommonImageView getIvTop() {
        return topImage;
    }

    public RelativeLayout getRlRoot() {
        return contentLayout;
    }

    public TextView getSummaryTextView() {
        return summaryTextView;
    }

    public NoahTitleTextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * A new white GradientDrawable is built on each call, so a reused card gets its corners set
     * from scratch for the new position.
     */
    public void setCardType(int cardType) {
        GradientDrawable contentLayoutDrawable = new GradientDrawable();
        contentLayoutDrawable.setColor(ContextCompat.getColor(context, R.color.white));
        float cornerRadius = DensityUtils.dp2px(context, 8f);
        switch (cardType) {
            //处于上面
            case 1: {
                // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left; here only the top two corners are rounded for the first card, and
                // the divider is shown.
                contentLayoutDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, 0f, 0f, 0f, 0f});
                dividerView.setVisibility(View.VISIBLE);
            }
            break;
            //处于中间
            case 2: {
                // A middle card has square corners and keeps its divider.
                contentLayoutDrawable.setCornerRadii(new float[]{0f, 0f,
                        0f, 0f, 0f, 0f, 0f, 0f});
                dividerView.setVisibility(View.VISIBLE);
            }
            break;
            //处于下面
            case 3: {
                // The last card rounds only the bottom two corners and hides the divider.
                contentLayoutDrawable.setCornerRadii(new float[]{0f, 0f,
                        0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                dividerView.setVisibility(View.GONE);
            }
            break;
            //单一
            default: {
                // Any other value, including 0, is treated as a single card: all four corners
                // rounded and no divider.
                contentLayoutDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                dividerView.setVisibility(View.GONE);
            }
            break;


        }

        contentLayout.setBackground(contentLayoutDrawable);
    }


    public void setSummary(String summary) {
        // A null or empty summary hides the view; other text is shown through Html.fromHtml, so
        // markup in it renders as styling.
        if (TextUtils.isEmpty(summary)) {
            summaryTextView.setVisibility(GONE);
        } else {
            summaryTextView.setVisibility(VISIBLE);
            summaryTextView.setText(Html.fromHtml(summary));
        }
    }
}
