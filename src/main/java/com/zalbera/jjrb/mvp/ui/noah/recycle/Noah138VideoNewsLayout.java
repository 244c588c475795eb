/*
 * Shows a vertical-video news cell made of an image, a title, a summary, a subscribe header and a
 * bottom bar. Callers set the title and summary text through setTitleText and getSummaryTv, then
 * call bindNews. bindNews counts the title's lines and uses that count to choose whether the
 * summary is shown, how many lines it may take, and where the bottom bar is anchored. The measured
 * line count is stored on the NoahNewsEntity, so later binds of the same entity reuse it without
 * waiting for layout. Because the measurement reads whatever text is currently in the views, the
 * texts must be set before bindNews.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubscribeHeadLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

/**
 * 竖向视频
 */

public class Noah138VideoNewsLayout extends RelativeLayout {


    private Context context;
    private View rootView;
    private RCImageView imageView;
    private TextView titleTextView;
    private NoahSummaryTextView summaryTextView;
    private NoahSubscribeHeadLayout subscribeHeadLayout;
    /**
     * Its LayoutParams are replaced on every bind, so any rules from the XML are overwritten by
     * updateTitleLayout.
     */
    private RelativeLayout bottomLayout;

    public Noah138VideoNewsLayout(Context context) {
        this(context, null);
    }

    public Noah138VideoNewsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah138VideoNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_138_vertical_video, this);
        imageView = rootView.findViewById(R.id.iv_left);
        titleTextView = rootView.findViewById(R.id.tv_title);
        summaryTextView = rootView.findViewById(R.id.tv_summary);
        subscribeHeadLayout = rootView.findViewById(R.id.subscribeHeadLayout);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.layout_bottom);
    }


    /**
     * 根据标题行数调整摘要的显示和底部栏的位置
     * **/
    private void updateTitleLayout(NoahNewsEntity newsEntity, TextView titleTextView, RelativeLayout bottomLayout) {
        // Missing input makes the call a no-op, leaving the previous summary visibility and
        // bottom-bar position in place.
        if (newsEntity == null || titleTextView == null || bottomLayout == null) {
            return;
        }
        // A count of 0 or less means the title has not been measured for this entity. Once a
        // positive count is cached it is trusted without re-measuring, so it must describe this
        // entity's current title.
        if (newsEntity.getTitleTextCount() <= 0) {
            final RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // getLayout() is non-null only after the TextView has been laid out; in that case the
            // line count can be read right away.
            if (titleTextView.getLayout() != null) {
                int lineCount = titleTextView.getLayout().getLineCount();
                // Three or more title lines leave no room for a summary. The bar goes under the
                // image with a 5dp top margin and the summary is hidden.
                boolean isTitleThreeLine = lineCount >= 3;
                newsEntity.setTitleTextCount(lineCount);
                if (isTitleThreeLine) {
                    bottomLp.addRule(RelativeLayout.BELOW, R.id.iv_left);
                    bottomLp.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                    summaryTextView.setVisibility(View.GONE);
                } else {
                    // Whitespace-only summaries count as empty because the text is trimmed before
                    // the check.
                    if (!TextUtils.isEmpty(summaryTextView.getText().toString().trim())) {
                        bottomLp.addRule(RelativeLayout.BELOW, R.id.iv_left);
                        bottomLp.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                        summaryTextView.setVisibility(View.VISIBLE);
                        // The summary fills the space the title leaves: a 2-line title gets 1
                        // summary line, and a 1-line title gets 2.
                        if (lineCount == 2) {
                            summaryTextView.setMaxLines(1);
                        } else {
                            summaryTextView.setMaxLines(2);
                        }
                    } else {
                        // With no summary, the bar sits to the right of the image, below the
                        // title, and pinned to the parent's bottom.
                        summaryTextView.setVisibility(View.GONE);
                        bottomLp.addRule(RelativeLayout.BELOW, R.id.tv_title);
                        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        bottomLp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left);
                    }
                }
                bottomLayout.setLayoutParams(bottomLp);

            } else {
                //等待layout结束后再进行操作
                titleTextView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first, so the measurement runs only
                                // on the first pre-draw after registration.
                                titleTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                                boolean isTitleThreeLine = titleTextView.getLineCount() >= 3;
                                newsEntity.setTitleTextCount(titleTextView.getLineCount());

                                final RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                if (isTitleThreeLine) {
                                    bottomLp.addRule(RelativeLayout.BELOW, R.id.iv_left);
                                    bottomLp.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                                    summaryTextView.setVisibility(View.GONE);
                                } else {
                                    if (!TextUtils.isEmpty(summaryTextView.getText().toString().trim())) {
                                        bottomLp.addRule(RelativeLayout.BELOW, R.id.iv_left);
                                        bottomLp.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                                        summaryTextView.setVisibility(View.VISIBLE);
                                        if (titleTextView.getLineCount() == 2) {
                                            summaryTextView.setMaxLines(1);
                                        } else {
                                            summaryTextView.setMaxLines(2);
                                        }

                                    } else {
                                        summaryTextView.setVisibility(View.GONE);
                                        bottomLp.addRule(RelativeLayout.BELOW, R.id.tv_title);
                                        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                        bottomLp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left);
                                    }
                                }
                                bottomLayout.setLayoutParams(bottomLp);
                                // Returning false cancels this draw pass, so the frame is drawn
                                // again with the new bottom-bar params instead of showing the old
                                // position for one frame.
                                return false;
                            }
                        });

            }
        } else {
            // Cached path, with the same rules as above. For example, a stored count of 2 with a
            // non-blank summary shows the summary with max 1 line under the image.
            boolean isTitleThreeLine = newsEntity.getTitleTextCount() >= 3;
            final RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (isTitleThreeLine) {
                bottomLp.addRule(RelativeLayout.BELOW, R.id.iv_left);
                bottomLp.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                summaryTextView.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(summaryTextView.getText().toString().trim())) {
                    bottomLp.addRule(RelativeLayout.BELOW, R.id.iv_left);
                    bottomLp.setMargins(0, (int) DensityUtils.dp2px(context, 5), 0, 0);
                    summaryTextView.setVisibility(View.VISIBLE);
                    if (newsEntity.getTitleTextCount() == 2) {
                        summaryTextView.setMaxLines(1);
                    } else {
                        summaryTextView.setMaxLines(2);
                    }

                } else {
                    summaryTextView.setVisibility(View.GONE);
                    bottomLp.addRule(RelativeLayout.BELOW, R.id.tv_title);
                    bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    bottomLp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left);
                }
            }
            bottomLayout.setLayoutParams(bottomLp);
        }
    }

    /**
     * Call this after the title and summary text are set, because a first-time measurement reads
     * the current contents of those views.
     */
    public void bindNews(NoahNewsEntity newsEntity) {
        updateTitleLayout(newsEntity, titleTextView, bottomLayout);
    }

    public void setTitleText(String title, boolean isHtml) {
        // HTML is parsed only when the flag is set and the title is non-empty; a null or empty
        // title goes to plain setText.
        if (isHtml && !TextUtils.isEmpty(title)) {
            titleTextView.setText(Html.fromHtml(title));
        } else {
            titleTextView.setText(title);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public NoahSubscribeHeadLayout getSubscribeHeadLayout() {
        return subscribeHeadLayout;
    }

    public NoahSummaryTextView getSummaryTv() {
        return summaryTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTitle(int resId) {
        titleTextView.setText(resId);
    }


}
