// Stand-in for com.prolificinteractive:material-calendarview 2.0.1 (OnMonthChangedListener), which the registry
// does not serve. Same name and method as the library.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
