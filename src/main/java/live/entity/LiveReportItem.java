/*
 * A report entry that adds one public text field, content, to ReportItem, with accessors.
 */
package live.entity;

public class LiveReportItem extends live.model.ReportItem{
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
