/*
 * Submits a report, either directly through createReport or through uploadMediaAndCreateReport,
 * which first uploads the selected media, copies the returned file paths onto the caller's
 * CreateReportParam according to its report type and then chains into the same create call. Both
 * paths show the loading state when subscribed, hide it when the stream ends, and report success,
 * a server message or a failure to the view on the main thread. Neither chain retries, so one
 * failed call ends the request. onDestroy clears the injected references, so requests must start
 * before it.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;
import android.text.TextUtils;

import app.contract.CreateReportContract;
import io.reactivex.functions.Function;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.user.FileUploadData;
import com.zalbera.jjrb.mvp.model.entity.user.param.CreateReportParam;
import com.zalbera.jjrb.mvp.model.entity.user.report.ReportType;
import com.zalbera.jjrb.mvp.model.entity.user.report.upload.SelectedMediaData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import androidx.annotation.Nullable;

import app.scope.ActivityScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CreateReportPresenter extends BasePresenter<CreateReportContract.CreateReportModel, CreateReportContract.CreateReportView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public CreateReportPresenter(CreateReportContract.CreateReportModel model, CreateReportContract.CreateReportView view
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Classifies a path as an image by suffix only; null or empty gives false. Matching is
     * case-sensitive over the listed spellings, so "a.jpg" and "a.JPEG" count as images while
     * "a.JPG" or "a.BMP" do not and are treated as video below.
     */
    private boolean isImagePath(String path) {
        return !TextUtils.isEmpty(path) && (path.endsWith(".PNG") || path.endsWith(".png")
                || path.endsWith(".jpeg") || path.endsWith(".gif") || path.endsWith(".GIF")
                || path.endsWith(".jpg") || path.endsWith(".webp") || path.endsWith(".WEBP")
                || path.endsWith(".JPEG") || path.endsWith(".bmp"));
    }

    private void onUploadStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onUploadFinally() throws Exception {
        view.hideLoading();
    }

    private void onCreateStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onCreateFinally() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void uploadMediaAndCreateReport(final CreateReportParam param, List<SelectedMediaData> imgList) {
        // The param is modified in place, so the caller's object carries the uploaded paths
        // afterwards. subscribeOn placed after flatMap still moves the upload subscription to io;
        // doOnSubscribe below it fires on the thread that calls this method, so showLoading runs
        // there, while observeOn brings results and the doFinally hideLoading to the main thread.
        model.uploadMedia(imgList).flatMap(new Function<BaseListResult<FileUploadData>, ObservableSource<BaseResult3>>() {
            @Override
            public ObservableSource<BaseResult3> apply(@Nullable BaseListResult<FileUploadData> result) throws Exception {
                // A failed upload skips creation and becomes an error built from the upload
                // message; that error ends in onError below.
                if (result.isSuccess()) {
                    List<FileUploadData> dataList = result.getList();
                    // A null or empty list leaves every media field as the caller set it, and the
                    // report is still created.
                    if (dataList != null && !dataList.isEmpty()) {
                        int reportType = param.getReportType();
                        if (reportType == ReportType.BIG_IMAGE.getReportType()) {
                            param.setReportImg1(dataList.get(0).getPath());
                        } else if (reportType == ReportType.MORE_IMAGE.getReportType()) {
                            int imageType = param.getImgType();
                            // Image type 5 needs at least two uploads and type 6 at least four;
                            // extra entries are ignored. For example, type 6 with three results
                            // sets no image fields at all, yet creation still proceeds.
                            if (imageType == 5
                                    && dataList.size() >= 2) {
                                param.setReportImg1(dataList.get(0).getPath());
                                param.setReportImg2(dataList.get(1).getPath());
                            } else if (imageType == 6
                                    && dataList.size() >= 4) {
                                param.setReportImg1(dataList.get(0).getPath());
                                param.setReportImg2(dataList.get(1).getPath());
                                param.setReportImg3(dataList.get(2).getPath());
                                param.setReportImg4(dataList.get(3).getPath());
                            }
                        } else if (reportType == ReportType.VIDEO.getReportType()
                                || reportType == ReportType.VERTICAL_VIDEO.getReportType()) {
                            // With fewer than two uploads nothing is assigned. Each path is sorted
                            // by isImagePath, and a later entry of the same kind overwrites an
                            // earlier one: [a.mp4, b.jpg] gives videoPath a.mp4 and cover b.jpg,
                            // while [a.jpg, b.jpg] sets only the cover, to b.jpg.
                            if (dataList.size() >= 2) {
                                for (FileUploadData data : dataList) {
                                    if (isImagePath(data.getPath())) {
                                        param.setVideoCover(data.getPath());
                                    } else {
                                        param.setVideoPath(data.getPath());
                                    }
                                }
                            }
                        }
                    }
                    return model.createReport(param);
                } else {
                    return Observable.error(new Throwable(result.getMsg()));
                }
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onUploadStart)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onUploadFinally)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 data) {
                        // data is used without a null check even though it is marked @Nullable.
                        if (data.isSuccess()) {
                            view.createReportSuccess();
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        // Errors, including the failed-upload error, are not passed to the
                        // handler; the view is given showMessage(null).
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Sends the param exactly as given, with no upload step, and handles the result the same way
     * as the second half of uploadMediaAndCreateReport.
     */
    public void createReport(CreateReportParam param) {
        model.createReport(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onCreateStart)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onCreateFinally)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 data) {
                        if (data.isSuccess()) {
                            view.createReportSuccess();
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }
}
