/*
 * Requests a gallery's picture detail by id through BasePresenter's data service and hands the
 * PictureDetailResult reply to the view model's initGalleryData.
 */
package net.dravator.mobile.presenter.news;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.core.picdetail.PictureDetailResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class ImageNewsDetailPresenter extends BasePresenter implements ImageNewsDetailWrapper.Presenter {

	private ImageNewsDetailWrapper.ViewModel viewModel;

	public ImageNewsDetailPresenter(Context context, ImageNewsDetailWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
	}

	@Override
	public void start() {
        onStart(context);
	}

    @Override
    public void stop() {
        onStop(context);
    }

    @Override
    protected void handleReply(Bundle data) {
        // Lets getParcelable load PictureDetailResult from the reply Bundle.
        data.setClassLoader(context.getClassLoader());
        String requestCode = data.getString("requestCode");
        // Only PICTUREDETAIL replies reach the view model; other request codes are dropped.
        if (requestCode.equals("PICTUREDETAIL")) {
            PictureDetailResult ret = data.getParcelable("ret");
            viewModel.initGalleryData(ret);
        }
    }

	@Override
	public void getGallery(long id) {
        Bundle data = new Bundle();
        data.putString("requestCode", "PICTUREDETAIL");
        // The id goes out as a long under key id, and the reply is matched by the PICTUREDETAIL
        // requestCode it carries.
        data.putLong("id", id);
        requestData(data);
	}

	@Override
	public void saveImage(String url, String name) {

	}

	@Override
	public void forwordNews(long newsId, int forwardType) {

	}

}
