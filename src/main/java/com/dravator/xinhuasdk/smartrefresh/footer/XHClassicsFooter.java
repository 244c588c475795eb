package com.dravator.xinhuasdk.smartrefresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * @类描述: 经典上拉加载底部（SmartRefreshLayout ClassicsFooter），"没有更多数据"文字可改。
 * Subclasses (or callers through them) change {@link #mTextNoMoreData}; it is shown, with the
 * arrow hidden, whenever the layout reports there is no more data.
 */
public class XHClassicsFooter extends ClassicsFooter {

    /**
     * Text shown once all data is loaded; starts as the library's own "no more data" text.
     */
    protected String mTextNoMoreData;

    public XHClassicsFooter(Context context) {
        this(context, null);
    }

    public XHClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextNoMoreData = mTextNothing;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            final View arrowView = mArrowView;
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
}
