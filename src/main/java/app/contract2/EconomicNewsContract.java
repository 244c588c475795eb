package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * An article screen (NewsDetailActivity, WapDetailActivity): the article by id (news/detail), by
 * e-paper address (newspaper/detail), a media content item, and the read count.
 */
public interface EconomicNewsContract {

    interface EconomicNewsView extends IView {
        void showNewsDetail(NewsDetailEntity newsDetail);

        default void handleContentDetail(EconomicNewsItemData data) {
        }
    }

    interface EconomicNewsModel extends IModel {
        Observable<JBaseResult<NewsDetailEntity>> getNewsDetail(String id);

        Observable<JBaseResult<NewsDetailEntity>> getNewsDetailByUrl(String url);

        Observable<BasicResponse> getBasicData(String itemId, int type);

        Observable<EconomicNewsItemData> getEconomicNews(String contentId);
    }
}
