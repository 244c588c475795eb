/*
 * Connects the reporter screen to a model that pages live tasks by page number, tags and reporter
 * id, and loads the reporter's info. Live tasks come as a bare LiveTaskResponse, not wrapped in
 * BaseResult, and the view gets its item list.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 记者信息、直播任务-contract
 */
public interface ReporterInfoContract {

    interface ReporterInfoView extends IView {

        void showLiveTasks(List<LiveTaskResponse.ItemBean> taskItems);

        void handleReporterInfo(Reporter reporter);
    }

    interface ReporterInfoModel extends IModel {

        Observable<LiveTaskResponse> fetchLiveTasks(int pageNum, String tags, String reporterId);

        Observable<BaseResult<Reporter>> fetchReporterInfo();
    }
}
