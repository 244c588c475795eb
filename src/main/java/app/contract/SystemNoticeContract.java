/*
 * Links the reporter system-notice screen to a model that loads the reporter info and fetches
 * notices by a nextStartId string. The two results use different wrappers, BaseResult and
 * JBaseResult, so each needs its own unwrapping.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.zalbera.jjrb.mvp.model.entity.user.SystemNoticeResponse;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 记者系统通知-contract
 */
public interface SystemNoticeContract {

    interface SystemNoticeView extends IView {

        void handleReporterInfo(Reporter reporter);

        void showSystemNotice(SystemNoticeResponse data);
    }

    interface SystemNoticeModel extends IModel {

        Observable<BaseResult<Reporter>> fetchReporterInfo();

        Observable<JBaseResult<SystemNoticeResponse>> fetchSystemNotice(String nextStartId);
    }
}
