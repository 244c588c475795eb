/*
 * Creates reports and uploads their media for the report-creation screen. createReport flattens
 * the param object into a map and posts it. uploadMedia turns each selected image or video into a
 * multipart file part named "files" and adds the fields of a BaseParam2 as text parts. This class
 * does not feed the upload result into createReport; the two calls are independent here. The
 * application field is used to resolve content URIs for videos, so uploads must run before
 * onDestroy.
 */
package app.presenter2;

import android.app.Application;
import android.net.Uri;

import app.contract.CreateReportContract;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.ReportService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.user.FileUploadData;
import com.zalbera.jjrb.mvp.model.entity.user.param.CreateReportParam;
import com.zalbera.jjrb.mvp.model.entity.user.report.upload.SelectedMediaData;

import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.ActivityScope;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class ReportPresenter extends BaseModel implements CreateReportContract.CreateReportModel {

    private Gson gson;
    private Application application;

    @Inject
    public ReportPresenter(AppConfig aupConfig,
                            Gson gson,
                            Application application) {
        super(aupConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<BaseResult3> createReport(CreateReportParam params) {
        return repositoryManager.obtainRetrofitService(ReportService.class).addReport(ClassToMap.objectToMap(params));
    }

    @Override
    public Observable<BaseListResult<FileUploadData>> uploadMedia(List<SelectedMediaData> selectMedias) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Media of any type other than image or video adds no part, so the list may be shorter
        // than selectMedias or empty; with no parts the request still goes out carrying only the
        // common fields.
        for (int i = 0; i < selectMedias.size(); i++) {
            SelectedMediaData data = selectMedias.get(i);
            int type = data.getMediaData().getMimeType();
            if (type == PictureMimeType.ofImage()) {   //图片
                String path = data.getPhotoPath();
                File file = new File(path);
                // The text after the last dot becomes the image subtype, e.g. "/sdcard/DCIM/a.jpg"
                // gives "image/jpg"; a path with no dot leaves the whole path as that segment.
                String[] split = path.split("\\.");
                String name = split[split.length - 1];
                // OkHttp reads the file when the request body is written rather than here, so the
                // file must still exist when the upload is sent.
                RequestBody body = RequestBody.create(MediaType.parse("image/" + name), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), body);
                parts.add(part);
            } else if (type == PictureMimeType.ofVideo()) {  //视频
                String path = data.getVideoPath();
                // Videos picked as content URIs are first converted to a file path, because a File
                // built from a content URI string does not point at the media.
                if (PictureMimeType.isContent(path)) {
                    path = PictureFileUtils.getPath(application, Uri.parse(path));
                }
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("video/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), body);
                parts.add(part);
            }
        }


        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The fields of a new BaseParam2 are sent as plain-text parts next to the files, one part
        // per map entry.
        Map<String, String> map = ClassToMap.objectToMap(new BaseParam2());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }

        return repositoryManager.obtainRetrofitService(ReportService.class).uploadFiles(bodyMap, parts);
    }
}
