/*
 * Request parameters for a paged news column list; the constructor ignores the context and leaves
 * pn, columnid and columntype at 0.
 */
package net.dravator.mobile.model.core.indexlist;

import android.content.Context;

import net.dravator.mobile.model.BaseParam;

public class NewsListParam extends BaseParam {

    public int pn;
    public int columnid;
    public int columntype;


    public NewsListParam(Context context) {
        super();

    }

}
