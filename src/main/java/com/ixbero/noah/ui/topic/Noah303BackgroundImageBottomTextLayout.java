/*
 * Shows a title with a background image whose size is fixed at construction from the screen width.
 * After inflating and binding, the constructor sizes the image; callers then fill in the content
 * through setTitle and the exposed image and title views.
 */
package com.ixbero.noah.ui.topic;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.ixbero.noah.ui.R;

public class Noah303BackgroundImageBottomTextLayout extends RelativeLayout {

    private View rootView;

    private RCImageView imageView;
    private TextView titleView;

    private Context context;

    public Noah303BackgroundImageBottomTextLayout(@NonNull Context context) {
        this(context, null);
    }

    public Noah303BackgroundImageBottomTextLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah303BackgroundImageBottomTextLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must run before applyImageSize, which reads the layout params of the bound image view.
        bindViews();
        applyImageSize();
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_303_background_image_bottom_text, this);
        titleView = rootView.findViewById(R.id.tv_303_itle);
        imageView = rootView.findViewById(R.id.iv_background);
    }

    private void applyImageSize() {
        // Width is the screen width minus 20 dp. Height keeps a 300:750 ratio using integer
        // division, so a 700 px width gives 210000 / 750 = 280 px.
        int width = (int) (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 20));
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = width * 300 / 750;
    }

    public void setTitle(String title, boolean isKeyword) {
        // Keyword titles are parsed as HTML so that their markup renders; other titles are shown
        // as plain text.
        if (isKeyword) {
            titleView.setText(Html.fromHtml(title));
        } else {
            titleView.setText(title);
        }
    }

    public RCImageView getImageView() {
        return imageView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }
}
