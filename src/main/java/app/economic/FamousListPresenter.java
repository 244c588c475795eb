/*
 * Supplies a media-account list screen with its data: a paged account list filtered by keyword,
 * plus two banner feeds. The list request puts the page number, a fixed page size and the keyword
 * into a BaseListParam and flattens it through ClassToMap. The banner requests send the banner id,
 * with a suffix added, to EconomicService as one string. All three return the Observable from the
 * service obtained via repositoryManager.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;
import com.zalbera.jjrb.mvp.model.entity.economic.EconomicFamousData;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerJsonData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonData;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import economic.contract.BannerContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class FamousListPresenter extends BaseModel implements BannerContract.Model {
    private   Gson gson;
    private   Application application;

    @Inject
    public FamousListPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    /**
     * The page size is fixed at 10 whatever the caller wants. pageNum and keyword are copied
     * unchanged, including a null or empty keyword.
     */
    @Override
    public Observable<EconomicFamousData> getEconomicFamous(int pageNum,String keyword) {
        BaseListParam param=new BaseListParam();
        param.setPageNum(pageNum);
        param.setPageSize(10);
        param.setKeyword(keyword);
        return repositoryManager.obtainRetrofitService(EconomicService.class)
                .getFamousList(ClassToMap.objectToMap(param));
    }

    /**
     * Base cleanup runs first, then the injected Gson and Application are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * The literal "#url_ignore" is appended to the id, so "5" becomes "5#url_ignore" and a null id
     * becomes "null#url_ignore". getFamousBanner below builds its argument the same way.
     */
    @Override
    public Observable<BannerNewsJsonData> getBannerNews(String bannerId) {
        return repositoryManager.obtainRetrofitService(EconomicService.class)
                .getBannerNews(bannerId + "#url_ignore");
    }

    @Override
    public Observable<FamousBannerJsonData> getFamousBanner(String bannerId) {
        return repositoryManager.obtainRetrofitService(EconomicService.class)
                .getFamousBanner(bannerId + "#url_ignore");
    }
}
