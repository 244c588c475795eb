/*
 * Adds parallax swipe-back to an activity through a helper created in onCreate. The helper binds
 * its layer in onPostCreate, after the subclass has set its content, and is removed from its stack
 * in onDestroy.
 */
package com.dravator.xinhuasdk.base.activity.parallaxbacklayout;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dravator.xinhuasdk.base.parallaxbacklayout.ParallaxBackHelper;
import com.dravator.xinhuasdk.base.parallaxbacklayout.ParallaxBackLayout;

/**
 * ================================================
 * 可以视差滑动返回的 Activity: 从屏幕左边缘向右拖动, 露出上一个界面, 拖过一半松手即关闭
 * ({@link ParallaxBackHelper} / {@link ParallaxBackLayout}). {@link #scrollToFinishActivity()} 以同样的滑出动画关闭.
 * ================================================
 */
public class ParallaxActivityBase extends AppCompatActivity {

    private ParallaxBackHelper mHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass calls super.onCreate before setContentView, so the helper exists before any
        // content does.
        mHelper = new ParallaxBackHelper(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // setContentView 之后才有内容可以移入滑动布局
        mHelper.bindLayer();
    }

    /**
     * 以滑出动画关闭本界面
     */
    public void scrollToFinishActivity() {
        // Needs onCreate to have run first, because mHelper is null before that.
        mHelper.scrollToFinish();
    }

    @Override
    protected void onDestroy() {
        if (mHelper != null) {
            // mHelper is null only if onCreate did not get as far as creating it; the check keeps
            // onDestroy from throwing in that case.
            mHelper.removeFromStack();
        }
        super.onDestroy();
    }
}
