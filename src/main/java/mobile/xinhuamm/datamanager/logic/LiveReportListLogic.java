/*
 * Fetches a ReportListResult for the id and page that the Bundle carries. It does this via
 * LogicDataManager.getReportList, run inside a RequestAction whose result goes to defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.sense.report.ReportListResult;

public class LiveReportListLogic extends BaseLogic {

    private long id;
    private int page;

    public LiveReportListLogic(Context context, Messenger messenger, Bundle bundle) {
	super(context, messenger, bundle);
	// The key read here is "id", whereas LiveAddCommentLogic reads "liveId"; absent keys give 0
	// for both id and page.
	this.id = bundle.getLong("id");
	this.page = bundle.getInt("page");
    }

    @Override
    public void invokeLogic() {
	RequestAction<ReportListResult> task = new RequestAction<ReportListResult>(defaultCallBack) {
	    @Override
	    public ReportListResult call() {
		return LogicDataManager.getInstance(context).getReportList(id, page);
	    }
	};
	fireConcurrenceTask(task);
    }

}
