/*
 * Holds only the start half of PushContract, with the same startPush signature and no end
 * operation.
 */
package app.push;

import com.prirovel.push.mvp.model.entity.PushResponse;
import com.prirovel.push.mvp.model.entity.param.StartPushParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface StartPushContract {
    interface StartPushView extends IView {
        /**
         * Receives the message id as a String after a push starts.
         */
        void handlePushSuccess(String messageId);
    }

    interface StartPushModel extends IModel {
        Observable<PushResponse> startPush(StartPushParam param);
    }
}
