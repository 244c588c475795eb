package com.zalbera.jjrb.mvp.model.entity.live.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Asks for the barrage (comments and likes) of a live: the live's id, the kind of list and the
 * period to fetch (the server's mark of where the last fetch ended; empty for the newest).
 */
public class BarrageListParam extends BaseParam2 {
    private String id;
    private Integer type;
    private String period;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
