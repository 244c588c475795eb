/*
 * Mutable data holder for a task: title, description, issuer and source strings plus three long
 * timestamps for creation, start and end, each with a plain getter and setter.
 */
package live.api.request;

public class TaskInfo {
    // 新建任务时间
    private long createTime;
    // 任务主题
    private String title ;
    // 开始时间
    private long startTime ;
    // 截止时间
    private long endTime;
    // 任务描述
    private String content ;
    // 发起单位
    private String author ;
    // 来源
    private String source ;

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getSource() {
        return source;
    }

    /**
     * Setters store values without validation, and the three times are independent, so nothing
     * enforces createTime before startTime or startTime before endTime.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Strings are kept exactly as passed, including null.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
