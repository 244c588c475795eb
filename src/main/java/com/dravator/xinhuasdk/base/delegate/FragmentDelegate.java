package com.dravator.xinhuasdk.base.delegate;

import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * 碎片代理协议
 */
public interface FragmentDelegate {
    /**
     * 注入数据
     */
    void setData(Object data);

    /**
     * 是否使用事件总线
     *
     * @return false则不注册事件
     */
    boolean useEventBus();


    /**
     * 通过此方法可以使 Fragment 使用 Dagger 注入
     */
    void setupFragmentComponent(AppComponent appComponent);
}
