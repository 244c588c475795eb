/*
 * Declares points-detail loading: the Model fetches the task list and the level list in two
 * separate calls with no arguments, and the View has one callback for each list, taking it without
 * the JBaseResult wrapper.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * describe: 积分详情-contract
 * -------------------------
 */
public interface PointsDetailContract {

    interface Model extends IModel {
        Observable<JBaseResult<List<PointTaskItem>>> getPointTaskList();

        Observable<JBaseResult<List<PointLevelItem>>> getPointLevelList();
    }

    interface View extends IView {

        void getPointsTaskList(List<PointTaskItem> dataList);

        void getPointsLevelList(List<PointLevelItem> dataList);
    }
}
