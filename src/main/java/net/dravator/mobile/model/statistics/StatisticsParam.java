/*
 * Request parameters for recording a statistics event about an object, with the common fields
 * coming from BaseCommParam via Context.
 */
package net.dravator.mobile.model.statistics;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class StatisticsParam extends BaseCommParam {

    public String event;
    public String objId;
    public String objName;
    public int actionId;

    public StatisticsParam(Context context) {
        super(context);
    }
}
