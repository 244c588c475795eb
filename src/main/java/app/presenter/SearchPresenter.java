/*
 * Supplies the search screen's data as RxJava Observables, taken from the NewsService Retrofit
 * interface that the base model's repositoryManager provides. The data are the search
 * advertisement, one advertisement by id, hot topics and hot words. Each method fetches the
 * service again and returns its Observable as is. Gson and Application are stored, are not used by
 * these requests, and are cleared in onDestroy.
 */
package app.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.search.HotWordData;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.ActivityScope;
import app.search.contract.SearchContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class SearchPresenter extends BaseModel implements SearchContract.Model {

	private Gson gson;
	private Application application;

	@Inject
	public SearchPresenter(AppConfig mvpManager, Gson gson, Application application) {
		super(mvpManager);
		this.gson = gson;
		this.application = application;
	}

	@Override
	public Observable<JBaseResult<AdvertisementEntity>> getSearchAdvertisement() {
		return repositoryManager.obtainRetrofitService(NewsService.class).getSearchAdvertisement();
	}

	@Override
	public Observable<JBaseResult<AdvertisementEntity>> getAdvertisement(String advertisementId) {
		// The advertisement id travels inside an IdParam object rather than as a bare string
		// argument.
		IdParam param = new IdParam();
		param.setId(advertisementId);
		return repositoryManager.obtainRetrofitService(NewsService.class).getAdvertisementDetail(param);
	}

	@Override
	public Observable<JBaseResult<List<HotTopicData>>> getHotTopic() {
		return repositoryManager.obtainRetrofitService(NewsService.class).getHotTopic();
	}

	@Override
	public Observable<JBaseResult<List<HotWordData>>> getHotwords() {
		return repositoryManager.obtainRetrofitService(NewsService.class).getHotwords();
	}

	@Override
	public void onDestroy() {
		// Runs the base cleanup first, then drops the Gson and Application references so that a
		// destroyed model keeps neither.
		super.onDestroy();
		this.gson = null;
		this.application = null;
	}
}
