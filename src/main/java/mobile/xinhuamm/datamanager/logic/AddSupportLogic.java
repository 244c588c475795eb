/*
 * Sends a support request for a comment on a document: Bundle values captured in the constructor
 * are passed to LogicDataManager.addSupport inside a RequestAction that invokeLogic hands to
 * fireConcurrenceTask with defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.comment.AddSupportResult;

public class AddSupportLogic extends BaseLogic {

	private long docId;
	private int commentId;
	private int docType;
	private String remark;

	public AddSupportLogic(Context context, Messenger backMsg, Bundle bundle) {
		super(context, backMsg, bundle);
		// Each numeric key defaults to 0 when absent; remark is null if the sender left it out.
		this.docId = bundle.getLong("docId", 0l);
		this.commentId = bundle.getInt("commentId", 0);
		this.docType = bundle.getInt("docType", 0);
		this.remark = bundle.getString("remark");
	}

	@Override
	public void invokeLogic() {

		RequestAction<AddSupportResult> action = new RequestAction<AddSupportResult>(
				defaultCallBack) {
			@Override
			public AddSupportResult call() {
				// Argument order is docId, commentId, docType, remark, which differs from the
				// order the fields are declared in.
				return LogicDataManager.getInstance(context).addSupport(docId,
						commentId, docType, remark);
			}
		};

		fireConcurrenceTask(action);
	}
}
