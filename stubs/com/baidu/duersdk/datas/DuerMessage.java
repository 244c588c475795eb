// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): a message sent to the assistant.
package com.baidu.duersdk.datas;

public class DuerMessage {

    private final String query;
    private final long time;

    public DuerMessage(String query) {
        this.query = query;
        this.time = System.currentTimeMillis();
    }

    public String getQuery() {
        return query;
    }

    public long getTime() {
        return time;
    }
}
