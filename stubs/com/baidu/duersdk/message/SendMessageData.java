// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): what is sent to the assistant.
package com.baidu.duersdk.message;

public class SendMessageData {

    private String query;
    private String localSystemName;
    private float localLongitude;
    private float localLatitude;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getLocalSystemName() {
        return localSystemName;
    }

    public void setLocalSystemName(String localSystemName) {
        this.localSystemName = localSystemName;
    }

    public float getLocalLongitude() {
        return localLongitude;
    }

    public void setLocalLongitude(float localLongitude) {
        this.localLongitude = localLongitude;
    }

    public float getLocalLatitude() {
        return localLatitude;
    }

    public void setLocalLatitude(float localLatitude) {
        this.localLatitude = localLatitude;
    }
}
