package com.dravator.xinhuasdk.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.base.EventBusSubscribers;
import com.dravator.xinhuasdk.base.swipeback.SwipeBackLayout;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ================================================
 * 框架的 Activity 基类. onCreate 中依次:
 * {@link #setupActivityComponent} 注入 Presenter, {@link #initBundle} 读取 Intent 参数 (返回 false 时直接关闭),
 * 设置 {@link #getContentView()} 布局, {@link #setupContentView} 绑定 ButterKnife, {@link #createEmptyViewHelper},
 * {@link #initWidget}, {@link #initData}, 最后按 {@link #isRegisterEventBus} 注册 EventBus.
 * 可用手势从左边缘滑动关闭, 见 {@link #setBackEnable} 和 {@link #scrollToFinishActivity}
 * ================================================
 */
public abstract class HBaseActivity<P extends IPresenter> extends RxAppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();

    @Inject
    protected P mPresenter;
    /**
     * 缺省页 (加载中、无数据、错误), 由 {@link #createEmptyViewHelper()} 创建, 可能为 null
     */
    protected EmptyViewHelper emptyViewHelper;
    /**
     * 页面放入容器中的 Fragment, 由子类在 {@link #findFragment} / {@link #addFragment} 时赋值
     */
    protected Fragment mFragment;

    private Unbinder mUnbinder;
    private SwipeBackLayout mSwipeBackLayout;
    private boolean mRegisteredEventBus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(UiUtils.obtainAppComponentFromContext(this));
        if (!initBundle(getIntent().getExtras())) {
            finish();
            return;
        }
        setContentView(getContentView());
        setupContentView();
        applyEdgeToEdge();
        emptyViewHelper = createEmptyViewHelper();
        initWidget(savedInstanceState);
        initData(savedInstanceState);
        // 控件都已就绪后才注册, 粘性事件到达时可以直接更新界面
        if (isRegisterEventBus(savedInstanceState)) {
            EventBus.getDefault().register(this);
            mRegisteredEventBus = true;
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mSwipeBackLayout != null && mSwipeBackLayout.getParent() == null) {
            mSwipeBackLayout.attachToActivity(this);
        }
    }

    /**
     * 提供 AppComponent (提供所有的单例对象) 给实现类, 进行 Component 依赖
     */
    public abstract void setupActivityComponent(AppComponent appComponent);

    /**
     * 主布局的资源 id
     */
    @LayoutRes
    protected abstract int getContentView();

    /**
     * 读取 Intent 的参数 (可能为 null), 在布局设置之前调用
     *
     * @return false 则关闭页面, 不再初始化
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    /**
     * 是否注册 EventBus, 默认在页面声明了 {@link org.greenrobot.eventbus.Subscribe} 方法时注册
     */
    protected boolean isRegisterEventBus(Bundle savedInstanceState) {
        return EventBusSubscribers.hasSubscribeMethod(this);
    }

    /**
     * 主布局已设置之后调用: 绑定 ButterKnife 并准备滑动返回. 子类在 super 之前放入的内容
     * (如 ViewStub 中的布局) 也会被绑定
     */
    protected void setupContentView() {
        mUnbinder = ButterKnife.bind(this);
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.setEnableGesture(isFeatureEnabled());
    }

    /**
     * 是否默认开启滑动返回, 可在 {@link #initWidget} 中用 {@link #setBackEnable} 改变
     */
    protected boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Android 15 起窗口默认延伸到系统栏之下: 返回 true 时把系统栏的 insets 作为内容根布局的 padding,
     * 返回 false 时由子类自己处理 (默认)
     */
    protected boolean applyEdgeToEdgeInsets() {
        return false;
    }

    private void applyEdgeToEdge() {
        if (!applyEdgeToEdgeInsets() || Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }

    /**
     * 创建缺省页帮助类, 默认没有缺省页
     */
    protected EmptyViewHelper createEmptyViewHelper() {
        return null;
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 重新加载数据, 默认什么都不做, 由子类在需要时调用和实现
     */
    protected void loadData() {
    }

    /**
     * 启用/禁用手势滑动关闭
     */
    public void setBackEnable(boolean enable) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEnableGesture(enable);
        }
    }

    /**
     * 以滑出动画关闭页面, 滑动返回未就绪时直接关闭
     */
    public void scrollToFinishActivity() {
        if (mSwipeBackLayout != null && mSwipeBackLayout.getParent() != null) {
            mSwipeBackLayout.scrollToFinishActivity();
        } else {
            finish();
        }
    }

    /**
     * 按 tag 查找已添加的 Fragment (页面重建时由系统恢复), 没有则返回 null
     */
    protected Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 把 Fragment 添加到容器中, 同一个 tag 的 Fragment 已存在时不再添加
     */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        if (findFragment(tag) != null) {
            return;
        }
        mFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * 返回键: 返回 false 时只消费这次按键, 不关闭页面
     */
    public boolean isBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
        if (mRegisteredEventBus) {
            EventBus.getDefault().unregister(this);
            mRegisteredEventBus = false;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }
}
