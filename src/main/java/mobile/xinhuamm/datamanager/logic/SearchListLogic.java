/*
 * Runs a search. The constructor stores keyword, pn and doctype from the Bundle, and invokeLogic
 * wraps a LogicDataManager.getSearchList call on them in a RequestAction whose SearchListResult
 * reaches defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.search.SearchListResult;

public class SearchListLogic extends BaseLogic {
    private String keyword;
    private int pn;
    private int doctype;
    
    public SearchListLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
        // keyword becomes null if absent, and pn and doctype become 0 because getInt is called
        // without a default.
        this.keyword=bundle.getString("keyword");
        this.pn=bundle.getInt("pn");
        this.doctype=bundle.getInt("doctype");
    }
    @Override
    public void invokeLogic() {
        RequestAction<SearchListResult> task = new RequestAction<SearchListResult>(
                defaultCallBack) {

            @Override
            public SearchListResult call() {

                // The anonymous task reads the outer fields directly when it runs; it does not
                // copy them when the task is created.
                return LogicDataManager.getInstance(context).getSearchList(keyword,pn,doctype);
            }
        };
        fireConcurrenceTask(task);
    }
}
