package com.dravator.xinhuasdk.mvp;

/**
 * ================================================
 * 框架要求框架中的每个 Presenter 层都需要实现此类,以满足规范
 *
 * @see BasePresenter
 * ================================================
 */
public interface IPresenter {

    /**
     * 做一些初始化操作
     */
    void onStart();

    /**
     * 在框架中 Activity / Fragment 销毁时会默认调用 {@link IPresenter#onDestroy()}
     */
    void onDestroy();
}
