/*
 * Holds one chosen-date string, set by the constructor and read or replaced through its getter and
 * setter.
 */
package com.zalbera.jjrb.event;

public class CalanderEvent {
    private String chooseDate;

    public CalanderEvent(String chooseDate){
        this.chooseDate = chooseDate;
    }

    public String getChooseDate() {
        return chooseDate;
    }

    public void setChooseDate(String chooseDate) {
        this.chooseDate = chooseDate;
    }
}
