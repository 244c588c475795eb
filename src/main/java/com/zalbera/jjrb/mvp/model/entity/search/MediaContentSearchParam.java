package com.zalbera.jjrb.mvp.model.entity.search;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;

/**
 * Search in the articles of the media accounts (content/mp/search): keyword and page as in
 * BaseListParam.
 */
public class MediaContentSearchParam extends BaseListParam {
}
