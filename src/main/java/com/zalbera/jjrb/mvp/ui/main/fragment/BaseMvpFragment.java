/*
 * Base for MVP screens that ties the fragment lifecycle to presenter injection, EventBus
 * registration, one-time view setup and lazy loading. onCreate reads the arguments bundle,
 * registers with the default EventBus when useEventBus() is true, and passes the application
 * component to setupFragmentComponent. onCreateView inflates getLayoutId() once, then runs
 * onViewBound, ButterKnife binding, restoreState, initViews and initData in that order. lazyLoad
 * runs the first time the view exists while the fragment is visible; later visibility changes go
 * to onVisibleAgain or onInvisible. A main-looper Handler lets subclasses post delayed work that
 * is dropped when the view is destroyed.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.base.delegate.FragmentDelegate;
import com.dravator.xinhuasdk.base.fragment.BackHandledFragment;
import com.dravator.xinhuasdk.mvp.IPresenter;

import java.io.Serializable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvpFragment<P extends IPresenter> extends com.trello.rxlifecycle3.components.support.RxFragment
        implements FragmentDelegate, BackHandledFragment, View.OnClickListener {

    /**
     * Filled from getArguments() in onCreate and set to null in onDestroy, after which
     * getSerializableArg returns null.
     */
    protected Bundle arguments;
    /**
     * Written by injection (PresenterMembersInjector sets this field directly); destroyed and
     * cleared in onDestroy rather than onDestroyView, so it outlives a view teardown.
     */
    @Inject
    protected P presenter;
    protected Context context;// 上下文环境
    protected View rootView;// 缓存Fragment view
    /**
     * True from the end of first inflation until onDestroyView; setUserVisibleHint ignores
     * visibility changes while it is false.
     */
    protected boolean isViewCreated;// 当前view是否被初始化的标记
    /**
     * Set just before lazyLoad runs; reset when delayed work from postDelayedIfReady is dropped,
     * so the next visible moment calls lazyLoad again.
     */
    protected boolean hasLoaded;// 当前view的空间是否已经被加载的标记
    /**
     * True from the start of onCreateView until onDestroyView; both post methods check it before
     * posting and again before running.
     */
    private boolean isViewReady;
    /**
     * Holds at most one wrapped task from postDelayedIfReady, so a newer post can cancel the older
     * one.
     */
    private Runnable pendingRunnable;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * An empty Bundle is set up front so onCreate reads a non-null bundle even when no factory
     * supplied one; a later setArguments call replaces it.
     */
    public BaseMvpFragment() {
        setArguments(new Bundle());
    }

    /**
     * Clears pendingRunnable before running; if the view is gone or the fragment detached by then,
     * hasLoaded is reset so the skipped load is retried on the next visible moment.
     */
    private void runPending(Runnable runnable) {
        pendingRunnable = null;
        if (isViewReady && rootView != null && isAdded()) {
            runnable.run();
        } else {
            hasLoaded = false;
        }
    }

    /**
     * Same readiness check as runPending, but it leaves pendingRunnable and hasLoaded alone.
     */
    private void runIfReady(Runnable runnable) {
        if (isViewReady && rootView != null && isAdded()) {
            runnable.run();
        }
    }

    protected void restoreState(Bundle bundle) {

    }

    public void onClickView(View v) {
    }

    /**
     * 延时执行表达式，执行时 view 仍存在且 fragment 已添加才会运行；
     * 新的调用会取消尚未执行的上一个。
     * <br/>
     * 注意：runnable中若有操作view操作，可采用此方法
     *
     * @param runnable 表达式体
     * @param delay    延时毫秒数
     * @return true for success
     */
    protected final boolean postDelayedIfReady(Runnable runnable, long delay) {
        // A null runnable or an unready view falls through to the reset below and returns false.
        if (runnable != null) {
            if (isViewReady && rootView != null) {   // 判断 view 是否已创建
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                }
                pendingRunnable = () -> runPending(runnable);
                boolean hasPost = handler.postDelayed(pendingRunnable, delay);
                // Handler.postDelayed returns false when the looper is quitting; the task will
                // then never run, so the load is marked as not done.
                if (!hasPost) {
                    pendingRunnable = null;
                    hasLoaded = false;
                }
                return hasPost;
            }
        }
        // Example: lazyLoad posting while the view is not ready leaves hasLoaded false, so the
        // next setUserVisibleHint(true) calls lazyLoad again.
        hasLoaded = false;
        return false;
    }

    /**
     * 延时执行表达式，执行时 view 仍存在且 fragment 已添加才会运行。
     *
     * @param runnable 表达式体
     * @param delay    延时毫秒数
     * @return true for success
     */
    protected final boolean postIfReady(Runnable runnable, long delay) {
        if (runnable != null) {
            if (isViewReady && rootView != null) {   // 判断 view 是否已创建
                // Not tracked in pendingRunnable: several of these may be pending at once, and
                // only onDestroyView removes them.
                return handler.postDelayed(() -> runIfReady(runnable), delay);
            }
        }
        return false;
    }

    protected void findViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept until onDetach; onCreate casts it to Activity.
        this.context = context;
    }

    @QtDataInstrumented
    @Override
    public void onClick(View v) {
        // onClickView runs only when isFastClick() returns true, while the tracking call below
        // runs for every click.
        if (ClickUtils.isFastClick()) {
            onClickView(v);
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed before registration and component setup, so subclass code in
        // setupFragmentComponent can use them.
        arguments = getArguments();
        readArguments(arguments);
        if (useEventBus()) // 如果要使用eventbus请将此方法返回true
        {
            // EventBus throws if the same subscriber is registered twice, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);// 注册eventbus
            }
        }
        // Requires the attached context to be an Activity; when the Application is not a
        // BaseApplication, setupFragmentComponent receives null.
        Application application = ((Activity) context).getApplication();
        setupFragmentComponent(application instanceof BaseApplication ? ((BaseApplication) application).getAppComponent() : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewReady = true;
        // With a root view already cached it is detached from its old parent so it can be attached
        // again, and no init step reruns.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            onViewBound(rootView);
            ButterKnife.bind(this, rootView);
            if (savedInstanceState != null) {
                restoreState(savedInstanceState);
            }
            initViews(savedInstanceState);
            initData(savedInstanceState);
            isViewCreated = true;
            // If already visible, load now; otherwise setUserVisibleHint(true) triggers the first
            // load later.
            if (getUserVisibleHint() && !hasLoaded) {
                hasLoaded = true;
                lazyLoad();
            }
        }
        return rootView;
    }

    /**
     * 布局加载后、ButterKnife 绑定前调用
     *
     * @param rootView 根布局
     */
    protected void onViewBound(View rootView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        this.presenter = null;
        this.arguments = null;
        if (useEventBus()) // 如果要使用eventbus请将此方法返回true
        {
            // Paired with the registration in onCreate; both are gated by useEventBus().
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        isViewReady = false;
        isViewCreated = false;
        // A dropped pending task means its load never ran, so hasLoaded goes back to false.
        if (pendingRunnable != null) {
            hasLoaded = false;
            pendingRunnable = null;
        }
        // Removes everything posted by both post methods.
        handler.removeCallbacksAndMessages(null);
        if (rootView != null) {
            // Clearing the cache makes the next onCreateView inflate again and rerun the init
            // steps.
            rootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * 按 tag 查找子fragment
     */
    protected Fragment findChildFragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    protected <T extends View> T findView(int id) {
        // Only valid while rootView is set, from inflation in onCreateView until onDestroyView.
        return rootView.findViewById(id);
    }

    /**
     * Unchecked cast: the caller's T must match the stored type, or the cast fails where the
     * result is used.
     */
    protected <T extends Serializable> T getSerializableArg(String name) {
        if (arguments == null) {
            return null;
        }
        return (T) arguments.getSerializable(name);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility comes from the ViewPager-style user visible hint, which can arrive before the
        // view exists.
        if (isViewCreated) { // 当前 View 初始化之后才会有以下操作
            if (isVisibleToUser) {// 设置 fragment 可见的时候
                if (!hasLoaded) { // fragment 首次加载调用 lazyLoad 方法
                    hasLoaded = true; // 标记当前 fragment 已被加载
                    lazyLoad(); // 第一次调用
                } else {// 当前 fragment 再次可见的时候
                    onVisibleAgain();
                }
            } else {// 设置 fragment 不可见的时候
                onInvisible();
            }
        }
    }

    /**
     * Fragment 再次可见
     */
    protected void onVisibleAgain() {
    }

    /**
     * Fragment 不可见
     */
    protected void onInvisible() {
    }

    // 子类要拿到 bundle 对象在 readArguments 方法中获取
    // 部分数据需要优先初始化，在initData之前自动调用
    protected void readArguments(Bundle arguments) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    /**
     * 初始化 View 设置 listener，默认调用 findViews()
     *
     * @param savedInstanceState 保存的状态
     */
    protected void initViews(Bundle savedInstanceState) {
        // Subclasses that override initViews must call super to keep findViews running.
        findViews();
    }

    /**
     * 此处统一请求数据
     *
     * @param savedInstanceState 保存的状态
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 设置 View 的资源文件
     *
     * @return 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 如果要使用eventbus请将此方法返回true
     *
     * @return 是否注册 eventbus
     */
    @Override
    public boolean useEventBus() {
        // Defaults to true, so every subclass registers with EventBus unless it overrides this.
        return true;
    }

    /**
     * 当 View 初始化后，可加入懒加载
     * 当 View 可见时（用户可见）开始执行
     * 仅在第一次可见时执行，之后重复可见时不再执行
     */
    protected void lazyLoad() {
    }
}
