/*
 * TopicItem plays the model role and TopicDelegate the view role. The model fetches hot topics by
 * page number and page tag, and the view shows the returned list.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 热门话题-contract
 */
public interface TopicContracts {

    interface TopicDelegate extends IView {

        void showTopicList(List<HotTopicData> topicList);
    }

    interface TopicItem extends IModel {

        Observable<JBaseResult<List<HotTopicData>>> loadHotTopics(int pageNo, String pageTag);
    }
}
