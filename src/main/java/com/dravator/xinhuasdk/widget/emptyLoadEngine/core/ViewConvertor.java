package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyCallback;

/**
 * 转换因子：把一个结果对象映射成要显示的缺省页。
 * Used by LoadService.showWithConvertor, for example to map a response to its loading, empty or
 * error page.
 */
public interface ViewConvertor<T> {

    Class<? extends EmptyCallback> map(T t);
}
