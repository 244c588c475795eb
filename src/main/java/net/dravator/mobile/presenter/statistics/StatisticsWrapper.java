/*
 * Declares the contract between the statistics presenter, which takes the four event fields, and
 * the view, which receives the insert result.
 */
package net.dravator.mobile.presenter.statistics;

import net.dravator.mobile.model.statistics.StatisticsResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface StatisticsWrapper {

    interface Presenter extends IBasePresenter {
        void insertStatistics(String event, int actionId, String objName, String objId);
    }

    interface ViewModel extends IBaseView<Presenter> {
        void handleInsertStatisticsResult(StatisticsResult ret);
    }
}
