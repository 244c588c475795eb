/*
 * Bridges app code to the statistics presenter. It builds a StatisticsPresenter with itself as the
 * view model, forwards insertStatistics requests to it, and receives the upload result in
 * handleInsertStatisticsResult, where a success is logged.
 */
package com.dravator.edpaper.util.statistics;

import android.content.Context;
import android.util.Log;

import net.dravator.mobile.model.statistics.StatisticsResult;
import net.dravator.mobile.presenter.statistics.StatisticsPresenter;
import net.dravator.mobile.presenter.statistics.StatisticsWrapper;

public class StatisticsDelegator implements StatisticsWrapper.ViewModel {
    private StatisticsWrapper.Presenter mPresenter;

    public StatisticsDelegator(Context context) {
        // Passing this registers the delegator as the receiver of the presenter's results.
        mPresenter = new StatisticsPresenter(context,this);
    }

    /**
     * 上报统计用户数据
     *  @param source      来源
     * @param informationId 动作对象
     * @param behaviorName 动作参数
     * @param behaviorDesc 动作描述。期望带上的是动作名称或文字描述
     */
    public void insertStatistics(String source, int informationId,String behaviorName, String behaviorDesc) {
        mPresenter.insertStatistics(source, informationId ,behaviorName,behaviorDesc);
    }
    @Override
    public void handleInsertStatisticsResult(StatisticsResult ret) {
       // Null or unsuccessful results are ignored silently. Only success writes an info log line.
       if(ret!=null&&ret.isSuccState()){
           Log.i("statsLog","数据上传成功");
       }
    }
}
