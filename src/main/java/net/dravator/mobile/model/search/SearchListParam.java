package net.dravator.mobile.model.search;

import android.content.Context;

import net.dravator.mobile.model.BaseParam;

public class SearchListParam extends BaseParam {

    /**
    * 名称: keyword
    * 必须: 是
    * 类型: String
    * 说明: 关键字
    */ 
    public String keyword;
    
    /**
    * 名称: doctype
    * 类型: int
    */ 
    public int doctype;
    
    /**
    * 名称: pn
    * 必须: 是
    * 类型: int
    * 说明: 页码
    */ 
    public int pn;

    /**
     * Fields start at Java defaults: keyword null, doctype 0 and pn 0 until the caller sets them.
     */
    public SearchListParam(Context context) {
        super();
    }
}
