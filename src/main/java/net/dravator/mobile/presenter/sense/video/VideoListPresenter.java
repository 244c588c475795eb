/*
 * Requests one page of the video list and routes the matching reply back to the view. getVideoList
 * packs the page number under the GETVIDEOLIST request code and passes it to requestData.
 * handleReply later switches on the same code string, so the two strings must stay identical.
 * start and stop forward the held context to onStart and onStop.
 */
package net.dravator.mobile.presenter.sense.video;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.core.themes.ThemesDetailResult;
import net.dravator.mobile.model.sense.video.VideoListResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class VideoListPresenter extends BasePresenter implements VideoListWrapper.Presenter {

    private VideoListWrapper.ViewModel viewModel;

    public VideoListPresenter(Context context, VideoListWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getVideoList(int pn) {
        Bundle data = new Bundle();
        data.putString("requestCode", "GETVIDEOLIST");
        data.putInt("pn", pn);

        requestData(data);
    }

    @Override
    public void addSupport(long docId, int commentId, int docType) {
        //nothing
    }

    @Override
    public void start() {
        this.onStart(context);
    }

    @Override
    public void stop() {
        this.onStop(context);
    }

    @Override
    protected void handleReply(Bundle data) {
        // The class loader is set before any parcelable is read, so the app's result classes can
        // be rebuilt from the bundle.
        data.setClassLoader(context.getClassLoader());
        String requestCode = data.getString("requestCode");
        if (requestCode.equals("GETVIDEOLIST")) {
            VideoListResult ret = data.getParcelable("ret");
            viewModel.finishRefresh(ret);
            // finishRefresh runs on every list reply. The list is passed on only when showNetError
            // and then showNoData both return false. showNoData gets the item count, or 0 when
            // data is null, so a five-item page passes 5.
            if (!viewModel.showNetError(ret) && !viewModel.showNoData(ret.data == null ? 0 : ret.data.length)) {
                viewModel.handleVideoListResult(ret);
            }

        }else if (requestCode.equals("INTERFACE_ADDSUPPORT")){
            ThemesDetailResult ret = data.getParcelable("ret");
            viewModel.handleAddSupportResult(ret);
        }
    }
}
