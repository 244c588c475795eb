/*
 * Loads one page of the collection list by passing the Bundle's pn to
 * LogicDataManager.getCollectionList inside a RequestAction that invokeLogic hands to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.UserCollectionListResult;

public class CollectionListLogic extends BaseLogic {

    private int pn;

    public CollectionListLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);

        // The explicit default 0 matches the implicit default of getInt(key), so a missing pn
        // requests page 0.
        this.pn = bundle.getInt("pn", 0);
    }

    @Override
    public void invokeLogic() {

        RequestAction<UserCollectionListResult> action = new RequestAction<UserCollectionListResult>(defaultCallBack) {
            @Override
            public UserCollectionListResult call() {
                return LogicDataManager.getInstance(context).getCollectionList(pn);
            }
        };

        fireConcurrenceTask(action);
    }
}
