// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): the timings of one recognition, for its log.
package com.baidu.duersdk.voice.statistics;

public class LogInfoT105 {

    private long speechStartTime;
    private long speechEndTime;
    private long mesgSendTime;
    private long mesgReceiveTime;
    private String speechId = "";
    private String mesgLogId = "";

    public void reSetInfo() {
        speechStartTime = 0;
        speechEndTime = 0;
        mesgSendTime = 0;
        mesgReceiveTime = 0;
        speechId = "";
        mesgLogId = "";
    }

    public long getSpeechStartTime() {
        return speechStartTime;
    }

    public void setSpeechStartTime(long speechStartTime) {
        this.speechStartTime = speechStartTime;
    }

    public long getSpeechEndTime() {
        return speechEndTime;
    }

    public void setSpeechEndTime(long speechEndTime) {
        this.speechEndTime = speechEndTime;
    }

    public long getMesgSendTime() {
        return mesgSendTime;
    }

    public void setMesgSendTime(long mesgSendTime) {
        this.mesgSendTime = mesgSendTime;
    }

    public long getMesgReceiveTime() {
        return mesgReceiveTime;
    }

    public void setMesgReceiveTime(long mesgReceiveTime) {
        this.mesgReceiveTime = mesgReceiveTime;
    }

    public String getSpeechId() {
        return speechId;
    }

    public void setSpeechId(String speechId) {
        this.speechId = speechId;
    }

    public String getMesgLogId() {
        return mesgLogId;
    }

    public void setMesgLogId(String mesgLogId) {
        this.mesgLogId = mesgLogId;
    }
}
