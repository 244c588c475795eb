/*
 * Returns the history news list as HistoryNewsDB table entries from
 * LogicDataManager.getHistoryNewsList, wrapped in a RequestAction that invokeLogic passes to
 * fireConcurrenceTask with defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import java.util.List;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;
import mobile.xinhuamm.datamanager.db.table.HistoryNewsDB;

public class GetHistoryNewsListLogic extends BaseLogic {

    /**
     * Takes no parameters from the Bundle; it is handed only to the base constructor.
     */
    public GetHistoryNewsListLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);

    }

    @Override
    public void invokeLogic() {

        RequestAction<List<HistoryNewsDB>> action = new RequestAction<List<HistoryNewsDB>>(defaultCallBack) {
            @Override
            public List<HistoryNewsDB> call() {
                return LogicDataManager.getInstance(context).getHistoryNewsList();
            }
        };

        fireConcurrenceTask(action);
    }
}
