/*
 * Builds a news cell with a full-width image on top and, beneath it, a title, a summary and a
 * bottom tools bar. The constructor inflates the layout and binds the views. It then applies the
 * image size, the spacing, the tools bar visibility and the background colour, all read from
 * NoahUiManager's global configuration. Callers fill in the content through setTitle and the
 * exposed image, summary and title views.
 */
package com.ixbero.noah.ui.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell300ConfigEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.ixbero.noah.utils.ImageSizeUtils;

import com.ixbero.noah.NoahUiManager;

public class Noah300TopImageBottomTextLayout extends RelativeLayout {

    private View rootView;

    private NoahSummaryTextView summaryView;
    private ImageView imageView;
    private NoahTitleTextView titleView;
    private NoahSubsidiaryTextView commentTextView;
    private NoahSubsidiaryTextView dateTextView;
    private ImageView favouriteImageView;
    private ImageView shareImageView;

    private LinearLayout bottomContainer;
    private NoahTopicBottomToolsLayout bottomToolsLayout;

    private Context context;

    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell300ConfigEntity newsCellConfig;

    public Noah300TopImageBottomTextLayout(@NonNull Context context) {
        this(context, null);
    }

    public Noah300TopImageBottomTextLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah300TopImageBottomTextLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
        // Runs after bindViews, because it edits the layout params of the views bound there.
        applyLayoutConfig();
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_300_topic_top_image_bottom_text, this);
        titleView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_top);
        summaryView = rootView.findViewById(R.id.tv_summary);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        bottomContainer = rootView.findViewById(R.id.ll_bottom);
        // The comment, date, favourite and share views come from the tools bar's own getters, not
        // from ids in this layout.
        commentTextView = bottomToolsLayout.getCommentTextView();
        dateTextView = bottomToolsLayout.getDateTextView();
        favouriteImageView = bottomToolsLayout.getFavouriteImageView();
        shareImageView = bottomToolsLayout.getShareImageView();
    }

    private void applyLayoutConfig() {
        globalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        newsCellConfig = NoahUiManager.getGlobalConfigData().getNewsCell300();

        // The image width is the full screen width; the configured picture scale determines its
        // height.
        ImageSizeUtils.setImageSize(imageView, (int) DisplayUtils.getScreenWidth(context), newsCellConfig.getPicScale());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        // Configured spacings are in dp and converted to pixels. The horizontal insets come from
        // the global config, and the vertical ones from the 300-cell config.
        params.setMargins((int) DisplayUtils.dp2px(context, globalConfig.getXyLeftSpace()), (int) DisplayUtils.dp2px(context, newsCellConfig.getTopSpace()),
                (int) DisplayUtils.dp2px(context, globalConfig.getXyRightSpace()), (int) DisplayUtils.dp2px(context, newsCellConfig.getBottomSpace()));
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) summaryView.getLayoutParams();
        // Only the gap above the summary is set; the summary's other margins become zero.
        params1.setMargins(0, (int) DisplayUtils.dp2px(context, newsCellConfig.getInsideSpace()), 0, 0);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) bottomToolsLayout.getLayoutParams();
        // The tools bar reuses the cell's top spacing as its gap above.
        params2.setMargins(0, (int) DisplayUtils.dp2px(context, newsCellConfig.getTopSpace()), 0, 0);
        // The configured value is passed straight through as a visibility flag, so it must be
        // VISIBLE, INVISIBLE or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // colour format it recognises.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    public void setTitle(String title, boolean isKeyword) {
        // Keyword titles are parsed as HTML so that their markup renders; other titles are shown
        // as plain text, with any tags shown literally.
        if (isKeyword) {
            titleView.setText(Html.fromHtml(title));
        } else {
            titleView.setText(title);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public NoahSummaryTextView getSummaryTextView() {
        return summaryView;
    }

    public NoahTitleTextView getTitleTextView() {
        return titleView;
    }
}
