package com.dravator.xinhuasdk.base.fragment;

/**
 * ================================================
 * 能处理返回键的 Fragment: 宿主 Activity 在返回键时先询问它
 * ================================================
 */
public interface BackHandledFragment {

    /**
     * @return true 表示已处理返回键, 宿主不再处理
     */
    boolean onBackPressed();
}
