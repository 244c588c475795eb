/*
 * Base presenter that holds a model and a view, registers itself with the default EventBus on
 * construction when isUseEventBus allows, and collects Rx subscriptions. onDestroy undoes each of
 * these in turn: it unregisters, clears the subscriptions, destroys the model and nulls every
 * reference. onStart runs from every constructor, before any subclass field is assigned, so an
 * override of isUseEventBus must not read subclass state.
 */
package com.dravator.xinhuasdk.mvp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * Presenter 的基类, {@link IPresenter} 接口的基类
 *
 * ================================================
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected final String tag = this.getClass().getSimpleName();
    protected M model;
    protected V view;
    /**
     * Created on the first addDisposable call; stays null while nothing has been added.
     */
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public BasePresenter(V rootView) {
        this.view = rootView;
        onStart();
    }


    public BasePresenter(M model,V rootView) {
        this.model = model;
        this.view = rootView;
        onStart();
    }
    /**
     * Leaves model and view null; a subclass must assign them itself.
     */
    public BasePresenter() {
        onStart();
    }

    @Override
    public void onStart() {
        // EventBus.register needs at least one @Subscribe method on the class; the empty
        // onMessageEvent below gives every subclass one.
        if (isUseEventBus())//如果要使用 EventBus 请将此方法返回 true
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public boolean isUseEventBus() {
        return true;//默认开启 EventBus,如果不需要,请重写此方法并返回 false
    }

    /**
     * 将 {@link io.reactivex.disposables.Disposable} 添加到 {@link io.reactivex.disposables.CompositeDisposable} 中,
     * 集中管理 {@link io.reactivex.disposables.Disposable}, 以避免内存泄漏
     *
     * @param disposable
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);//将所有 Disposable 放入集中处理
    }

    /**
     * 管理所有 {@link io.reactivex.disposables.Disposable}
     */
    public void clearDisposables() {
        if (compositeDisposable != null) {
            // clear disposes the current subscriptions and keeps the container usable, although
            // onDestroy nulls it right after.
            compositeDisposable.clear();//保证 Activity 结束时取消所有正在执行的订阅
        }
    }

    @Override
    public void onDestroy() {
        // Must give the same answer as it did during onStart, so that register and unregister stay
        // paired.
        if (isUseEventBus())
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        clearDisposables();
        if (this.model != null) {
            this.model.onDestroy();
        }
        this.model = null;
        this.view = null;
        this.compositeDisposable = null;
    }

    /**
     * 处理 Activity / Fragment 传递过来的 Event
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object msg) {
    }
}
