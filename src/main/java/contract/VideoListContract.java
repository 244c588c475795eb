package contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;

import com.dravator.xinhuasdk.mvp.IView;

import java.util.HashMap;

import callback.LikeView;
import io.reactivex.Observable;
import live.mvp.NoahNewsContract;

/**
 * The video list of the home tab: a page of carousel, recommended and listed videos, likes,
 * paying for a video and reporting played videos.
 */
public interface VideoListContract {

    interface VideoListView extends IView, LikeView {
        void handleVideoEntity(VideoEntity entity);

        void operateAddSupportSuccess(String message, int pos);

        void videoPaySuccess(NoahNewsEntity newsEntity);

        void showMessage(String message);
    }

    /**
     * addSupport sends a like, getVideoInfo fetches a page of the video list and checkLike pays
     * for a video (see NoahNewsModel). countVideoPv uploads the play counts per video id.
     */
    interface VideoListModel extends NoahNewsContract.NoahNewsModel {
        Observable<JBaseResult> countVideoPv(HashMap<Long, Long> playMap);
    }
}
