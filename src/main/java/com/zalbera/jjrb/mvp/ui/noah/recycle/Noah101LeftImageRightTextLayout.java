/*
 * A news list row with an image on the left, a title, a summary, and a bottom area holding the
 * subscribe header, all inflated into this view on construction. After the caller fills in the
 * title and summary, updateLayout places the bottom area and limits the summary by how many lines
 * the title wraps to. That line count is stored on the NoahNewsEntity, so rebinding the same item
 * reuses it instead of waiting for layout. setCardType separately rounds the row's background
 * corners for its place in a grouped list.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.DrawableInTxtUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubscribeHeadLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class Noah101LeftImageRightTextLayout extends RelativeLayout {
    private TextView titleView;
    private RCImageView leftImageView;
    private NoahSummaryTextView summaryView;
    private final Context context;
    private RelativeLayout rootLayout;
    private NoahSubscribeHeadLayout subscribeHeadLayout;
    private RelativeLayout bottomLayout;
    private View rootView;
    /**
     * Row separator. setCardType shows it for first and middle cards and hides it for last and
     * single ones.
     */
    private View dividerView;

    public Noah101LeftImageRightTextLayout(Context context) {
        this(context, null);
    }

    public Noah101LeftImageRightTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah101LeftImageRightTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        findViews();
    }

    private void findViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_101_recycle_item_left_image_right_text, this);
        leftImageView = rootView.findViewById(R.id.iv_left);
        titleView = rootView.findViewById(R.id.tv_title);
        summaryView = rootView.findViewById(R.id.tv_summary);
        subscribeHeadLayout = rootView.findViewById(R.id.subscribeHeadLayout);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        rootLayout = rootView.findViewById(R.id.rl_root);
        dividerView = rootView.findViewById(R.id.view_divider);
    }

    /**
     * 调整title和副标题的位置
     *
     * @param itemBean
     * @param mTvTitle
     * @param mLlBottom
     */
    private void adjustLayout(NoahNewsEntity itemBean, TextView mTvTitle, RelativeLayout mLlBottom) {
        // If any argument is null, nothing changes and the bottom area keeps its current params.
        if (itemBean != null && mTvTitle != null && mLlBottom != null) {
            // A count of zero or less means the title has not been measured for this item yet. A
            // positive count skips measuring and goes to the cached branch below.
            if (itemBean.getTitleTextCount() <= 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // getLayout is null until the title has been laid out, so the count is either read
                // now or taken from the pre-draw pass.
                if (mTvTitle.getLayout() != null) {
                    int titleTextCount = mTvTitle.getLayout().getLineCount();
                    itemBean.setTitleTextCount(titleTextCount);
                    // Three or more title lines push the bottom area under the image with a 5 dp
                    // gap, and the summary is hidden to save height.
                    if (titleTextCount >= 3) {
                        //title under image
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_left);
                        layoutParams.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                        summaryView.setVisibility(View.GONE);
                    } else {
                        // Reads the summary's current text, so the summary must be set before this
                        // runs. A non-empty summary sits under the image, capped at one line after
                        // a two-line title and two lines after a one-line title.
                        if (!TextUtils.isEmpty(summaryView.getText().toString().trim())) {
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_left);
                            layoutParams.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                            if (titleTextCount == 2) {
                                summaryView.setMaxLines(1);
                            } else {
                                summaryView.setMaxLines(2);
                            }
                        } else {
                            // With no summary, the bottom area goes under the title, pinned to the
                            // row's bottom and kept left of the image, so it fills the text column
                            // beside the image.
                            summaryView.setVisibility(View.GONE);
                            //title 2 lines bottom summary
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_left);
                        }
                    }
                    // The params are built from scratch, so rules left on a recycled row from an
                    // earlier item are replaced, not merged.
                    mLlBottom.setLayoutParams(layoutParams);
                } else {
                    // Deferred path: the same rules as above, run once just before the next draw,
                    // when the title's line count is known.
                    mTvTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            boolean imgDown;
                            // Removed first, so the listener runs only for this one draw and does
                            // not pile up across binds.
                            mTvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (mTvTitle.getLineCount() >= 3) {
                                imgDown = true;
                            } else {
                                imgDown = false;
                            }
                            // Caching the count on the entity sends later binds of this item to
                            // the cached branch without waiting for layout.
                            itemBean.setTitleTextCount(mTvTitle.getLineCount());
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            if (imgDown) {
                                //title under image
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_left);
                                layoutParams.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                                summaryView.setVisibility(View.GONE);
                            } else {
                                if (!TextUtils.isEmpty(summaryView.getText().toString().trim())) {
                                    layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_left);
                                    layoutParams.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                                    if (mTvTitle.getLineCount() == 2) {
                                        summaryView.setMaxLines(1);
                                    } else {
                                        summaryView.setMaxLines(2);
                                    }
                                } else {
                                    summaryView.setVisibility(View.GONE);
                                    //title 2 lines bottom summary
                                    layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_left);
                                }
                            }
                            mLlBottom.setLayoutParams(layoutParams);
                            // Returning false cancels this draw pass, so the frame is drawn again
                            // with the new bottom-area params instead of the old ones.
                            return false;
                        }
                    });
                }
            } else {
                // Cached path: the same placement rules, using the stored count, so it works even
                // before the title has a layout.
                boolean imgDown;
                if (itemBean.getTitleTextCount() >= 3) {
                    imgDown = true;
                } else {
                    imgDown = false;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (imgDown) {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_left);
                    layoutParams.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                    summaryView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(summaryView.getText().toString().trim())) {
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_left);
                        layoutParams.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                        if (itemBean.getTitleTextCount() == 2) {
                            summaryView.setMaxLines(1);
                        } else {
                            summaryView.setMaxLines(2);
                        }
                    } else {
                        summaryView.setVisibility(View.GONE);
                        //title 2 lines bottom summary
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_left);
                    }
                }
                mLlBottom.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Call after setTitle and after setting the summary text, since the placement depends on both.
     * The summary is only ever hidden in here, never shown, so a reused row needs its visibility
     * restored by the caller.
     */
    public void updateLayout(NoahNewsEntity itemBean) {
        adjustLayout(itemBean, titleView, bottomLayout);
    }

    public void setTitle(String title, boolean isHtml, boolean isSpecialColumn) {
        if (isSpecialColumn) {
            // Special-column titles are always parsed as HTML and get the theme drawable added
            // through DrawableInTxtUtils, whatever isHtml says.
            DrawableInTxtUtils.setDrawableInTxt(context, titleView, Html.fromHtml(title), R.drawable.ic_theme_title);
        } else {
            // An HTML title that is null or empty falls through to plain setText.
            if (isHtml && !TextUtils.isEmpty(title)) {
                titleView.setText(Html.fromHtml(title));
            } else {
                titleView.setText(title);
            }
        }
    }

    /**
     * Exposes the RCImageView under the plain ImageView type, for image loading by the caller.
     */
    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public RelativeLayout getRlRoot() {
        return rootLayout;
    }

    public NoahSubscribeHeadLayout getSubscribeHeadLayout() {
        return subscribeHeadLayout;
    }

    public NoahSummaryTextView getSummaryTv() {
        return summaryView;
    }


    /**
     * cardType 1 is the first card, 2 a middle one, 3 the last, and any other value a single card.
     * The radii array holds x/y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners, so case 1 rounds only the top and case 3 only the bottom. A new white drawable
     * replaces the background on every call.
     */
    public void setCardType(int cardType) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.white));
        // 8 dp converted to pixels, shared by every rounded corner below.
        float radius = DensityUtils.dp2px(context, 8f);
        switch (cardType) {

            case 1:// 第一个
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                dividerView.setVisibility(View.VISIBLE);
                break;
            case 2:// 中间其余
                drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                dividerView.setVisibility(View.VISIBLE);
                break;
            case 3:// 最后一个
                drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                dividerView.setVisibility(View.GONE);
                break;
            default: {// 单个
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                dividerView.setVisibility(View.GONE);
            }
        }
        rootLayout.setBackground(drawable);
    }
}
