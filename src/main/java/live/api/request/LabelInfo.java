/*
 * Mutable data holder for a label: a name, description and code plus two long timestamps, each
 * read and written through plain getters and setters.
 */
package live.api.request;

public class LabelInfo {
    // 新建标签时间
    private long startTime ;
    // 标签名称
    private String label;
    // 标签描述
    private String remark ;
    // 标签唯一码
    private String code ;
    // 最新引用时间
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getLabel() {
        return label;
    }

    public String getRemark() {
        return remark;
    }

    public String getCode() {
        return code;
    }

    /**
     * Setters store values as given, so nothing keeps endTime at or after startTime, and the
     * string fields may hold null.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
