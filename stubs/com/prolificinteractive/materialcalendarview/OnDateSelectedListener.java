// Stand-in for com.prolificinteractive:material-calendarview 2.0.1 (OnDateSelectedListener), which the registry
// does not serve. Same name and method as the library.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
