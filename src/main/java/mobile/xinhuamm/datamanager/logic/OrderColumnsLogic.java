/*
 * Subscribes to columns: the constructor copies one column id string from the bundle, and
 * invokeLogic builds a task whose call passes it to orderColumns and returns that BaseResult to
 * the default callback.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.BaseResult;

/**
 * 订阅栏目
 */
public class OrderColumnsLogic extends BaseLogic {

    private String columnIds;
    
    /**
     * columnIds is taken as a single string and passed on without parsing or checks. A missing key
     * yields null.
     */
    public OrderColumnsLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
        this.columnIds = bundle.getString("columnIds");
    }

    @Override
    public void invokeLogic() {
        RequestAction<BaseResult> task = new RequestAction<BaseResult>(
                defaultCallBack) {

            @Override
            public BaseResult call() {

                // columnIds is read from the field when call runs, not copied when the task is
                // built.
                return LogicDataManager.getInstance(context).orderColumns(
                        columnIds);
            }
        };
        fireConcurrenceTask(task);
    }
}
