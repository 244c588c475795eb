package veltanor.baidu.com.dumichat;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One stored chat message of the assistant (table lyj_person): its type ("0" mine, "1" news answer, "2" text
 * answer), text, and the answer's JSON for news answers.
 */
@Table(name = "lyj_person")
public class DumiChatEntity {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "type")
    private String type;

    @Column(name = "content")
    private String content;

    @Column(name = "result")
    private String result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
