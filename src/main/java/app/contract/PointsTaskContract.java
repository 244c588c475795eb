/*
 * Feeds the points-rules screen. The model loads the level list and the task list, each as a
 * JBaseResult Observable, and the view has one callback per list. Neither request takes arguments,
 * so the two can be made in any order.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 积分规则(等级、任务)-contract
 */
public interface PointsTaskContract {

    interface PointsTaskView extends IView {

        void getPointsTaskList(List<PointTaskItem> dataList);

        void getPointsLevelList(List<PointLevelItem> dataList);
    }

    interface PointsTaskModel extends IModel {

        Observable<JBaseResult<List<PointLevelItem>>> getPointLevelList();

        Observable<JBaseResult<List<PointTaskItem>>> getPointTaskList();
    }
}
