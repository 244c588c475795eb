/*
 * Load-more footer built on a classic footer. It lets callers set the "no more data" label from a
 * string resource or a plain string. It swaps the title text and arrow visibility when the
 * no-more-data state flips. Once the refresh layout initializes it, it asks the kernel to paint
 * its background black.
 */
package com.zalbera.jjrb.mvp.ui.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.smartrefresh.footer.XHClassicsFooter;

import com.scwang.smart.refresh.layout.api.RefreshKernel;

public class CommonClassicFooter extends XHClassicsFooter {
    private RefreshKernel refreshKernel;

    public CommonClassicFooter(Context context) {
        super(context);
    }

    public CommonClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoMoreDataText(int textId) {
        // Resolves the resource through the view's context and stores it like the String overload.
        setNoMoreDataText(getContext().getString(textId));
    }

    public void setNoMoreDataText(String text) {
        // Only stores the label; it is shown the next time setNoMoreData switches to true.
        mTextNoMoreData = text;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a change, so repeated calls with the same value leave the text alone; the
        // method returns true either way.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNoMoreData);
                arrowView.setVisibility(View.GONE);
            } else {
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    private void applyPrimaryColor() {
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(CommonClassicFooter.this, Color.BLACK);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extend) {
        super.onInitialized(kernel, height, extend);
        // The kernel is kept after the superclass has initialized; until then applyPrimaryColor
        // skips drawing because the kernel is null.
        this.refreshKernel = kernel;
        applyPrimaryColor();
    }
}
