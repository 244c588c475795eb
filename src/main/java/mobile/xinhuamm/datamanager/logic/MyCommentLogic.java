/*
 * Loads a CommentResult. The constructor reads lastcommid and loadtype from the Bundle, and
 * invokeLogic passes them to LogicDataManager.getCommentList in a RequestAction reporting via
 * defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.comment.CommentResult;

public class MyCommentLogic extends BaseLogic {
    private int lastcommid;
    private int loadtype;
    
    public MyCommentLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
        // Both values default to 0 when absent. They are read with getInt, so a value stored with
        // putLong is not found and reads as 0.
        this.lastcommid = bundle.getInt("lastcommid", 0);
        this.loadtype = bundle.getInt("loadtype", 0);
    }
    @Override
    public void invokeLogic() {
        RequestAction<CommentResult> task = new RequestAction<CommentResult>(
                defaultCallBack) {

            @Override
            public CommentResult call() {

                return LogicDataManager.getInstance(context).getCommentList(lastcommid, loadtype);
            }
        };
        fireConcurrenceTask(task);
    }
}
