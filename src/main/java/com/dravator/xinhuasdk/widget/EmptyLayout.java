/*
 * Keeps one state code in errorState and shows the matching children: the spinner, or an image
 * with a text. setErrorType first makes the layer visible and then sets up the children for the
 * chosen state. The overridden setVisibility resets errorState to HIDE_LAYOUT whenever the layer
 * goes GONE, so the state always agrees with visibility. The custom error text, no-data text and
 * no-data image are stored in fields and read when a state is entered; the setters rewrite the
 * text at once only if their state is the current one. The constructor inflates the layout and
 * routes taps on the whole layer through the clickEnable gate.
 */
package com.dravator.xinhuasdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.load.Loading;

/**
 * @类描述: 页面状态层：加载失败、加载中、无数据、未登录，或隐藏（布局view_error_layout）。
 * States are set with setErrorType: {@link #NETWORK_ERROR} (1), {@link #NETWORK_LOADING} (2),
 * {@link #NODATA} (3), {@link #HIDE_LAYOUT} (4), {@link #NODATA_ENABLE_CLICK} (5) and
 * {@link #NO_LOGIN} (6). The layout click listener only fires in the error, clickable no-data and
 * no-login states, so taps during loading do not reload.
 */
public class EmptyLayout extends FrameLayout {

    /**
     * Codes for setErrorType and getErrorState. Any value outside 1 to 6 is treated as
     * HIDE_LAYOUT.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;
    public static final int NO_LOGIN = 6;

    private final Loading loading;
    private final ImageView errorImage;
    private final TextView errorText;
    private OnClickListener layoutClickListener;
    /**
     * Set by each visible state in setErrorType. HIDE_LAYOUT leaves it unchanged, but a GONE layer
     * receives no taps anyway.
     */
    private boolean clickEnable = true;
    private int errorState = NETWORK_LOADING;
    private String errorMessage;
    private String noDataContent;
    /**
     * Read only when a no-data state is entered. NO_LOGIN always uses page_icon_empty, whatever
     * this field holds.
     */
    private int noDataDrawable = R.drawable.page_icon_empty;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating against this view without attaching gives the root view its layout params from
        // the XML. The returned root is then added by hand, and the findViewById calls below
        // search it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_error_layout, this, false);
        addView(view);
        loading = view.findViewById(R.id.animProgress);
        errorImage = view.findViewById(R.id.img_error_layout);
        errorText = view.findViewById(R.id.tv_error_layout);
        // Setting a listener makes the layer itself clickable, so it takes every tap over the
        // content behind it. A tap is passed on only while clickEnable is true and a listener is
        // set.
        setOnClickListener(v -> {
            if (clickEnable && layoutClickListener != null) {
                layoutClickListener.onClick(v);
            }
        });
        // Starts in the loading state, but shows only as its layout says (the title screens' layer starts gone).
        int visibility = getVisibility();
        // setErrorType forces VISIBLE, so the visibility captured above is put back afterwards. If
        // that value is GONE, the override also sets errorState to HIDE_LAYOUT.
        setErrorType(NETWORK_LOADING);
        setVisibility(visibility);
    }

    /**
     * Called when the user taps the layout in a state that allows it (error, clickable no data,
     * no login).
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        this.layoutClickListener = listener;
    }

    /**
     * Text of the error state; null or empty uses the default text.
     */
    public void setErrorMessage(String message) {
        this.errorMessage = message;
        // In any other state the message is only stored, and it is used on the next
        // setErrorType(NETWORK_ERROR).
        if (errorState == NETWORK_ERROR) {
            errorText.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.error_view_load_error_click_to_refresh) : message);
        }
    }

    /**
     * Text of the no-data states; null or empty uses the default text.
     */
    public void setDrawableNoData(int drawableRes) {
        // Takes effect on the next switch into a no-data state; the image now on screen is left as
        // it is.
        this.noDataDrawable = drawableRes;
    }

    public void setNoDataContent(String content) {
        this.noDataContent = content;
        // Both no-data variants show this text, so either one updates at once.
        if (errorState == NODATA || errorState == NODATA_ENABLE_CLICK) {
            errorText.setText(TextUtils.isEmpty(content) ? getContext().getString(R.string.error_view_no_data) : content);
        }
    }

    public int getErrorState() {
        return errorState;
    }

    public void dismiss() {
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        // Made visible before the switch. The HIDE_LAYOUT branch then sets GONE again.
        setVisibility(VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                errorState = NETWORK_ERROR;
                errorText.setText(TextUtils.isEmpty(errorMessage)
                        ? getContext().getString(R.string.error_view_load_error_click_to_refresh) : errorMessage);
                errorImage.setImageResource(R.drawable.page_icon_network);
                errorImage.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                clickEnable = true;
                break;
            case NETWORK_LOADING:
                errorState = NETWORK_LOADING;
                loading.setVisibility(VISIBLE);
                errorImage.setVisibility(GONE);
                errorText.setText(R.string.error_view_loading);
                clickEnable = false;
                break;
            case NODATA:
            case NODATA_ENABLE_CLICK:
                // Keeps the exact code passed in, so getErrorState can tell the clickable no-data
                // state from the plain one.
                errorState = type;
                errorImage.setImageResource(noDataDrawable);
                errorImage.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                errorText.setText(TextUtils.isEmpty(noDataContent)
                        ? getContext().getString(R.string.error_view_no_data) : noDataContent);
                // NODATA gives false, so taps are ignored; NODATA_ENABLE_CLICK gives true, so a
                // tap reaches the listener.
                clickEnable = type == NODATA_ENABLE_CLICK;
                break;
            case NO_LOGIN:
                errorState = NO_LOGIN;
                errorImage.setImageResource(R.drawable.page_icon_empty);
                errorImage.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                // A fixed resource; neither setErrorMessage nor setNoDataContent changes the
                // no-login text.
                errorText.setText(R.string.error_view_no_login);
                clickEnable = true;
                break;
            case HIDE_LAYOUT:
            // Unknown codes, for example 0 or 7, also hide the layer.
            default:
                errorState = HIDE_LAYOUT;
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding the layer from outside, with setVisibility(GONE), also moves the state to
        // HIDE_LAYOUT. INVISIBLE and VISIBLE leave errorState unchanged.
        if (visibility == GONE) {
            errorState = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }
}
