/*
 * Event holding a chosen date string exactly as passed, with no format check. Its fields and
 * methods match CalendarEvent, so only the class tells the two apart.
 */
package com.zalbera.jjrb.event;

public class ChooseCalendarEvent {
    /**
     * 选择的日期
     */
    private String chooseDate;

    public ChooseCalendarEvent(String date) {
        this.chooseDate = date;
    }

    public String getChooseDate() {
        return chooseDate;
    }

    public void setChooseDate(String chooseDate) {
        this.chooseDate = chooseDate;
    }
}
