/*
 * Links the prize screens to a model that submits a delivery order, receives a prize by user id,
 * loads the user's prize data and places an exchange order by order number. The view splits user
 * data into a general callback and a lottery callback, both taking UserReceivePrizeData.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.user.UserReceivePrizeData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 领奖、兑换下单-contract
 */
public interface PrizeContract {

    interface PrizeView extends IView {

        void getUserInfoSuccess(UserReceivePrizeData data);

        void getUserLotteryInfoSuccess(UserReceivePrizeData data);

        void placeOrderSuccess(RecordDetailEntity entity);

        void receivePrizeSuccess();
    }

    interface PrizeModel extends IModel {

        /**
         * Each region goes both as a name and as its numeric id. uid, lotteryId and prizeId tie
         * the order to its prize.
         */
        Observable<JBaseResult<Boolean>> submitPrizeOrder(String name, String phone, String province, String city,
                                                          String area, long provinceId, long cityId, long areaId,
                                                          String address, String zip, long uid, long lotteryId, long prizeId);

        Observable<JBaseResult<UserReceivePrizeData>> receivePrize(long uid);

        Observable<JBaseResult<UserReceivePrizeData>> getUserInfo();

        Observable<JBaseResult<RecordDetailEntity>> placeOrder(String orderNumber);
    }
}
