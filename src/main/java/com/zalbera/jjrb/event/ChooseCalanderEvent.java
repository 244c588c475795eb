/*
 * Holds one chosen date as an unparsed, unvalidated string, set by the constructor and replaceable
 * by the setter.
 */
package com.zalbera.jjrb.event;

public class ChooseCalanderEvent {
    private String chooseDate;

    public ChooseCalanderEvent(String chooseDate) {
        this.chooseDate = chooseDate;
    }

    public String getChooseDate() {
        return chooseDate;
    }

    public void setChooseDate(String chooseDate) {
        this.chooseDate = chooseDate;
    }

}
