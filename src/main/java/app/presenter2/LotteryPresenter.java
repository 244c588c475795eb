/*
 * Builds the requests behind a prize flow, all sent to the news service obtained from the
 * inherited repositoryManager. They cover submitting a recipient's address for a prize order,
 * reading lottery info by id, reading the current user's info, and placing an order by order
 * number. Three of the parameter objects are built from the stored Application; placeOrder's is
 * built from the order number alone.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.user.UserReceivePrizeData;
import com.zalbera.jjrb.mvp.model.entity.user.param.GetLotteryUserInfoParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PlaceOrderParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PutLotteryUserInfoParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.PrizeContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class LotteryPresenter extends BaseModel implements PrizeContract.PrizeModel {

    private Gson gson;
    private Application application;

    @Inject
    public LotteryPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<JBaseResult<Boolean>> submitPrizeOrder(String name, String phone, String province, String city, String area,
                                                    long provinceId, long cityId, long areaId, String address, String zip, long uid,
                                                    long lotteryId, long prizeId) {
        // Each argument is copied through its own setter; note that uid goes into setId.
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
        // Status is fixed at 2 for every order sent from here. PrizeConvertPresenter.submitReport
        // fills the same param in the same way, but it never calls setStatus.
        param.setStatus(2);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .setUserLotteryInfo(param);
    }

    @Override
    public Observable<JBaseResult<UserReceivePrizeData>> receivePrize(long uid) {
        // Only the id is set on this param, taken from uid.
        GetLotteryUserInfoParam param = new GetLotteryUserInfoParam(application);
        param.setId(uid);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getUserLotteryInfo(param);
    }

    @Override
    public Observable<JBaseResult<UserReceivePrizeData>> getUserInfo() {
        // Takes no arguments. The request carries only the common parameter built from the
        // Application, so it must run before onDestroy.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getUserInfo(new JBaseCommParam(application));
    }

    @Override
    public Observable<JBaseResult<RecordDetailEntity>> placeOrder(String orderNumber) {
        // Unlike the other three methods, this param is built without the Application.
        PlaceOrderParam param = new PlaceOrderParam(orderNumber);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .placeOrder(param);
    }


    @Override
    public void onDestroy() {
        // After this, every method here except placeOrder would pass a null Application to its
        // param constructor.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
