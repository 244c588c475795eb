/*
 * Request body with only the page number. current defaults to 0, so callers must set it, because
 * pages start at 1.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * user/message/list: the page (from 1).
 */
public class PushListParam extends JBaseParam {

    private int current;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
