/*
 * Full-size layer that hosts the floating audio panel. addContent moves a view into the inflated
 * float layout and attaches that layout to this layer. While a VoicePlayerFloatView is registered,
 * touches outside it are not consumed here, and a touch that starts outside it collapses it.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.ContextUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class FloatView extends FrameLayout {

    private View floatRoot;
    private RelativeLayout contentWrap;

    public FloatView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated without a parent; addContent attaches it to this layer.
        floatRoot = LayoutInflater.from(getContext()).inflate(R.layout.layout_float_view_audio, null);
        contentWrap = floatRoot.findViewById(R.id.content_wrap);
    }

    /**
     * Tests the touch against the view's visible rectangle using raw coordinates, so the view need
     * not be a child of this layer.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * A view can have only one parent, so its old parent is emptied first, which also removes that
     * parent's other children. The float layout is attached even when content is null.
     */
    public void addContent(View content) {
        if (content != null) {
            ViewGroup contentParent = (ViewGroup) content.getParent();
            if (contentParent != null) {
                contentParent.removeAllViews();
            }
            // Only content without layout params is placed. Its top margin is the screen height
            // minus SmartUtil.c(134).
            if (content.getLayoutParams() == null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int) DensityUtils.getScreenHeight(ContextUtils.getApp()) - SmartUtil.dp2px(134.0F);
                content.setLayoutParams(layoutParams);
            }
            contentWrap.addView(content);
        }
        addView(floatRoot);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no player view registered, touches are dispatched normally.
        VoicePlayerFloatView playerFloatView = VoicePlayerHolder.INSTANCE.getView();
        if (playerFloatView == null || ev == null) {
            return super.dispatchTouchEvent(ev);
        }

        if (!isTouchInside(playerFloatView, ev)) {
            // The collapse happens only on ACTION_DOWN, once per gesture, while every event of
            // that gesture returns false.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                playerFloatView.collapse();
            }
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
