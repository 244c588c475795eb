/*
 * Sends a user's delivery details to the news service in two forms. Both are built from a
 * PutLotteryUserInfoParam created with the stored Application. submitReport includes the prize and
 * lottery ids and calls setUserLotteryInfo, while submitReportDraft leaves those ids out and calls
 * setUserConvertInfo. Each returns the Retrofit Observable from the inherited repositoryManager
 * without subscribing.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.param.PutLotteryUserInfoParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.UploadContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class PrizeConvertPresenter extends BaseModel implements UploadContract.UploadModel {

    private Gson gson;
    private Application application;

    @Inject
    public PrizeConvertPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }


    /**
     * @param name     姓名
     * @param phone    手机号
     * @param address  地址
     * @param zip      邮编
     */
    @Override
    public Observable<JBaseResult<Boolean>> submitReport(String name, String phone, String province, String city, String area,
                                                   long provinceId, long cityId, long areaId, String address, String zip, long uid,
                                                   long lotteryId, long prizeId) {
        // Uses the same field mapping as LotteryPresenter.submitPrizeOrder, including uid into
        // setId, but setStatus is never called here.
        PutLotteryUserInfoParam param = new PutLotteryUserInfoParam(application);
        param.setUsername(name);
        param.setPhone(phone);
        param.setProvince(province);
        param.setProvinceId(provinceId);
        param.setCity(city);
        param.setCityId(cityId);
        param.setArea(area);
        param.setAreaId(areaId);
        param.setAddress(address);
        param.setZipCode(zip);
        param.setId(uid);
        param.setPrizeId(prizeId);
        param.setLotteryId(lotteryId);
        // Same endpoint as LotteryPresenter.submitPrizeOrder; the two requests differ only in that
        // call's status of 2.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .setUserLotteryInfo(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> submitReportDraft(String name, String phone, String province, String city,
                                                        String area, long provinceId, long cityId, long areaId,
                                                        String address, String zip, long uid) {
        // Fills the address fields and id exactly as submitReport does. It takes no prize or
        // lottery id, so those two setters are skipped.
        PutLotteryUserInfoParam param = new PutLotteryUserInfoParam(application);
        param.setUsername(name);
        param.setPhone(phone);
        param.setProvince(province);
        param.setProvinceId(provinceId);
        param.setCity(city);
        param.setCityId(cityId);
        param.setArea(area);
        param.setAreaId(areaId);
        param.setAddress(address);
        param.setZipCode(zip);
        param.setId(uid);
        // Goes to setUserConvertInfo rather than setUserLotteryInfo, which is the one endpoint
        // difference from submitReport.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .setUserConvertInfo(param);
    }



    @Override
    public void onDestroy() {
        // Both submit methods build their param from the Application cleared here, so neither
        // should be called afterwards.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
