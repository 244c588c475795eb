/*
 * A list cell that shows a title on the left, a cover image on the right and a bottom tools row.
 * The constructor inflates the layout into this view, then applies sizes, spacing and background
 * colour read from the NoahUiManager global config. When a news item is bound, initBottomLayout
 * places the tools row either under the image or beside it, depending on how many lines the title
 * wraps to. It stores that line count in the entity, so later binds of the same item skip
 * measuring.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.ixbero.noah.NoahUiManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell102ConfigEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.ixbero.noah.utils.NoahViewSizeUtils;

public class Noah102LeftTextRightImageLayout extends RelativeLayout {
    private Context mContext;

    private View mRootView;
    private NoahCommonImageView mRightImageView; //封面
    private NoahRecycleItemBottomToolsLayout mBottomToolsLayout; //底部工具条
    private NoahTitleTextView mTitleTextView; //内容标题
    private NoahNewsCellGlobalConfigEntity mGlobalConfig;
    private NoahNewsCell102ConfigEntity m102Config;

    public Noah102LeftTextRightImageLayout(Context context) {
        this(context, null);
    }

    public Noah102LeftTextRightImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah102LeftTextRightImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initView must run first, because initData reads and configures the views that it looks
        // up.
        initView();

        initData();
    }


    /**
     * 设置封面与标题间的距离
     *
     * @param margin
     */
    private void setImageViewWithTitleMargin(int margin) {
        // The cast assumes the image's parent in the inflated layout is a RelativeLayout; the left
        // margin is the gap between the title and the right-hand image.
        RelativeLayout.LayoutParams mLeftImageViewLayoutParams = (RelativeLayout.LayoutParams) mRightImageView.getLayoutParams();
        mLeftImageViewLayoutParams.setMargins(margin, 0, 0, 0);
        mRightImageView.setLayoutParams(mLeftImageViewLayoutParams);
    }


    /**
     * 设置item左右边距，顶部距离，封面宽度比和底部bar距离cell底部距离 等属性
     *
     */
    private void initViewPadding() {
        // dp values are converted to pixels and truncated by the int cast; only the root's
        // horizontal padding comes from the global config.
        mRootView.setPadding((int) DeviceUtils.dpToPixel(mContext, mGlobalConfig.getXyLeftSpace()), 0,
                (int) DeviceUtils.dpToPixel(mContext, mGlobalConfig.getXyRightSpace()), 0);
        mTitleTextView.setPadding(0, (int) DeviceUtils.dpToPixel(mContext, m102Config.getTitleTopSpace()), 0, 0);
        // Sizes the cover from the configured width and a width-to-height ratio: for example,
        // 120px wide at scale 1.5 becomes 80px high.
        NoahViewSizeUtils.viewWidthCalculateHeight(mRightImageView, (int) DeviceUtils.dpToPixel(mContext, m102Config.getPicWidth()), m102Config.getPicScale());
        mBottomToolsLayout.setPadding(0, 0, 0, (int) DeviceUtils.dpToPixel(mContext, m102Config.getBottomViewBottomSpace()));
    }

    /**
     * 设置底部评论，点赞，分享，更多的布局
     *
     * @param entity
     */
    public void initBottomLayout(NoahNewsEntity entity) {
        // Call this after the title text is set, since the placement depends on the title's line
        // count.
        reSetTagLayout(entity, mTitleTextView, mBottomToolsLayout);
    }

    private void initData() {
        // Both config objects are fetched once here and kept in fields for the padding steps
        // below.
        mGlobalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        m102Config = NoahUiManager.getGlobalConfigData().getNewsCell102();
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        //设置封面与标题间的距离
        setImageViewWithTitleMargin((int) DeviceUtils.dpToPixel(mContext, m102Config.getPicTitleSpace()));
        initViewPadding();

        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed.
        mRootView.setBackgroundColor(Color.parseColor(mGlobalConfig.getXyItemBackgroundColor()));
    }


    public void setImageResource(int resId) {
        mRightImageView.setImageResource(resId);
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * When isHtml is set, the title is parsed as HTML markup, so tags render as styling rather
     * than as literal text.
     */
    public void setTitle(String title, boolean isHtml) {
        if (isHtml) {
            mTitleTextView.setText(Html.fromHtml(title));
        } else {
            mTitleTextView.setText(title);
        }
    }

    public void setTitle(int resId) {
        mTitleTextView.setText(resId);
    }

    public NoahRecycleItemBottomToolsLayout getBottomToolsLayout() {
        return mBottomToolsLayout;
    }

    private void reSetTagLayout(final NoahNewsEntity newsEntity, final TextView tvNewsTitle, final ViewGroup tagContainer) {
        // If any argument is missing, the tools row keeps its current position.
        if (newsEntity == null || tvNewsTitle == null || tagContainer == null) {
            return;
        }
        // A count of zero or less means this entity's title has not been measured yet.
        if (newsEntity.getTitleTextCount() <= 0) {
            final RelativeLayout.LayoutParams tagsLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // getLayout is null until the TextView has been laid out, so the line count can only
            // be read directly on a rebind after layout.
            if (tvNewsTitle.getLayout() != null) {
                int lineCount = tvNewsTitle.getLayout().getLineCount();
                // A title with zero lines stores 0, which keeps the entity in this unmeasured
                // branch next time.
                newsEntity.setTitleTextCount(lineCount);
                // At three or more lines the row goes below the image with a 10dp gap. Shorter
                // titles leave the row at the bottom, left of the image, with 10dp to its right.
                if (lineCount >= 3) {
                    tagsLp.addRule(RelativeLayout.BELOW, R.id.iv_right);
                    tagsLp.topMargin = (int) DeviceUtils.dpToPixel(mContext, 10);
                } else {
                    tagsLp.rightMargin = (int) DeviceUtils.dpToPixel(mContext, 10);
                    tagsLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    tagsLp.addRule(RelativeLayout.LEFT_OF, R.id.iv_right);
                }
                tagContainer.setLayoutParams(tagsLp);
            } else {
                // The title is not laid out yet, so placement waits for the first pre-draw, when
                // the line count is known.
                tvNewsTitle.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            // 标题尚未排版，等到绘制前根据行数调整底部布局
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself, so the placement runs only once per
                                // bind.
                                tvNewsTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                boolean tagLayoutBottomOfImage = (tvNewsTitle.getLineCount() >= 3);
                                newsEntity.setTitleTextCount(tvNewsTitle.getLineCount());
                                RelativeLayout.LayoutParams tagsLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                        LayoutParams.WRAP_CONTENT);
                                if (tagLayoutBottomOfImage) {
                                    tagsLp.addRule(RelativeLayout.BELOW, R.id.iv_right);
                                    tagsLp.topMargin = (int) DeviceUtils.dpToPixel(mContext, 10);
                                } else {
                                    tagsLp.rightMargin = (int) DeviceUtils.dpToPixel(mContext, 10);
                                    tagsLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                    tagsLp.addRule(RelativeLayout.LEFT_OF, R.id.iv_right);
                                }
                                tagContainer.setLayoutParams(tagsLp);
                                // Returning false cancels this frame, so it is redrawn with the
                                // new tools-row params instead of showing the old position for one
                                // frame.
                                return false;
                            }
                        });
            }
        } else {
            // This uses the count cached by an earlier bind. When changing the placement, keep the
            // three-line threshold and the margins the same in all three branches.
            boolean tagLayoutBottomOfImage = (newsEntity.getTitleTextCount() >= 3);
            final RelativeLayout.LayoutParams tagsLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (tagLayoutBottomOfImage) {
                tagsLp.addRule(RelativeLayout.BELOW, R.id.iv_right);
                tagsLp.topMargin = (int) DeviceUtils.dpToPixel(mContext, 10);
            } else {
                tagsLp.rightMargin = (int) DeviceUtils.dpToPixel(mContext, 10);
                tagsLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                tagsLp.addRule(RelativeLayout.LEFT_OF, R.id.iv_right);
            }
            tagContainer.setLayoutParams(tagsLp);
        }
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's views as children, so the
        // returned view is this layout itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_102_recycle_item_left_text_right_image, this);
        mRightImageView = (NoahCommonImageView) mRootView.findViewById(R.id.iv_right);
        mBottomToolsLayout = (NoahRecycleItemBottomToolsLayout) mRootView.findViewById(R.id.layout_bottom);
        mTitleTextView = (NoahTitleTextView) mRootView.findViewById(R.id.tv_title);
    }


}
