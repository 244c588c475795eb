package app.search.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.search.HotWordData;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     搜索
 * </pre>
 */
public interface SearchContract {
    /**
     * The search screen's view. It shows hot words, hot topics and advertisements loaded by the
     * Model.
     */
    interface View2 extends IView {
        //显示搜索热词
        void showHotWordList(List<HotWordData> hotWordDatas);

        //显示热门话题
        void showHotTopic(List<HotTopicData> hotWordDatas);

        //显示广告
        void showAdvertisement(AdvertisementEntity url);

        //显示广告详情
        void advertisementDetail(AdvertisementEntity url);

    }

    /**
     * Each query returns a Observable wrapping a JBaseResult. Only getAdvertisement takes an argument,
     * the advertisement id.
     */
    interface Model extends IModel {
        //热词查询
        Observable<JBaseResult<List<HotWordData>>> getHotwords();

        //热门话题查询
        Observable<JBaseResult<List<HotTopicData>>> getHotTopic();

        //根据id查询广告
        Observable<JBaseResult<AdvertisementEntity>> getAdvertisement(String id);

        //搜索广告查询
        Observable<JBaseResult<AdvertisementEntity>> getSearchAdvertisement();
    }
}
