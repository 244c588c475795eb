/*
 * Declares level-detail data: the Model pages point operation history and fetches user info, and
 * the View gets the history list and a User.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * describe: 等级详情-contract
 * -------------------------
 */
public interface MyLevelContract {

    interface Model extends IModel {
        Observable<JBaseResult<List<PointHistoryItem>>> getPointOperateHistoryList(int pageIndex);

        Observable<JBaseResult<PhoneLoginData>> getUserInfo();
    }

    interface View extends IView {

        void getPointOperateList(List<PointHistoryItem> dataList);

        /**
         * Takes a User while the Model's getUserInfo yields PhoneLoginData, so the caller must
         * derive a User from that result.
         */
        void getUserInfo(User userData);
    }
}
