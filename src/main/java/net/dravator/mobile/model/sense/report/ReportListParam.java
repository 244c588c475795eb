package net.dravator.mobile.model.sense.report;

/**
 * 直播消息列表参数: one page of the reports of a live.
 */
public class ReportListParam {

    private long id;
    private int page;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
