/*
 * Loads a comment list for a document: docid, doctype, lastcommid and loadtype from the Bundle go
 * to LogicDataManager.getNewsCommentList inside a RequestAction that invokeLogic passes to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.comment.CommentResult;

public class CommentListLogic extends BaseLogic {

	private long docid;
	private int doctype;
	private int lastcommid;
	private int loadtype;

	public CommentListLogic(Context context, Messenger backMsg, Bundle bundle) {
		super(context, backMsg, bundle);

		// These keys are all lower case ("docid", "doctype"), unlike AddCommentLogic's "docId" and
		// "docType", so callers must use this spelling; each missing value becomes 0.
		this.docid = bundle.getLong("docid", 0l);
		this.doctype = bundle.getInt("doctype", 0);
		this.lastcommid = bundle.getInt("lastcommid", 0);
		this.loadtype = bundle.getInt("loadtype", 0);

	}

	@Override
	public void invokeLogic() {

		RequestAction<CommentResult> action = new RequestAction<CommentResult>(
				defaultCallBack) {
			@Override
			public CommentResult call() {
				return LogicDataManager.getInstance(context)
						.getNewsCommentList(docid, doctype, lastcommid,
								loadtype);
			}
		};

		fireConcurrenceTask(action);
	}
}
