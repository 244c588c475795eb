/*
 * Pairs the data calls of a banner screen with the view callbacks that receive their results. The
 * model returns Observables for a famous banner, banner news and a paged famous list, and the view
 * has one handle method per result type.
 */
package economic.contract;

import com.zalbera.jjrb.mvp.model.entity.economic.EconomicFamousData;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerJsonData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface BannerContract {
    interface Model extends IModel {
        Observable<FamousBannerJsonData> getFamousBanner(String id);

        Observable<BannerNewsJsonData> getBannerNews(String id);

        Observable<EconomicFamousData> getEconomicFamous(int page, String categoryId);

    }

    interface View2 extends IView {
        void handleFamousBanner(FamousBannerJsonData data);

        /**
         * Also receives requestType, an int that lets the view tell which request this news data
         * answers.
         */
        void handleBannerNews(BannerNewsJsonData data, int requestType);

        void handleEconomicFamous(EconomicFamousData data);
    }

}
