/*
 * Sends a prize delivery address. submitReport carries the full address with uid, lotteryId and
 * prizeId, while submitReportDraft sends the same fields but without the lottery and prize ids.
 * Both return a JBaseResult of Boolean, and the view hears only of success.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 领奖收货地址-contract
 */
public interface UploadContract {

    interface UploadView extends IView {

        void uploadSuccess();
    }

    interface UploadModel extends IModel {

        Observable<JBaseResult<Boolean>> submitReport(String name, String phone, String province, String city,
                                                      String area, long provinceId, long cityId, long areaId,
                                                      String address, String zip, long uid, long lotteryId, long prizeId);

        Observable<JBaseResult<Boolean>> submitReportDraft(String name, String phone, String province, String city,
                                                           String area, long provinceId, long cityId, long areaId,
                                                           String address, String zip, long uid);
    }
}
