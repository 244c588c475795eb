package com.zalbera.jjrb.mvp.model.entity.base;

/**
 * 请求体参数基类
 */

public abstract class BaseParam {
}
