package com.zalbera.jjrb.mvp.model.entity.core.param;

import java.io.Serializable;

/**
 * 用户数据上报 (UserService.track) 的请求体; nothing in the app sends it yet, so it carries no fields.
 */
public class TrackParam implements Serializable {
}
