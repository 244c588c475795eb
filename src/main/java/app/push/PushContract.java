/*
 * Pairs a view, which shows push outcomes, with a model that starts and ends a push as RxJava
 * Observables.
 */
package app.push;

import com.prirovel.push.mvp.model.entity.BaseResponse;
import com.prirovel.push.mvp.model.entity.PushResponse;
import com.prirovel.push.mvp.model.entity.param.EndPushParam;
import com.prirovel.push.mvp.model.entity.param.StartPushParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface PushContract {
    interface PushResultView extends IView {
        /**
         * Receives the message id as a String once a push has started.
         */
        void handlePushSuccess(String messageId);

        void handleEndPush();
    }

    interface PushModel extends IModel {
        Observable<PushResponse> startPush(StartPushParam param);

        /**
         * Ending a push returns only the base response type, not a PushResponse.
         */
        Observable<BaseResponse> endPush(EndPushParam param);
    }
}
