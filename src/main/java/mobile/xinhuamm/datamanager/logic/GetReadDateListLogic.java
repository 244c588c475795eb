/*
 * Requests a read list for a given date: the newsDate string from the Bundle goes to
 * LogicDataManager.getReadDateList inside a RequestAction that invokeLogic passes to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.briveza.GetReadDateListResult;

public class GetReadDateListLogic extends BaseLogic {

    private String newsDate;

    public GetReadDateListLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);

        // The date string is forwarded unparsed and unchecked; it is null if the key is absent.
        this.newsDate = bundle.getString("newsDate");

    }

    @Override
    public void invokeLogic() {

        RequestAction<GetReadDateListResult> action = new RequestAction<GetReadDateListResult>(defaultCallBack) {
            @Override
            public GetReadDateListResult call() {
                return LogicDataManager.getInstance(context).getReadDateList(newsDate);
            }
        };

        fireConcurrenceTask(action);
    }
}
