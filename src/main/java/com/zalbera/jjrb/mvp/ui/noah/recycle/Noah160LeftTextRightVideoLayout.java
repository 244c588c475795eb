/*
 * Builds a list cell with a title, a right-hand picture and a bottom tools bar, and styles it from
 * app-wide configuration. The constructor inflates the views first and applies configuration
 * second, because every styling step writes to those views. Configured spacings are dp values
 * turned into pixels by DensityUtils.dp2px and an int cast that drops any fraction. Callers then
 * fill the cell through the setters and the returned child views.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell160ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 文章布局
 */
public class Noah160LeftTextRightVideoLayout extends RelativeLayout {
    /**
     * Holds what inflate returns, which is this layout itself because it was passed as the parent,
     * so padding and background set on it cover the whole cell.
     */
    private View rootView;

    private Context context;
    private NoahTitleTextView titleTextView;
    private NoahCommonImageView rightImageView;
    private NoahRecycleItemBottomToolsLayout bottomToolsLayout;
    private ImageView startImageView;
    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell160ConfigEntity newsCellConfig;

    public Noah160LeftTextRightVideoLayout(Context context) {
        this(context, null);
    }

    public Noah160LeftTextRightVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reversing these two calls would make initConfig read null view fields.
     */
    public Noah160LeftTextRightVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initConfig();
    }

    private void initConfig() {
        // Config is read once here, so later changes in NoahConfigManager do not reach a cell that
        // is already built.
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        newsCellConfig = NoahConfigManager.getAllConfig().getNewsCell160();

        titleTextView.setEllipsize(TextUtils.TruncateAt.END);

        setImageViewWithTitleMargin((int) DensityUtils.dp2px(context, newsCellConfig.getPicTitleSpace()));

        applyLayoutSpacing();

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse as a color.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_160_recycle_item_left_text_right_video, this);
        rightImageView = rootView.findViewById(R.id.iv_right);
        startImageView = rootView.findViewById(R.id.iv_start);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        titleTextView = rootView.findViewById(R.id.tv_title);
    }

    /**
     * 设置间距
     */
    private void applyLayoutSpacing() {
        // Only the side padding comes from the global config; the vertical gaps come from the
        // title's top padding and the tools bar's bottom margin.
        rootView.setPadding((int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace()),
                0,
                (int) DensityUtils.dp2px(context, globalConfig.getXyRightSpace()),
                0
        );

        titleTextView.setPadding(0, (int) DensityUtils.dp2px(context, newsCellConfig.getTitleTopSpace()), 0, 0);

        // The picture width is configured in dp, so 110dp at density 3 is passed as 330 px, along
        // with picScale.
        NoahViewSizeUtils.viewWidthCalculateHeight(rightImageView, (int) DensityUtils.dp2px(context, newsCellConfig.getPicWidth()), newsCellConfig.getPicScale());

        LayoutParams bottomToolsLP = ((LayoutParams) bottomToolsLayout.getLayoutParams());
        bottomToolsLP.setMargins(0, 0, 0, (int) DensityUtils.dp2px(context, newsCellConfig.getBottomViewBottomSpace()));
    }

    /**
     * Sets only the left margin, which is the gap between title and picture, and resets the other
     * three margins to 0.
     */
    private void setImageViewWithTitleMargin(int margin) {
        LayoutParams ivLayoutParams = (LayoutParams) rightImageView.getLayoutParams();
        ivLayoutParams.setMargins(margin, 0, 0, 0);
        rightImageView.setLayoutParams(ivLayoutParams);
    }

    /**
     * Third-party text is parsed as HTML so its tags become styling; other text is shown as given,
     * tags included.
     */
    public void setTitleText(String text, boolean isThirdSource) {
        if (isThirdSource) {
            titleTextView.setText(Html.fromHtml(text));
        } else {
            titleTextView.setText(text);
        }
    }

    public NoahRecycleItemBottomToolsLayout getBottomToolsLayout() {
        return bottomToolsLayout;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setImageResource(int resId) {
        rightImageView.setImageResource(resId);
    }

    public void setTitle(int resId) {
        titleTextView.setText(resId);
    }
}
