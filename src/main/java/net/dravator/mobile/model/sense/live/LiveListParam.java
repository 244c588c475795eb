package net.dravator.mobile.model.sense.live;

/**
 * 直播列表参数: one page of the lives of a company (区县).
 */
public class LiveListParam {

    private int page;
    private long companyId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }
}
