package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * The picture gallery (PictureDetailPresenter, shown by PhotoBrowActivity). A gallery is a news
 * detail whose atlas list holds the pictures.
 */
public interface PictureDetailContract {

    interface PictureDetailView extends IView {
        void showPictureDetail(NewsDetailEntity pictureDetail);
    }

    interface PictureDetailModel extends IModel {
        Observable<JBaseResult<NewsDetailEntity>> getPictureDetail(String uuid);
    }
}
