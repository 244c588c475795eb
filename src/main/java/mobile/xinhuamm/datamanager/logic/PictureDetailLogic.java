/*
 * Loads a PictureDetailResult by id. The constructor reads the id from the Bundle, and invokeLogic
 * submits a task that calls LogicDataManager.getPictureDetail, with the result sent through
 * defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.core.picdetail.PictureDetailResult;

public class PictureDetailLogic extends BaseLogic {
	private long id;
	public PictureDetailLogic(Context context, Messenger messenger, Bundle bundle) {
		super(context, messenger, bundle);
		// The id is 0 when the key is missing, and 0 is then what getPictureDetail receives.
		this.id=bundle.getLong("id");
	}
	@Override
	public void invokeLogic() {
    RequestAction<PictureDetailResult> task = new RequestAction<PictureDetailResult>(
    		    defaultCallBack) {

    		@Override
    		public PictureDetailResult call() {

    			return LogicDataManager.getInstance(context).getPictureDetail(id);
    		}
    	};
    	fireConcurrenceTask(task);
	}
}
