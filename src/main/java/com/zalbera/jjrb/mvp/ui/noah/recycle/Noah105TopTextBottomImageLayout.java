/*
 * Builds a news list item with a title above an image, plus a NoahSubscribeHeadLayout, a tag icon,
 * a picture-count label and a bottom tools row. Unlike the neighbouring cell layouts it reads no
 * config. The constructor inflates the layout and sizes the image from the screen width alone.
 * Callers fill in content through setTitleText, setPicNum and the child views the getters return.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubscribeHeadLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class Noah105TopTextBottomImageLayout extends RelativeLayout {
    private Context mContext;
    private View rootView;
    private NoahTitleTextView titleView;
    private RCImageView bottomImageView;
    private NoahRecycleItemBottomToolsLayout bottomToolsLayout;
    private NoahSubscribeHeadLayout subscribeHeadLayout;
    private ImageView tagView;
    private TextView picNumView;


    public Noah105TopTextBottomImageLayout(Context context) {
        this(context, null);
    }

    public Noah105TopTextBottomImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah105TopTextBottomImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        initViews();
    }

    private void initViews() {
        // With this as the root, inflate attaches the views here and returns this view, so
        // rootView and this are the same object.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_105_top_text_bottom_image, this);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        titleView = rootView.findViewById(R.id.tv_title);
        bottomImageView = rootView.findViewById(R.id.iv_bottom);
        subscribeHeadLayout = rootView.findViewById(R.id.subscribeHeadLayout);
        picNumView = rootView.findViewById(R.id.tv_pic_num);
        tagView = rootView.findViewById(R.id.iv_theme_tag);


        // 16:9 image spanning the screen width minus 20dp
        LayoutParams imageParams = (LayoutParams) bottomImageView.getLayoutParams();
        // Example: on a 1080px-wide screen where 20dp comes to 60px, the width is 1020. The height
        // is 1020 × 0.5625 = 573.75, truncated to 573. Both lines use the same screen width, so
        // the ratio holds.
        imageParams.width = (int) (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20f));
        imageParams.height = (int) ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20f)) * 0.5625);
        // Setting the params back on the view makes it pick up the new size.
        bottomImageView.setLayoutParams(imageParams);

    }


    public void setTitleText(String text, boolean isHtml) {
        // With isHtml true, Html.fromHtml turns markup into styled text. Otherwise the string is
        // shown as is.
        if (isHtml) {
            titleView.setText(Html.fromHtml(text));
        } else {
            titleView.setText(text);
        }

    }

    public RCImageView getBottomImageView() {
        return bottomImageView;
    }

    public NoahSubscribeHeadLayout getSubscribeHeadLayout() {
        return subscribeHeadLayout;
    }

    public ImageView getTagIv() {
        return tagView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setPicNum(int num) {
        // A count of zero hides the label. Any other value, negative ones included, shows it. The
        // text is set either way, so 5 gives "5图".
        if (num == 0) {
            picNumView.setVisibility(GONE);
        }else {
            picNumView.setVisibility(VISIBLE);
        }
        picNumView.setText(num + "图");
    }
}
