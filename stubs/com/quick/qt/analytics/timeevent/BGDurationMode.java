// Stand-in for the QuickTracking SDK (com.quick.qt, not served): how an event timer treats time spent in the
// background.
package com.quick.qt.analytics.timeevent;

public enum BGDurationMode {
    /** Background time is left out of a running timer. */
    Automatic,
    /** Background time counts. */
    Manual
}
