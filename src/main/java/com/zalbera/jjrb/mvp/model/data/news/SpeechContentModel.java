/*
 * Serves content for speech playback: getNewsContent requests a news body by id and document type
 * over NewsService. The other two methods read and write a reading-history table through the
 * DBDataManager singleton, obtained with the application instance from EDApp. Only the network
 * call is deferred until subscription; both database calls run as soon as their method is invoked.
 */
package com.zalbera.jjrb.mvp.model.data.news;

import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.mvp.contract.news.SpeechContentContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.DBDataManager;
import com.zalbera.jjrb.mvp.model.data.db.table.HistoryNewsDB;
import com.zalbera.jjrb.mvp.model.entity.core.param.NewsContentParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class SpeechContentModel extends BaseModel implements SpeechContentContract.Model {
    @Inject
    public SpeechContentModel(AppConfig repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<JBaseResult<String>> getNewsContent(long newsId, int docType) {
        NewsContentParam param = new NewsContentParam();
        param.setId(newsId);
        param.setDocType(docType);
        param.setId(newsId);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getNewsContent(param);

    }

    /**
     * fromArray receives the one list, so the Observable emits that whole list as a single item
     * rather than emitting each row separately.
     */
    @Override
    public Observable<List<HistoryNewsDB>> getHistoryNewsList() {
        return Observable.fromArray(DBDataManager.getInstance(EDApp.getInstance()).getHistoryNewsList());
    }

    /**
     * The insert runs before the Observable is created; the stream only emits the Long that the
     * insert already returned.
     */
    @Override
    public Observable<Long> insertHistory(long id, long date) {
        return Observable.just(DBDataManager.getInstance(EDApp.getInstance()).insertHistory(id, date));
    }
}
