/*
 * Event carrying a chosen date as a plain string. The value is stored as given, with no parsing or
 * format check, and the setter can replace it.
 */
package com.zalbera.jjrb.event;

public class CalendarEvent {

    /**
     * 选择的日期
     */
    private String chooseDate;

    public CalendarEvent(String date) {
        this.chooseDate = date;
    }

    public String getChooseDate() {
        return chooseDate;
    }

    public void setChooseDate(String chooseDate) {
        this.chooseDate = chooseDate;
    }
}
