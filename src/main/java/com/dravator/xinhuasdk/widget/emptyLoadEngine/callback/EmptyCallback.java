/*
 * Base for the pages shown over a target's content in place of its data. A page keeps one view,
 * its context and a click listener, set together by setup or the package-private constructor.
 * obtainView builds or reuses the view, routes clicks through shouldInterceptClick to the
 * listener, then lets the subclass fill the view in setupView. A subclass supplies either a layout
 * id or a view from createView. copy yields a fresh instance through Java serialization.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 缺省页基类
 */
public abstract class EmptyCallback implements Serializable {
    //缺省页显示的View
    private View view;
    //缺省页上下文
    private Context context;
    //缺省页点击事件
    private OnViewClickListener listener;
    //缺省页状态
    private boolean shown;

    public EmptyCallback() {
    }

    /**
     * 复制缺省页面对象
     */
    public EmptyCallback copy() {
        // Writes this object to an in-memory stream and reads it back, so the copy has its own
        // fields; any exception is printed and null is returned, so callers must handle null.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        ByteArrayInputStream byteArrayInputStream;
        ObjectInputStream objectInputStream;
        EmptyCallback data = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            //对对象进行IO流的序列化操作
            objectOutputStream.writeObject(this);
            objectOutputStream.close();
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            //将输出写成复制后的对象值
            data = (EmptyCallback) objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 返回缺省页视图
     */
    public View obtainView() {
        // With no layout id (0), an existing view is reused as is, skipping the listener and
        // setupView, so views built in code are filled only once; e.g. TipCallback's first call
        // builds a LinearLayout and adds its children, and its second call returns that same
        // layout.
        if (getLayoutId() == 0 && view != null) {
            return view;
        }
        // A view from createView replaces any stored one; otherwise an existing view is kept, and
        // only a missing one is inflated from the layout id, whose setupView then runs again on
        // each call.
        if (createView(context) != null){
            view = createView(context);
        }
        if (view == null) {
            view = View.inflate(context, getLayoutId(), null);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                /*拦截事件*/
                if (shouldInterceptClick(context,view)) {
                    // When the subclass intercepts, the click is only tracked and the page's
                    // listener is not called.
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onViewClick(v);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        /*初始化视图*/
        setupView(context, view);
        return view;
    }

    /**
     * 返回是否显示
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * 获取当前显示视图
     */
    public View getView() {
        // Unlike obtainView, this inflates lazily without attaching the click listener or running
        // setupView.
        if (view == null) {
            view = View.inflate(context, getLayoutId(), null);
        }
        return view;
    }

    /**
     * 视图绑定时调用
     */
    public void onAttach(Context context, View onAttachView) {
    }

    /**
     * 创建缺省页视图
     */
    protected View createView(Context context) {
        return null;
    }

    protected abstract int getLayoutId();

    /**
     * 缺省页被展示后调用的方法
     */
    public void onShown() {
    }

    /**
     * 是否重载点击事件
     */
    protected boolean shouldInterceptClick(Context context, View view) {
        return false;
    }

    /**
     * 是否重载显示事件
     */
    protected boolean shouldInterceptEmpty(Context context, View view) {
        return false;
    }

    /**
     * 子类复写，初始化视图
     */
    protected void setupView(Context context, View view) {
    }

    /**
     * 初始化视图
     */
    public EmptyCallback setup(View view, Context context, OnViewClickListener listener) {
        // Returns this so a page can be configured and passed on in one expression; the view is
        // not rebuilt until obtainView.
        this.view = view;
        this.context = context;
        this.listener = listener;
        return this;
    }

    /**
     * Package-private, so only code in this package records whether the page is on screen; isShown
     * reports it.
     */
    void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * 构造方法
     */
    EmptyCallback(View view, Context context, OnViewClickListener listener) {
        this.view = view;
        this.context = context;
        this.listener = listener;
    }

    /**
     * 缺省页点击监听
     */
    public interface OnViewClickListener extends Serializable {
        /**
         * @param view 点击所在View
         */
        void onViewClick(View view);
    }
}
