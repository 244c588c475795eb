/*
 * Fetches one page of the video list, chosen by the pn extra, through
 * LogicDataManager.getVideoList.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.sense.video.VideoListResult;

public class GetVideoListLogic extends BaseLogic {

    private int pn;

    public GetVideoListLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);
        // A missing "pn" reads as 0. The value is fixed per instance, so fetching another pn needs
        // a new GetVideoListLogic.
        this.pn = bundle.getInt("pn");

    }

    @Override
    public void invokeLogic() {

        // The anonymous RequestAction captures this instance's pn and is given defaultCallBack.
        // Building it sends no request.
        RequestAction<VideoListResult> action = new RequestAction<VideoListResult>(defaultCallBack) {
            @Override
            public VideoListResult call() {
                // getInstance(context) is looked up inside call(), so it happens when the action
                // runs.
                return LogicDataManager.getInstance(context).getVideoList(pn);
            }
        };

        // invokeLogic returns once the action is queued. getVideoList runs when call() is invoked,
        // not here.
        fireConcurrenceTask(action);
    }
}
