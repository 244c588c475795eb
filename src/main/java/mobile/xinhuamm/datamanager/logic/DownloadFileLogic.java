/*
 * Requests a file download through LogicDataManager.downloadFile, using the path and url that the
 * constructor reads from the Bundle.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.download.DownloadResult;

public class DownloadFileLogic extends BaseLogic {

	private String path;
	private String url;

	public DownloadFileLogic(Context context, Messenger backMsg, Bundle bundle) {
		super(context, backMsg, bundle);

		// Both strings are null when absent. downloadFile receives path before url, so keep that
		// order if either key changes.
		this.path = bundle.getString("path");
		this.url = bundle.getString("url");

	}

	@Override
	public void invokeLogic() {

		// Only the action is built here. downloadFile runs later, when call() is invoked on the
		// queued action, not during invokeLogic.
		RequestAction<DownloadResult> action = new RequestAction<DownloadResult>(
				defaultCallBack) {
			@Override
			public DownloadResult call() {
				// path and url are read from the fields when call() runs, so both are fixed for
				// this instance.
				return LogicDataManager.getInstance(context).downloadFile(path,
						url);
			}
		};

		fireConcurrenceTask(action);
	}
}
