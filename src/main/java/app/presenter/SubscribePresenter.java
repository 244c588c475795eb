/*
 * Requests subscription data for a fragment through NewsService: a page of subscription search
 * results for a keyword, and a subscribe or unsubscribe request for one id. Both request objects
 * are built from the stored Application, which stays set until onDestroy clears it along with
 * Gson.
 */
package app.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.search.SearchListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;
import app.search.contract.SubscribeContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SubscribePresenter extends BaseModel implements SubscribeContract.Model {
	private Gson gson;
	private Application application;

	@Inject
	public SubscribePresenter(AppConfig searchRepository, Gson gson, Application application) {
		super(searchRepository);
		this.gson = gson;
		this.application = application;
	}

	@Override
	public Observable<JBaseResult<List<SubscribeEntity>>> getSubscribeList(String searchKey, int current) {
		SearchListParam param = new SearchListParam(application);
		param.setSearchContent(searchKey);
		// The page number is passed on unchanged, and nothing here checks its range.
		param.setCurrent(current);
		return repositoryManager.obtainRetrofitService(NewsService.class).getSearchSubscribeList(param);
	}

	@Override
	public void onDestroy() {
		// After this runs, the application is null, so any later call would build its request
		// object from a null Application.
		super.onDestroy();
		this.gson = null;
		this.application = null;
	}

	@Override
	public Observable<JBaseResult<Boolean>> operateSubscribe(String subscribeId, boolean checkedStatus) {
		SubscribeParam param = new SubscribeParam(application);
		param.setSubscribeId(subscribeId);
		// A true status sends type 1 and a false status sends type 2; for example,
		// operateSubscribe(id, false) sends type 2.
		param.setType(checkedStatus ? 1 : 2);
		return repositoryManager.obtainRetrofitService(NewsService.class).subscribe(param);
	}
}
