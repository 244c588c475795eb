/*
 * Connects the start-a-report screen to a model with two calls. uploadMedia sends the chosen media
 * and returns the upload results as a list, and createReport submits a report built from a
 * parameter object. The view is told only of success.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.user.FileUploadData;
import com.zalbera.jjrb.mvp.model.entity.user.param.CreateReportParam;
import com.zalbera.jjrb.mvp.model.entity.user.report.upload.SelectedMediaData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 发起报道-contract
 */
public interface CreateReportContract {

    interface CreateReportView extends IView {

        void createReportSuccess();
    }

    interface CreateReportModel extends IModel {

        Observable<BaseResult3> createReport(CreateReportParam params);

        Observable<BaseListResult<FileUploadData>> uploadMedia(List<SelectedMediaData> selectMedias);
    }
}
