/*
 * Contract for a picture-gallery detail screen: the presenter fetches a gallery, saves an image
 * and forwards a news item, while the view model takes gallery data, forward results and
 * image-save success or failure.
 */
package net.dravator.mobile.presenter.news;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.picdetail.PictureDetailResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface ImageNewsDetailWrapper {

    interface ViewModel extends IBaseView<Presenter> {

        void initGalleryData(PictureDetailResult ret);

        void handleForwordNews(BaseResult result);

        void handelSaveImageFailed(String message);

        void handleSaveImageSuccess();

    }

    interface Presenter extends IBasePresenter {

        void getGallery(long id);

        void saveImage(String url, String name);

        void forwordNews(long newsId, int forwardType);

    }
}
