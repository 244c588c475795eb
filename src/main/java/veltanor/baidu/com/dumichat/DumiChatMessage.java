package veltanor.baidu.com.dumichat;

/**
 * One bubble of the chat: type 0 is the user's message, 1 a news answer (with its result), 2 a text answer.
 */
public class DumiChatMessage {

    private int type;
    private String content;
    private boolean sucess = true;
    private DumiResultMessage.DumiResult dumiresult;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public DumiResultMessage.DumiResult getDumiresult() {
        return dumiresult;
    }

    public void setDumiresult(DumiResultMessage.DumiResult dumiresult) {
        this.dumiresult = dumiresult;
    }
}
