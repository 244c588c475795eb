/*
 * Base fragment that runs a fixed setup order and merges several visibility signals into one
 * user-visibility state. onCreate reads the arguments, registers with EventBus when asked, and
 * lets the subclass inject its presenter. onCreateView inflates the layout and runs the init hooks
 * in a set order. setUserVisibleHint, onHiddenChanged, onResume and onPause all feed
 * dispatchUserVisible, which acts only when the state changes. onDestroyView and onDestroy release
 * the binding, the EventBus registration and the presenter.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.base.EventBusSubscribers;
import com.dravator.xinhuasdk.base.delegate.FragmentDelegate;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ================================================
 * 框架的 Fragment 基类. onCreate 中 {@link #initBundle} 读取参数, 按 {@link #useEventBus} 注册 EventBus,
 * {@link #setupFragmentComponent} 注入 Presenter; onCreateView 中布局只创建一次, 依次
 * {@link #initView(View)}, 绑定 ButterKnife, {@link #initWidget}, {@link #initData}.
 * 对用户可见性的变化 (ViewPager 的 setUserVisibleHint、hide/show、宿主的 onResume/onPause)
 * 汇总为 {@link #onFirstUserVisible}, {@link #onUserVisible}, {@link #onUserInvisible}
 * ================================================
 */
public abstract class HBaseFragment<P extends IPresenter> extends RxFragment
        implements FragmentDelegate, BackHandledFragment {
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Filled by the injector during setupFragmentComponent. It is released and set to null in
     * onDestroy, so nothing may use it after that.
     */
    @Inject
    protected P mPresenter;
    protected Context mContext;
    /**
     * 缓存的根布局, onDestroyView 时清除
     */
    protected View mRootView;
    protected LayoutInflater mInflater;

    private Unbinder mUnbinder;
    /**
     * Set only when this instance did the registering, so onDestroy unregisters only its own
     * registration.
     */
    private boolean mRegisteredEventBus;
    /**
     * True between onViewCreated and onDestroyView. Visibility hints that arrive outside that
     * window are ignored, and onResume picks them up later.
     */
    private boolean mViewPrepared;
    /**
     * Cleared on the first visible dispatch and never reset, so onFirstUserVisible runs once per
     * fragment instance even if the view is rebuilt.
     */
    private boolean mFirstVisible = true;
    private boolean mUserVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            mRegisteredEventBus = true;
        }
        // Needs the mContext stored in onAttach to reach the app component. It runs after
        // initBundle, so the arguments are already read when injection happens.
        setupFragmentComponent(UiUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the cached root and first detaches it from its old parent so the container can
        // add it again. onDestroyView clears the cache, so this branch runs only when onCreateView
        // is called again before onDestroyView.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        mInflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Runs before ButterKnife.bind so that views it inflates, such as content from a ViewStub,
        // already exist when the bindings are resolved.
        initView(mRootView);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initWidget(savedInstanceState);
        initData(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPrepared = true;
    }

    /**
     * Fragment 的布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 读取 Fragment 的参数 (可能为 null), 在注入之前调用
     */
    protected void initBundle(Bundle bundle) {
    }

    /**
     * 布局创建之后、ButterKnife 绑定之前调用
     */
    protected void initView(View view) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 是否注册 EventBus, 默认在 Fragment 声明了 {@link org.greenrobot.eventbus.Subscribe} 方法时注册
     */
    @Override
    public boolean useEventBus() {
        return EventBusSubscribers.hasSubscribeMethod(this);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Searches mRootView, so it works only between onCreateView and onDestroyView. The cast is
        // unchecked, so asking for the wrong type fails with a ClassCastException at the caller's
        // assignment.
        return (T) mRootView.findViewById(id);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 第一次对用户可见
     */
    protected void onFirstUserVisible() {
    }

    /**
     * 再次对用户可见
     */
    protected void onUserVisible() {
    }

    /**
     * 对用户不可见
     */
    protected void onUserInvisible() {
    }

    /**
     * 是否正对用户可见
     */
    public boolean isUserVisible() {
        return mUserVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists or while the fragment is paused are dropped
        // here; onResume later dispatches from the stored hint.
        if (mViewPrepared && isResumed()) {
            dispatchUserVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mViewPrepared && isResumed()) {
            dispatchUserVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchUserVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sent on every pause; dispatchUserVisible ignores it if the fragment was not marked
        // visible.
        dispatchUserVisible(false);
    }

    /**
     * Example: the first resume dispatches true and calls onFirstUserVisible. A hide then sends
     * false and calls onUserInvisible, and a show sends true and calls onUserVisible. A repeated
     * true with no false in between does nothing.
     */
    private void dispatchUserVisible(boolean visible) {
        if (visible == mUserVisible) {
            return;
        }
        mUserVisible = visible;
        if (visible) {
            if (mFirstVisible) {
                mFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewPrepared = false;
        // ButterKnife returns Unbinder.EMPTY when there is nothing to bind, and that shared
        // instance is not unbound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        // Dropping the cached root makes the next onCreateView inflate again and rerun initView,
        // initWidget and initData.
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRegisteredEventBus) {
            EventBus.getDefault().unregister(this);
            mRegisteredEventBus = false;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }
}
