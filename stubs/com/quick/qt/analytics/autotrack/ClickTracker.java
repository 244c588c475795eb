// Stand-in for the QuickTracking SDK's auto-track hook (com.quick.qt.analytics.autotrack.ClickTracker, not
// served): its build plugin inserts these calls into click listeners. While auto events are on
// (QtTrackAgent.setAutoEventEnabled) each click is recorded in memory as "$$_click" with the view's id name and text.
package com.quick.qt.analytics.autotrack;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quick.qt.analytics.QtTrackAgent;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClickTracker {

    private ClickTracker() {
    }

    public static void trackViewOnClick(View view) {
        if (view == null || !QtTrackAgent.isAutoEventEnabled()) {
            return;
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("$$_element_id", idName(view, view.getId()));
        properties.put("$$_element_type", view.getClass().getName());
        if (view instanceof TextView) {
            properties.put("$$_element_content", String.valueOf(((TextView) view).getText()));
        }
        QtTrackAgent.recordAuto("$$_click", pageOf(view), properties);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        if (dialog == null || !QtTrackAgent.isAutoEventEnabled()) {
            return;
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("$$_element_type", dialog.getClass().getName());
        properties.put("$$_element_position", which);
        QtTrackAgent.recordAuto("$$_click", null, properties);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        if (group == null || !QtTrackAgent.isAutoEventEnabled()) {
            return;
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("$$_element_id", idName(group, checkedId));
        properties.put("$$_element_type", group.getClass().getName());
        QtTrackAgent.recordAuto("$$_click", pageOf(group), properties);
    }

    private static String idName(View view, int id) {
        if (id == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    private static String pageOf(View view) {
        return view.getContext() == null ? null : view.getContext().getClass().getName();
    }
}
